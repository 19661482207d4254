// Stand-in for Firebase Storage (not served here): in-memory files for this process.
package com.google.firebase.storage

import com.google.firebase.FirebaseApp

/**
 * Files are byte arrays kept in this object by full path ("users/abc/x.jpg"), one store per
 * [FirebaseApp]; a new app (for example after FirebaseApp.clearInstancesForTest) starts empty.
 */
class FirebaseStorage private constructor(private val app: FirebaseApp) {

    private val files = HashMap<String, ByteArray>()

    /** The root of the bucket; [StorageReference.child] goes down from it. */
    val reference: StorageReference
        get() = StorageReference(this, "")

    internal fun read(path: String): ByteArray? = synchronized(this) { files[path]?.copyOf() }

    internal fun write(path: String, bytes: ByteArray) {
        synchronized(this) { files[path] = bytes.copyOf() }
    }

    internal fun remove(path: String): Boolean = synchronized(this) { files.remove(path) != null }

    companion object {
        private var instance: FirebaseStorage? = null

        /** The instance of the current default FirebaseApp; a new app gets a new, empty one. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseStorage {
            val app = FirebaseApp.getInstance()
            // Only the latest app's store is kept, so going back to an earlier app gives a new
            // empty store, whereas Firebase Storage keeps one instance per app.
            return instance?.takeIf { it.app === app } ?: FirebaseStorage(app).also { instance = it }
        }
    }
}
