/*
 * Tests the sign-up, sign-in and forgot-password screens by filling their fields, clicking their
 * buttons, and then checking the latest toast, the next started activity and FirebaseAuth's
 * current user. AppTest resets Firebase and the database between tests, so each test creates any
 * account it needs. Sign-up first goes through three bad forms and checks that no user exists,
 * then submits a valid form whose profile must reach both the Firestore users collection and the
 * local ProfileRepo. Sign-in and password reset wait for the asynchronous answer by watching the
 * toast text or the activity's finishing state.
 */
package com.velvavik.LuckyCoin

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.ui.authentication.ForgotPasswordActivity
import com.velvavik.LuckyCoin.ui.authentication.SignInActivity
import com.velvavik.LuckyCoin.ui.authentication.SignUpActivity
import com.velvavik.LuckyCoin.ui.settings.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class AuthenticationTest : AppTest() {

    private fun SignUpActivity.submit(email: String, password: String) {
        findViewById<EditText>(R.id.editTextTextEmailAddress).setText(email)
        findViewById<EditText>(R.id.editTextTextPassword).setText(password)
        findViewById<Button>(R.id.sign_up).performClick()
        // With a condition that is always true, await runs the main looper once, so work the click
        // posted, such as a toast, has happened before the caller asserts.
        await { true }
    }

    @Test
    fun signUpChecksTheFormThenCreatesTheAccountAndProfile() {
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()

        // The bad forms are checked in order: an empty email, a six-character password and an
        // email without an @. Each toast is compared with its string resource.
        activity.submit("", "secret12")
        assertEquals(activity.getString(R.string.enter_email), ShadowToast.getTextOfLatestToast())
        activity.submit("ann@example.com", "secret")
        assertEquals(activity.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast())
        activity.submit("ann.example.com", "secret12")
        assertEquals(activity.getString(R.string.enter_valid_email), ShadowToast.getTextOfLatestToast())
        // None of the rejected forms may have created an account.
        assertNull(FirebaseAuth.getInstance().currentUser)

        activity.submit("ann@example.com", "secret12")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The Firestore write finishes later than the sign-up itself, so the test waits for the
        // document to exist before reading it.
        await { UserManager.db.collection("users").document(uid).get().result.exists() }
        val stored = UserManager.db.collection("users").document(uid).get().result.toObject(Profile::class.java)!!
        assertEquals("ann@example.com", stored.email)
        // The local profile copy arrives on its own path and is awaited separately.
        await { background { ProfileRepo(app).getUserProfile() }?.email == "ann@example.com" }
    }

    @Test
    fun signInShowsTheServiceErrorThenOpensTheMainScreen() {
        // Creating and then signing out leaves an existing account with nobody signed in.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret12")
        FirebaseAuth.getInstance().signOut()
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        val email = activity.findViewById<EditText>(R.id.editTextTextEmailAddress)
        val password = activity.findViewById<EditText>(R.id.editTextTextPassword)

        email.setText("ann@example.com")
        activity.findViewById<Button>(R.id.sign_in).performClick()
        // Checked without an await, so the empty-password toast appears on the click itself.
        assertEquals(activity.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast())

        password.setText("wrong-password")
        activity.findViewById<Button>(R.id.sign_in).performClick()
        // Waiting for the toast to change from the previous text shows that the failed sign-in has
        // been reported; its text comes from the auth service, not from a string resource.
        await { ShadowToast.getTextOfLatestToast() != activity.getString(R.string.enter_password) }
        assertEquals("The password is invalid for this account.", ShadowToast.getTextOfLatestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)

        password.setText("secret12")
        activity.findViewById<Button>(R.id.sign_in).performClick()
        // Both the signed-in user and the finishing activity must be seen before the started
        // activity is checked.
        await { FirebaseAuth.getInstance().currentUser != null && activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun signInLinksBackToSignUpAndOnToForgotPassword() {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.forgot_password).performClick()
        assertEquals(ForgotPasswordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<TextView>(R.id.sign_up_instead).performClick()
        // This link finishes the sign-in screen rather than starting a new activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun forgotPasswordSendsTheResetOnlyForAKnownAddress() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret12")
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        val email = activity.findViewById<EditText>(R.id.editTextResetPassword)
        val reset = activity.findViewById<Button>(R.id.resetButton)

        reset.performClick()
        assertEquals(activity.getString(R.string.enter_email), ShadowToast.getTextOfLatestToast())

        email.setText("bob@example.com")
        reset.performClick()
        // For an unknown address a new toast appears but the screen stays open; only a known
        // address finishes it.
        await { ShadowToast.getTextOfLatestToast() != activity.getString(R.string.enter_email) }
        assertTrue(!activity.isFinishing)

        email.setText("ann@example.com")
        reset.performClick()
        await { activity.isFinishing }
        assertEquals(activity.getString(R.string.sent_password_reset), ShadowToast.getTextOfLatestToast())
    }
}
