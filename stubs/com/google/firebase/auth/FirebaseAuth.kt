// Stand-in for Firebase Auth (not served here): in-memory accounts for this process.
package com.google.firebase.auth

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.security.SecureRandom
import java.util.Locale

/**
 * Accounts live in this object, one per [FirebaseApp]; a new app (for example after
 * FirebaseApp.clearInstancesForTest) starts with no accounts and nobody signed in.
 */
class FirebaseAuth private constructor(private val app: FirebaseApp) {

    private class Account(val uid: String, val email: String, val password: String)

    // Accounts by lower-case email address.
    private val accounts = HashMap<String, Account>()
    /**
     * In this stub the signed-in user lives only in memory, so nobody is signed in after the
     * process restarts, whereas Firebase Auth keeps the signed-in user across restarts.
     */
    private var signedInUser: FirebaseUser? = null

    val currentUser: FirebaseUser?
        get() = synchronized(this) { signedInUser }

    val uid: String?
        get() = currentUser?.uid

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val key = email.lowercase(Locale.ROOT)
        synchronized(this) {
            if (!isWellFormed(email)) return Tasks.forException(badlyFormatted())
            if (password.length < MIN_PASSWORD_LENGTH) {
                return Tasks.forException(
                    FirebaseAuthWeakPasswordException(
                        "ERROR_WEAK_PASSWORD",
                        "The password is too weak: it needs at least $MIN_PASSWORD_LENGTH characters."
                    )
                )
            }
            if (accounts.containsKey(key)) {
                return Tasks.forException(
                    FirebaseAuthUserCollisionException(
                        "ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account."
                    )
                )
            }
            val account = Account(newUid(), key, password)
            accounts[key] = account
            // In this stub the returned task is already complete, as are those of the other calls
            // here, while Firebase's completes only after the server replies.
            return Tasks.forResult(signIn(account))
        }
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        synchronized(this) {
            if (!isWellFormed(email)) return Tasks.forException(badlyFormatted())
            val account = accounts[email.lowercase(Locale.ROOT)]
                ?: return Tasks.forException(noSuchUser())
            if (account.password != password) {
                return Tasks.forException(
                    FirebaseAuthInvalidCredentialsException(
                        "ERROR_WRONG_PASSWORD",
                        "The password is invalid for this account."
                    )
                )
            }
            return Tasks.forResult(signIn(account))
        }
    }

    fun sendPasswordResetEmail(email: String): Task<Void> {
        synchronized(this) {
            if (!isWellFormed(email)) return Tasks.forException(badlyFormatted())
            if (!accounts.containsKey(email.lowercase(Locale.ROOT))) return Tasks.forException(noSuchUser())
        }
        // There is no mail server here: the reset mail is only recorded in the log.
        Log.i(TAG, "Password reset email for $email")
        return Tasks.forResult(null)
    }

    fun signOut() {
        synchronized(this) { signedInUser = null }
    }

    private fun signIn(account: Account): AuthResult {
        val user = FirebaseUser(account.uid, account.email)
        signedInUser = user
        return AuthResult(user)
    }

    private fun isWellFormed(email: String) = EMAIL_PATTERN.matches(email)

    private fun badlyFormatted() =
        FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.")

    private fun noSuchUser() =
        FirebaseAuthInvalidUserException(
            "ERROR_USER_NOT_FOUND",
            "There is no account with this email address."
        )

    companion object {
        private const val TAG = "FirebaseAuth"
        private const val MIN_PASSWORD_LENGTH = 6
        private const val UID_LENGTH = 28
        private const val UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        private val EMAIL_PATTERN = Regex("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+")
        private val random = SecureRandom()
        private var instance: FirebaseAuth? = null

        /** The instance of the current default FirebaseApp; a new app gets a new, empty one. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseAuth {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: FirebaseAuth(app).also { instance = it }
        }

        private fun newUid(): String =
            (1..UID_LENGTH).map { UID_CHARS[random.nextInt(UID_CHARS.length)] }.joinToString("")
    }
}
