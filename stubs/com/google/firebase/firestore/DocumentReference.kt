// Stand-in for Cloud Firestore's DocumentReference (not served here): one document of the
// in-memory database; it need not exist.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {

    val id: String
        get() = FirebaseFirestore.idOf(path)

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(firestore, FirebaseFirestore.childPath(path, collectionPath, wantDocument = false))

    /** Succeeds with a snapshot whose exists() is false when there is no document. */
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(firestore.read(path))

    /** Replaces the document with [data]: a Map, or an object stored by its fields. */
    fun set(data: Any): Task<Void> {
        firestore.write(path, FirestoreMapper.toDocument(data))
        return Tasks.forResult(null)
    }

    /** Sets one field (a value, or a [FieldValue] array change); fails when the document does not exist. */
    fun update(field: String, value: Any?): Task<Void> {
        // In this stub the field name is one literal key, so "a.b" adds a top-level key named a.b,
        // whereas Firebase's update reads dots as a path into nested maps.
        if (!firestore.update(path, field, value)) {
            return Tasks.forException(
                FirebaseFirestoreException("No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND)
            )
        }
        return Tasks.forResult(null)
    }

    /** Calls [listener] on the main thread with the current state, then after each change of the document. */
    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.addSnapshotListener(path, listener)
}
