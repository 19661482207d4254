// Stand-in for Cloud Firestore's DocumentSnapshot (not served here): one document of the
// in-memory database as it was when read.
package com.google.firebase.firestore

open class DocumentSnapshot internal constructor(
    val id: String,
    // The stored map (never changed in place); null when the document does not exist.
    private val stored: Map<String, Any?>?
) {

    fun exists(): Boolean = stored != null

    /** A fresh copy of the document's fields, or null when it does not exist. */
    val data: Map<String, Any?>?
        get() = stored?.let { FirestoreMapper.copyMap(it) }

    /** A new [valueType] made from the fields (a @DocumentId field gets [id]), or null when the document does not exist. */
    open fun <T> toObject(valueType: Class<T>): T? =
        stored?.let { FirestoreMapper.toObject(it, valueType, id) }

    override fun toString() = "DocumentSnapshot(id=$id, data=$stored)"
}
