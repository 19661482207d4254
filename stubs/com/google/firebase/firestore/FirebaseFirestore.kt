// Stand-in for Cloud Firestore (not served here): in-memory documents for this process.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.firebase.FirebaseApp
import java.util.TreeMap

/**
 * Documents live in this object, one per [FirebaseApp]; a new app (for example after
 * FirebaseApp.clearInstancesForTest) starts with an empty database. Writes take effect at once,
 * and the tasks they return are already complete.
 */
class FirebaseFirestore private constructor(private val app: FirebaseApp) {

    // Document data by full path ("users/abc/coins/x"). A stored map is never changed in place
    // (writes store a new map), so snapshots can share it.
    private val documents = TreeMap<String, Map<String, Any?>>()
    private val listeners = HashMap<String, MutableList<SnapshotRegistration>>()

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(this, childPath("", collectionPath, wantDocument = false))

    internal fun read(path: String): DocumentSnapshot =
        synchronized(this) { DocumentSnapshot(idOf(path), documents[path]) }

    /**
     * In this stub reads and writes never check access, whereas Firestore applies the project's
     * security rules and can fail them with PERMISSION_DENIED.
     */
    internal fun write(path: String, data: Map<String, Any?>) {
        synchronized(this) { store(path, data) }
    }

    /** Sets one field of an existing document; returns false when the document does not exist. */
    internal fun update(path: String, field: String, value: Any?): Boolean {
        synchronized(this) {
            val old = documents[path] ?: return false
            val updated = LinkedHashMap(old)
            updated[field] = if (value is FieldValue) value.applyTo(old[field]) else FirestoreMapper.toStored(value)
            store(path, updated)
            return true
        }
    }

    /** The documents directly in the collection at [collectionPath] that pass [filter], by id. */
    internal fun query(collectionPath: String, filter: (Map<String, Any?>) -> Boolean): List<QueryDocumentSnapshot> =
        synchronized(this) {
            val prefix = "$collectionPath/"
            documents.tailMap(prefix)
                .entries
                .takeWhile { it.key.startsWith(prefix) }
                .filter { '/' !in it.key.substring(prefix.length) && filter(it.value) }
                .map { QueryDocumentSnapshot(idOf(it.key), it.value) }
        }

    internal fun addSnapshotListener(path: String, listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        val registration = SnapshotRegistration(path, listener)
        synchronized(this) {
            listeners.getOrPut(path) { ArrayList() }.add(registration)
            registration.deliver(DocumentSnapshot(idOf(path), documents[path]))
        }
        return registration
    }

    // Called with the lock held.
    private fun store(path: String, data: Map<String, Any?>) {
        val old = documents.put(path, data)
        if (old == data) return
        val snapshot = DocumentSnapshot(idOf(path), data)
        listeners[path]?.forEach { it.deliver(snapshot) }
    }

    private inner class SnapshotRegistration(
        private val path: String,
        private val listener: EventListener<DocumentSnapshot>
    ) : ListenerRegistration {
        @Volatile
        private var active = true

        // Listeners run on the main thread, after the call that caused the change, as Firebase's do.
        fun deliver(snapshot: DocumentSnapshot) {
            Handler(Looper.getMainLooper()).post {
                // In this stub the error argument is always null, whereas Firestore can pass an
                // error, such as PERMISSION_DENIED, and then sends that listener no further
                // events.
                if (active) listener.onEvent(snapshot, null)
            }
        }

        override fun remove() {
            active = false
            synchronized(this@FirebaseFirestore) { listeners[path]?.remove(this) }
        }
    }

    companion object {
        private var instance: FirebaseFirestore? = null

        /** The instance of the current default FirebaseApp; a new app gets a new, empty one. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseFirestore {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: FirebaseFirestore(app).also { instance = it }
        }

        /**
         * Appends [relativePath] (one or more segments) to [parent] and checks that the result
         * names a document or a collection as wanted: collections have an odd number of segments.
         */
        internal fun childPath(parent: String, relativePath: String, wantDocument: Boolean): String {
            val segments = relativePath.split('/')
            require(relativePath.isNotEmpty() && segments.none { it.isEmpty() }) {
                "Invalid path \"$relativePath\": it must be non-empty segments separated by single slashes"
            }
            val path = if (parent.isEmpty()) relativePath else "$parent/$relativePath"
            val isDocument = path.split('/').size % 2 == 0
            require(isDocument == wantDocument) {
                "Invalid ${if (wantDocument) "document" else "collection"} path \"$path\""
            }
            return path
        }

        internal fun idOf(path: String) = path.substringAfterLast('/')
    }
}
