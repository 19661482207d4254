// Stand-in for Cloud Firestore's QueryDocumentSnapshot (not served here): a document found by a
// query, which always exists.
package com.google.firebase.firestore

class QueryDocumentSnapshot internal constructor(id: String, private val fields: Map<String, Any?>) :
    DocumentSnapshot(id, fields) {

    override fun <T> toObject(valueType: Class<T>): T = FirestoreMapper.toObject(fields, valueType, id)
}
