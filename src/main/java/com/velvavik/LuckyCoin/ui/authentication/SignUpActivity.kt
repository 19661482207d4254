/*
 * Registers a new account with email and password through Firebase Authentication and, on success,
 * sets up the new user's defaults before opening the main screen. onCreate wires two click
 * listeners: one opens the sign-in screen, and the other checks the form fields in a fixed order,
 * stopping at the first failure with a toast. The account is created only when every check passes.
 * Its success callback then calls performOnCreateNewUserActions, which needs the Firebase user to
 * be signed in, starts MainActivity in a fresh task and closes this screen.
 */
package com.velvavik.LuckyCoin.ui.authentication

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.logInWith
import com.velvavik.LuckyCoin.MainActivity
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.db.ProfileRepo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SignUpActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any listener can fire; the success callback and
     * performOnCreateNewUserActions both read the signed-in user from it.
     */
    private lateinit var auth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        supportActionBar?.title = getString(R.string.title_activity_sign_up)

        auth = FirebaseAuth.getInstance()

        val mSignUpButton = findViewById<Button>(R.id.sign_up)
        val mSignInInsteadText = findViewById<TextView>(R.id.sign_in_instead)
        val mEmailTextField = findViewById<EditText>(R.id.editTextTextEmailAddress)
        val mPasswordTextField = findViewById<EditText>(R.id.editTextTextPassword)

        mSignInInsteadText.setOnClickListener {
            startActivity(Intent(this, SignInActivity::class.java))
        }

        // The when branches are tried top to bottom and only the first match runs, so each tap
        // shows at most one message and reaches account creation only after all checks pass.
        mSignUpButton.setOnClickListener {
            when {
                // The trim lambda strips leading and trailing characters whose code is at or below
                // a space, so an email of only spaces or tabs counts as empty.
                TextUtils.isEmpty(mEmailTextField.text.toString().trim { it <= ' ' }) -> {
                    Toast.makeText(
                        this,
                        getString(R.string.enter_email),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                TextUtils.isEmpty(mPasswordTextField.text.toString()) -> {
                    Toast.makeText(
                        this,
                        getString(R.string.enter_password),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // A length of 6 or less is rejected, so a password needs at least 7 characters:
                // 'abcdef' fails here while 'abcdefg' passes. The password is not trimmed, so
                // spaces count toward the length.
                mPasswordTextField.text.toString().length <= 6 -> {
                    Toast.makeText(
                        this,
                        getString(R.string.invalid_password),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Uses Android's built-in email pattern on the trimmed text, which is the same
                // text later sent to Firebase.
                TextUtils.isEmpty(mEmailTextField.text.toString().trim { it <= ' ' }) or !Patterns.EMAIL_ADDRESS.matcher(
                    mEmailTextField.text.toString().trim { it <= ' ' }
                ).matches() -> {
                    Toast.makeText(
                        this,
                        getString(R.string.enter_valid_email),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else -> {
                    // Runs asynchronously, and one of the two listeners below is called when the
                    // task completes.
                    auth.createUserWithEmailAndPassword(
                        mEmailTextField.text.toString().trim { it <= ' ' },
                        mPasswordTextField.text.toString()
                    ).addOnFailureListener(this) {
                        // Registered with the activity, so this listener is dropped if the
                        // activity stops before the task finishes; the text shown comes from
                        // Firebase's exception.
                        Toast.makeText(
                            baseContext,
                            it.localizedMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }.addOnSuccessListener {
                        val user = auth.currentUser
                        Toast.makeText(
                            this,
                            getString(R.string.signed_in_successfully),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Must run while the new user is signed in, because it reads auth.uid with
                        // a non-null assertion.
                        performOnCreateNewUserActions()
                        val intent = Intent(this, MainActivity::class.java)
                        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from
                        // MainActivity does not return to sign-up.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()

                    }
                }

            }
        }
    }

    /**
     * Links the Firebase uid to the RevenueCat customer, logs a sign_up event with an empty
     * parameter bundle, sets starting user properties, and creates the profile in a coroutine. The
     * !! on auth.uid throws if no user is signed in.
     */
    private fun performOnCreateNewUserActions() {
        // Both callbacks are empty, so the result of this login is ignored.
        Purchases.sharedInstance.logInWith(auth.uid!!, { }) {info, created ->
        }

        FirebaseAnalytics.getInstance(applicationContext).logEvent(
            "sign_up",
            ParametersBuilder().bundle
        )

        FirebaseAnalytics.getInstance(applicationContext).setUserProperty("collectionType", "mintmarks")

        FirebaseAnalytics.getInstance(applicationContext).setUserProperty("showCoinType", "allCoins")

        FirebaseAnalytics.getInstance(applicationContext).setUserProperty("subscriptionType", "none")

        FirebaseAnalytics.getInstance(applicationContext).setUserProperty("usingCompactMode", "false")

        FirebaseAnalytics.getInstance(applicationContext).setUserProperty("usingMultipleCoinMode", "false")

        FirebaseAnalytics.getInstance(applicationContext).setUserProperty("usingLockMode", "false")

        FirebaseAnalytics.getInstance(applicationContext).setUserProperty("usingNewestFirst", "false")

        // Launched in GlobalScope, so the work is not cancelled when this activity finishes right
        // after. The repo receives the application rather than the activity.
        GlobalScope.launch {
            ProfileRepo(this@SignUpActivity.application).createProfile()
        }
    }
}
