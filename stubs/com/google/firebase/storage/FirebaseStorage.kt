// Stand-in for Firebase Storage (not served here): in-memory files for this process.
package com.google.firebase.storage

import com.google.firebase.FirebaseApp
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Files are byte arrays kept in this object by full path ("users/abc/x.jpg"), one store per
 * [FirebaseApp]; a new app (for example after FirebaseApp.clearInstancesForTest) starts empty.
 */
class FirebaseStorage private constructor(private val owner: WeakReference<FirebaseApp>) {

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
        private val instances = WeakHashMap<FirebaseApp, FirebaseStorage>()

        @JvmStatic
        fun getInstance(): FirebaseStorage {
            val app = FirebaseApp.getInstance()
            synchronized(instances) {
                // FirebaseApp.equals compares names, so a default app made again after
                // clearInstancesForTest finds its predecessor's entry: check it is this very app.
                instances[app]?.takeIf { it.owner.get() === app }?.let { return it }
                val storage = FirebaseStorage(WeakReference(app))
                instances.remove(app)
                instances[app] = storage
                return storage
            }
        }
    }
}
