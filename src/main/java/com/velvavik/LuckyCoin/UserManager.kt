/*
 * Gives callers one name for the default FirebaseFirestore, fetched on every read instead of held
 * in a field.
 */
package com.velvavik.LuckyCoin

import com.google.firebase.firestore.FirebaseFirestore

/**
 * The app's Firestore. The getter asks the current FirebaseApp each time, so it follows a
 * FirebaseApp that was set up again.
 */
object UserManager {
    val db: FirebaseFirestore
        get() = FirebaseFirestore.getInstance()
}
