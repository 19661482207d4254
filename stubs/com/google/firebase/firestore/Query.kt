// Stand-in for Cloud Firestore's Query (not served here): filters over one collection of the
// in-memory database.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Date

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<(Map<String, Any?>) -> Boolean>
) {

    /** Documents whose [field] equals [value]; numbers compare by value, dates by time. */
    fun whereEqualTo(field: String, value: Any?): Query {
        val wanted = FirestoreMapper.toStored(value)
        return where { data -> data.containsKey(field) && sameValue(data[field], wanted) }
    }

    /**
     * Documents whose [field] is at least [value]: numbers numerically, strings lexicographically,
     * dates by time. A field of another kind does not match.
     */
    fun whereGreaterThanOrEqualTo(field: String, value: Any): Query {
        // In this stub the results stay ordered by document id, while Firestore orders a query
        // with this filter by [field] first and by id only among equal values.
        val bound = FirestoreMapper.toStored(value)
        return where { data -> compare(data[field], bound)?.let { it >= 0 } ?: false }
    }

    /** Succeeds with the matching documents, ordered by id. */
    fun get(): Task<QuerySnapshot> =
        Tasks.forResult(QuerySnapshot(firestore.query(collectionPath) { data -> filters.all { it(data) } }))

    private fun where(filter: (Map<String, Any?>) -> Boolean) = Query(firestore, collectionPath, filters + filter)

    private companion object {
        fun sameValue(a: Any?, b: Any?): Boolean = compare(a, b)?.let { it == 0 } ?: (a == b)

        /** Orders two stored values of the same kind; null when they can't be ordered. */
        fun compare(a: Any?, b: Any?): Int? = when {
            a is Long && b is Long -> a.compareTo(b)
            a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
            a is String && b is String -> a.compareTo(b)
            a is Date && b is Date -> a.compareTo(b)
            a is Boolean && b is Boolean -> a.compareTo(b)
            else -> null
        }
    }
}
