/*
 * Lets the user request a Firebase Authentication password reset email for a typed address. A
 * click on the reset button trims the input and, if nothing is left, shows a short toast and
 * stops; otherwise it calls sendPasswordResetEmail. On success a long toast appears and the screen
 * closes, while on failure the exception's localized message is shown and the screen stays open.
 * The action bar's Up arrow closes the screen like Back.
 */
package com.velvavik.LuckyCoin.ui.authentication

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.LuckyCoin.R

class ForgotPasswordActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)

        supportActionBar?.title = getString(R.string.title_forgot_password)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val resetButton = findViewById<Button>(R.id.resetButton)
        val editEmail = findViewById<EditText>(R.id.editTextResetPassword)

        resetButton.setOnClickListener {
            // Trimming drops every character at or below a space, so an input of only spaces
            // counts as empty.
            val email = editEmail.text.toString().trim { it <= ' ' }
            if (email.isEmpty()) {
                Toast.makeText(this,
                    getString(R.string.enter_email)
                    , Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            FirebaseAuth.getInstance().sendPasswordResetEmail(email)
                .addOnSuccessListener {
                    Toast.makeText(this,
                        getString(R.string.sent_password_reset)
                        , Toast.LENGTH_LONG).show()
                    finish() }
                .addOnFailureListener { e: Exception -> Toast.makeText(this,
                    e.localizedMessage, Toast.LENGTH_LONG).show() }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // close activity on `Up` arrow press
        onBackPressed()
        return true
    }
}
