/*
 * Tests SettingsFragment in a bare activity. It covers collection settings saved to Firestore and
 * Room and shown again, the intent started by each button, sign-out, and CSV export through the
 * document picker. screen holds the current host, so started activities and results can be read
 * from it. save() puts edits one after another by waiting for Room's read-back of the profile
 * before the next change.
 */
package com.velvavik.LuckyCoin.ui.settings

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.LuckyCoin.AppTest
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.UserManager
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.db.UserCoinRepo
import com.velvavik.LuckyCoin.ui.authentication.SignUpActivity
import com.velvavik.LuckyCoin.ui.coins.UserCoin
import com.velvavik.LuckyCoin.ui.coins.UserCoinInstance
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear
import com.velvavik.LuckyCoin.ui.settings.premium.LuckyCoinProActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.Date

class SettingsTest : AppTest() {

    /**
     * Reassigned by each show(), so click() and receiveResult act on the newest host.
     */
    private lateinit var screen: AppCompatActivity

    private fun show(): SettingsFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_LuckyCoin)
        screen = controller.setup().get()
        val fragment = SettingsFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        await { true }
        return fragment
    }

    private fun <T : View> SettingsFragment.view(id: Int): T = requireView().findViewById(id)

    /** Does [action], then waits for the profile Room reads back after it, as a user's next tap would. */
    private fun SettingsFragment.save(action: () -> Unit, saved: Profile.() -> Boolean) {
        awaitBackgroundWork() // a profile read before the last save would undo this one
        // With the fragment as owner, the provider returns the same view model the fragment uses.
        val profile = ViewModelProvider(this)[SettingsViewModel::class.java].profile
        // The shown value is kept so that only a newer emission counts as saved, checked by
        // identity.
        val shown = profile.value
        action()
        // Lets delayed main-looper work, such as the spinner's selection callback, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        await { profile.value !== shown && profile.value!!.saved() }
    }

    private fun SettingsFragment.click(id: Int): Intent {
        view<View>(id).performClick()
        // nextStartedActivity removes the intent it returns, so each click gets its own.
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun theCollectionSettingsAreSavedAndShownAgain() {
        val uid = signUp("ann@example.com").documentID
        val first = show()
        // A newly signed-up profile shows spinner position 1.
        await { first.view<Spinner>(R.id.modeSpinner).selectedItemPosition == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the spinner's first layout
        // Proofs are switched on first. The mode change then starts only after that save has been
        // read back.
        first.save({ first.view<Switch>(R.id.collectProofs).isChecked = true }) { collectingProofs == true }
        first.save({ first.view<Spinner>(R.id.modeSpinner).setSelection(2) }) { collectionType == CollectionTypes.mintmarksAndVarieties }
        val stored = UserManager.db.collection("users").document(uid).get().result.toObject(Profile::class.java)!!
        assertEquals(CollectionTypes.mintmarksAndVarieties, stored.collectionType)
        // Specimens were never touched and stay false.
        assertEquals(true to false, stored.collectingProofs to stored.collectingSpecimens)

        // A second fragment must show the saved values again from storage.
        val second = show()
        await { second.view<Spinner>(R.id.modeSpinner).selectedItemPosition == 2 }
        assertTrue(second.view<Switch>(R.id.collectProofs).isChecked)
        assertFalse(second.view<Switch>(R.id.collectSpecimens).isChecked)
        assertEquals("Account: ann@example.com", second.view<TextView>(R.id.accountEmail).text.toString())
        assertEquals("Version 1.0", second.view<TextView>(R.id.version).text.toString())
    }

    @Test
    fun eachButtonStartsItsScreenOrMailOrPage() {
        val uid = signUp().documentID
        val settings = show()
        assertEquals(LuckyCoinProActivity::class.java.name, settings.click(R.id.luckyCoinProButton).component!!.className)

        val contact = settings.click(R.id.contactUs)
        // Contact opens a chooser wrapping an ACTION_SEND mail whose subject carries the user's
        // uid.
        assertEquals(Intent.ACTION_CHOOSER, contact.action)
        val mail = contact.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf("support@app.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("LuckyCoin question (user $uid)", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val feature = settings.click(R.id.requestFeature).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(app.getString(R.string.email_request_feature), feature.getStringExtra(Intent.EXTRA_SUBJECT))

        // Only a browser is installed: neither the Instagram app nor an fb: handler.
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        // Registers a browser that handles only http VIEW intents.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
        })
        // While activity checking is on, a start that resolves to no activity fails, so the links
        // must fall back to http pages.
        shadowOf(app).checkActivities(true)
        assertEquals(Uri.parse("http://instagram.com/example_account"), settings.click(R.id.instagramLink).data)
        assertEquals(Uri.parse("http://www.facebook.com/example-page"), settings.click(R.id.facebookLink).data)
        // Turns the check off again for the sign-out click.
        shadowOf(app).checkActivities(false)

        // Sign-out starts SignUpActivity, clears the Firebase user and finishes the host.
        assertEquals(SignUpActivity::class.java.name, settings.click(R.id.sign_out).component!!.className)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun exportWritesOneCsvRowPerCollectedCoin() {
        signUp()
        // Each quantity becomes one instance, so c1 has two instances and c2 none.
        fun coin(mintmark: String, id: String, vararg quantities: Int) = UserCoin(mintmark, "circulated", id,
            quantities.mapTo(ArrayList()) { UserCoinInstance().apply { quantity = it } }, null, null)
        val repo = UserCoinRepo(app)
        // The comma and the quote marks in the sub-category names test CSV quoting.
        repo.updateUserCoinsForYear(UserCoinsForYear("USA", "Cents", "Lincoln, Shield", 2010,
            arrayListOf(coin("D", "c1", 2, 3), coin("S", "c2")), Date(), ""))
        repo.updateUserCoinsForYear(UserCoinsForYear("USA", "Cents", "Lincoln \"Wheat\"", 1950,
            arrayListOf(coin("none", "c3", 1)), Date(), ""))
        val settings = show()
        // Waits until both year records are in the view model, so the export has data.
        await { ViewModelProvider(settings)[SettingsViewModel::class.java].userCoinsForYears.value?.size == 2 }
        val file = File.createTempFile("export", ".csv")
        val document = Uri.fromFile(file)

        val cancelled = settings.click(R.id.exportCollection)
        // A cancelled result writes nothing, even though a URI is supplied.
        shadowOf(screen).receiveResult(cancelled, Activity.RESULT_CANCELED, Intent().setData(document))
        assertEquals(0L, file.length())

        val created = settings.click(R.id.exportCollection)
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, created.action)
        // The picker suggests "LuckyCoin.csv" as the file name.
        assertEquals("LuckyCoin.csv", created.getStringExtra(Intent.EXTRA_TITLE))
        shadowOf(screen).receiveResult(created, Activity.RESULT_OK, Intent().setData(document))
        val lines = file.readLines()
        assertEquals("Country,Category,Subcategory,Year,Mintmark,Type,Coin,Quantity", lines[0])
        // c1's quantity is 2+3=5, inner quotes are doubled, and c2 has no instances so it has no
        // row. A set is compared because the row order is not fixed.
        assertEquals(setOf("USA,Cents,\"Lincoln, Shield\",2010,D,circulated,c1,5",
            "USA,Cents,\"Lincoln \"\"Wheat\"\"\",1950,none,circulated,c3,1"), lines.drop(1).toSet())
        // One header line plus two coin rows.
        assertEquals(3, lines.size)
    }
}
