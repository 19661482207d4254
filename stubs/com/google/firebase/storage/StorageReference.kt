// Stand-in for Firebase Storage's StorageReference (not served here): one path of the in-memory
// bucket; the file there need not exist.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class StorageReference internal constructor(private val storage: FirebaseStorage, private val path: String) {

    /** The reference [pathString] below this one; the path may hold several segments ("a/b/c.jpg"). */
    fun child(pathString: String?): StorageReference {
        val segments = requireNotNull(pathString) { "The child path must not be null" }
            .split('/')
            .filter { it.isNotEmpty() }
        require(segments.isNotEmpty()) { "The child path must not be empty" }
        val childPath = segments.joinToString("/")
        return StorageReference(storage, if (path.isEmpty()) childPath else "$path/$childPath")
    }

    /** Succeeds with the file's bytes; fails when there is no file or it is larger than [maxDownloadSizeBytes]. */
    fun getBytes(maxDownloadSizeBytes: Long): Task<ByteArray> {
        val bytes = storage.read(path)
            ?: return Tasks.forException(
                StorageException("Object does not exist at location: /$path", StorageException.ERROR_OBJECT_NOT_FOUND)
            )
        if (bytes.size > maxDownloadSizeBytes) {
            return Tasks.forException(
                StorageException(
                    "The object at /$path has ${bytes.size} bytes, more than the maximum of $maxDownloadSizeBytes",
                    StorageException.ERROR_UNKNOWN
                )
            )
        }
        return Tasks.forResult(bytes)
    }

    /** Stores [bytes] (a copy) as the file at this path, replacing any file there. */
    fun putBytes(bytes: ByteArray): Task<Void> {
        storage.write(path, bytes)
        // Completes at once with null, whereas Firebase's putBytes returns an UploadTask whose
        // result is a TaskSnapshot with upload metadata.
        return Tasks.forResult(null)
    }

    /** Stores the content behind [uri], read through the app's ContentResolver, as the file at this path. */
    fun putFile(uri: Uri): Task<Void> {
        val bytes = try {
            FirebaseApp.getInstance().applicationContext.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            return Tasks.forException(StorageException("Can't read $uri: ${e.message}", StorageException.ERROR_UNKNOWN, e))
        }
        if (bytes == null) {
            return Tasks.forException(StorageException("Can't read $uri", StorageException.ERROR_UNKNOWN))
        }
        return putBytes(bytes)
    }

    /** Removes the file at this path; fails when there is none. */
    fun delete(): Task<Void> {
        if (!storage.remove(path)) {
            return Tasks.forException(
                StorageException("Object does not exist at location: /$path", StorageException.ERROR_OBJECT_NOT_FOUND)
            )
        }
        return Tasks.forResult(null)
    }

    /**
     * The bucket name is fixed here; Firebase puts the app's configured bucket in this place.
     */
    override fun toString() = "gs://stand-in/$path"
}
