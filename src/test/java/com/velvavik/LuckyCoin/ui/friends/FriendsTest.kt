/*
 * Tests FriendsFragment hosted in a bare AppCompatActivity. It covers sending a request by email,
 * accepting or denying the prompt shown for a pending request, and what happens when the fragment
 * is removed during a lookup. Users are signed up in Firebase Auth and Firestore, and stored(uid)
 * reads their profiles back to check the friend and request lists on both sides.
 */
package com.velvavik.LuckyCoin.ui.friends

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.LuckyCoin.AppTest
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.UserManager
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.ui.settings.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class FriendsTest : AppTest() {

    private fun stored(uid: String) =
        UserManager.db.collection("users").document(uid).get().result.toObject(Profile::class.java)!!

    private fun show(): FriendsFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the activity is created with the app's theme.
        controller.get().setTheme(R.style.Theme_LuckyCoin)
        val fragment = FriendsFragment()
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Drains pending work so the fragment's first profile load has finished before the test
        // acts.
        await { true }
        return fragment
    }

    private fun FriendsFragment.addFriend(email: String) {
        // Opens the add dialog, enters the email, presses OK, then lets the lookup answer.
        requireView().findViewById<View>(R.id.addFriend).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.input).setText(email)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { true }
    }

    private fun requestDialog(): AlertDialog {
        // The request prompt is recognised by its addFriendText view. It appears only after the
        // profile loads, so this waits for it.
        await { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<TextView>(R.id.addFriendText) != null }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun aRequestByEmailIsAcceptedIntoBothFriendLists() {
        val ann = signUp("ann@example.com").documentID
        val bob = signUp("bob@example.com").documentID
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "secret12")
        val annFriends = show()

        annFriends.addFriend("carl@example.com")
        // An email with no account is reported with the user_not_found toast.
        assertEquals(app.getString(R.string.user_not_found), ShadowToast.getTextOfLatestToast())
        // Mixed case still finds Bob, so the lookup is tested to match this email regardless of
        // case.
        annFriends.addFriend("Bob@Example.com")
        assertEquals(app.getString(R.string.sent_friend_request), ShadowToast.getTextOfLatestToast())
        // The request is stored on the recipient only, as the sender's uid.
        assertEquals(listOf(ann), stored(bob).friendRequestsIDList)

        FirebaseAuth.getInstance().signInWithEmailAndPassword("bob@example.com", "secret12")
        // After the signed-in user switches to Bob, a fresh fragment shows the pending request as
        // a prompt.
        val bobFriends = show()
        val dialog = requestDialog()
        assertEquals(app.getString(R.string.accept_friend_prompt), shadowOf(dialog).title.toString())
        assertEquals("ann@example.com", dialog.findViewById<TextView>(R.id.addFriendText).text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Accepting adds each user to the other's friend list and clears Bob's request list.
        await { stored(ann).friendIDList == listOf(bob) }
        assertEquals(listOf(ann), stored(bob).friendIDList)
        assertEquals(emptyList<String>(), stored(bob).friendRequestsIDList)

        val list = bobFriends.requireView().findViewById<RecyclerView>(R.id.friend_recyclerview)
        await { list.adapter?.itemCount == 1 }
        // The friend row shows the friend's email, loaded from the uid.
        assertEquals("ann@example.com", list.rows().single().findViewById<TextView>(R.id.friend_email).text.toString())
    }

    @Test
    fun denyingARequestOnlyRemovesItAndEmptyIdsAreSkipped() {
        val carl = signUp("carl@example.com").documentID
        // The empty id comes first: the prompt skips it and shows Carl's request instead.
        val bob = signUp("bob@example.com") { friendRequestsIDList = listOf("", carl) }.documentID
        show()

        val dialog = requestDialog()
        assertEquals("carl@example.com", dialog.findViewById<TextView>(R.id.addFriendText).text.toString())
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Denying removes only Carl's id and leaves the empty id in place.
        await { stored(bob).friendRequestsIDList == listOf("") }
        // Denying adds nobody to either friend list.
        assertEquals(app.getString(R.string.denied_friend_request), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), stored(bob).friendIDList)
        assertEquals(emptyList<String>(), stored(carl).friendIDList)
    }

    @Test
    fun aClosedScreenStillReportsItsLookupAndPromptsNoMore() {
        val carl = signUp("carl@example.com").documentID
        val bob = signUp("bob@example.com")
        val friends = show()
        friends.requireView().findViewById<View>(R.id.addFriend).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.input).setText("carl@example.com")
        // Idles so the text change is applied before OK is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the OK handler alone, so the lookup replies after the screen is closed.
        shadowOf(Looper.getMainLooper()).runOneTask()
        // The fragment is removed before the lookup answers, yet the result toast still appears.
        friends.parentFragmentManager.beginTransaction().remove(friends).commitNow()
        await { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.sent_friend_request), ShadowToast.getTextOfLatestToast())

        // A request that arrives after removal opens no prompt. The latest dialog is still the add
        // dialog, which has no addFriendText view.
        ProfileRepo(app).updateProfile(bob.apply { friendRequestsIDList = listOf(carl) })
        awaitBackgroundWork()
        assertNull(ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(R.id.addFriendText))
    }
}
