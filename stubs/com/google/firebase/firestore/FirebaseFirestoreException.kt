// Stand-in for Cloud Firestore's FirebaseFirestoreException (not served here): a failed in-memory
// operation and its code.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class FirebaseFirestoreException(message: String, val code: Code) : FirebaseException(message) {
    /**
     * This stub has only two codes, while Firebase's Code also has OK, PERMISSION_DENIED,
     * UNAVAILABLE and others.
     */
    enum class Code {
        INVALID_ARGUMENT,
        NOT_FOUND,
    }
}
