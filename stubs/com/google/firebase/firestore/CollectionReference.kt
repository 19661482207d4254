// Stand-in for Cloud Firestore's CollectionReference (not served here): a collection of the
// in-memory database, which is also the query for all of its documents.
package com.google.firebase.firestore

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path, emptyList()) {

    val id: String
        get() = FirebaseFirestore.idOf(collectionPath)

    fun document(documentPath: String): DocumentReference =
        DocumentReference(firestore, FirebaseFirestore.childPath(collectionPath, documentPath, wantDocument = true))
}
