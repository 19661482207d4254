// Stand-in for Firebase Storage's StorageException (not served here): a failed in-memory file
// operation and its code.
package com.google.firebase.storage

import com.google.firebase.FirebaseException

class StorageException : FirebaseException {
    val errorCode: Int

    internal constructor(message: String, errorCode: Int) : super(message) {
        this.errorCode = errorCode
    }

    internal constructor(message: String, errorCode: Int, cause: Throwable) : super(message, cause) {
        this.errorCode = errorCode
    }

    companion object {
        const val ERROR_UNKNOWN = -13000
        const val ERROR_OBJECT_NOT_FOUND = -13010
    }
}
