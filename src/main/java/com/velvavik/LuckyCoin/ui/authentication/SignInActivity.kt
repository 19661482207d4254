/*
 * Signs a user in with email and password through Firebase Authentication. The sign-in button
 * checks input in order (empty email, empty password, then email format) and stops at the first
 * failure with a toast. On success it logs the user into RevenueCat with the Firebase uid, records
 * a login event in Firebase Analytics, and starts MainActivity in a fresh task. The text links
 * open the reset screen or go back to the previous screen.
 */
package com.velvavik.LuckyCoin.ui.authentication

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.logInWith
import com.velvavik.LuckyCoin.MainActivity
import com.velvavik.LuckyCoin.R

class SignInActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any listener can fire, so the click handler and
     * performOnSignInActions can rely on it.
     */
    private lateinit var auth: FirebaseAuth


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)

        supportActionBar?.title = getString(R.string.title_activity_sign_in)

        auth = FirebaseAuth.getInstance()

        val editTextTextEmailAddress = findViewById<EditText>(R.id.editTextTextEmailAddress)
        val editTextTextPassword = findViewById<EditText>(R.id.editTextTextPassword)
        val sign_in = findViewById<Button>(R.id.sign_in)
        val forgot_password = findViewById<TextView>(R.id.forgot_password)
        val sign_up_instead = findViewById<TextView>(R.id.sign_up_instead)

        sign_up_instead.setOnClickListener {
            onBackPressed()
        }

        forgot_password.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }

        sign_in.setOnClickListener {

            // The email is trimmed for every check and for sign-in, while the password is used
            // exactly as typed, so spaces count toward it.
            if(editTextTextEmailAddress.text.toString().trim().isEmpty()) {
                Toast.makeText(this, getString(R.string.enter_email), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else if(editTextTextPassword.text.toString().isEmpty()) {
                Toast.makeText(this, getString(R.string.enter_password), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else if(editTextTextEmailAddress.text.toString().trim().isEmpty()
                or !Patterns.EMAIL_ADDRESS.matcher(editTextTextEmailAddress.text.toString().trim()).matches()) {
                Toast.makeText(this, getString(R.string.enter_valid_email), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The failure listener is tied to this activity and is removed when it stops; the
            // success listener has no such scope.
            auth.signInWithEmailAndPassword(
                editTextTextEmailAddress.text.toString().trim(),
                editTextTextPassword.text.toString()
            ).addOnFailureListener(this) { e ->
                Toast.makeText(baseContext, e.localizedMessage, Toast.LENGTH_SHORT).show()
            }.addOnSuccessListener { authResult ->

                val user = auth.currentUser

                Toast.makeText(this,
                    getString(R.string.signed_in_successfully), Toast.LENGTH_SHORT).show()
                performOnSignInActions()

                val intent = Intent(this, MainActivity::class.java)
                // CLEAR_TASK with NEW_TASK empties the back stack, so Back from MainActivity does
                // not return to sign-in.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()

            }
        }
    }

    /**
     * Called only from the sign-in success listener, where auth.uid is read with a non-null
     * assertion; both RevenueCat callbacks ignore their results.
     */
    private fun performOnSignInActions() {

        //user is signed in - log them in to RevenueCat
        Purchases.sharedInstance.logInWith(auth.uid!!, onError = { error ->

        }, onSuccess = { purchaserInfo, created ->

        })

        // [START log_login_event_manual]
        val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, ParametersBuilder().bundle)
        // [END log_login_event_manual]
    }

}
