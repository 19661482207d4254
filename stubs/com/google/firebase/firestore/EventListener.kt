// Stand-in for Cloud Firestore's EventListener (not served here): receives snapshot updates.
package com.google.firebase.firestore

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}
