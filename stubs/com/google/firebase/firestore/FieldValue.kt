// Stand-in for Cloud Firestore's FieldValue (not served here): array changes that update() applies
// to the stored value of a field.
package com.google.firebase.firestore

abstract class FieldValue internal constructor() {

    /** Returns the new stored value of a field whose stored value was [current]. */
    internal abstract fun applyTo(current: Any?): Any?

    private class ArrayUnion(private val elements: List<Any?>) : FieldValue() {
        override fun applyTo(current: Any?): Any? {
            val result = ArrayList<Any?>((current as? List<*>).orEmpty())
            for (element in elements) {
                if (element !in result) result.add(element)
            }
            return result
        }
    }

    private class ArrayRemove(private val elements: List<Any?>) : FieldValue() {
        override fun applyTo(current: Any?): Any? =
            (current as? List<*>).orEmpty().filterTo(ArrayList()) { it !in elements }
    }

    companion object {
        /** Adds each element not yet in the array; a field that is not an array becomes one. */
        @JvmStatic
        fun arrayUnion(vararg elements: Any): FieldValue =
            ArrayUnion(elements.map { FirestoreMapper.toStored(it) })

        /** Removes every instance of each element; a field that is not an array becomes an empty one. */
        @JvmStatic
        fun arrayRemove(vararg elements: Any): FieldValue =
            ArrayRemove(elements.map { FirestoreMapper.toStored(it) })
    }
}
