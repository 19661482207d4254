// Stand-in for Cloud Firestore's QuerySnapshot (not served here): the documents a query found.
package com.google.firebase.firestore

class QuerySnapshot internal constructor(private val snapshots: List<QueryDocumentSnapshot>) :
    Iterable<QueryDocumentSnapshot> {

    val documents: List<DocumentSnapshot>
        get() = ArrayList(snapshots)

    val isEmpty: Boolean
        get() = snapshots.isEmpty()

    override fun iterator(): Iterator<QueryDocumentSnapshot> = snapshots.toList().iterator()
}
