// Part of the stand-in for Cloud Firestore (not served here): turns the app's objects into the
// stored maps of the in-memory database and back, by their declared fields.
package com.google.firebase.firestore

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Date

/**
 * Stored values are null, String, Boolean, Long, Double, Date, List and Map<String, Any?>,
 * always fresh copies of what the caller passed.
 */
internal object FirestoreMapper {

    /** The stored form of the document data given to set(): a Map, or an object by its fields. */
    fun toDocument(data: Any): Map<String, Any?> =
        if (data is Map<*, *>) mapToStored(data) else objectToMap(data)

    /**
     * In this stub a Date stays a Date, so getData() and queries see Date values, whereas
     * Firestore stores it as a timestamp and getData() gives back Timestamp objects; a Short or
     * Byte becomes a Double here, where Firebase's mapper throws for number types other than int,
     * long, float and double.
     */
    fun toStored(value: Any?): Any? = when (value) {
        null, is String, is Boolean -> value
        is Int, is Long -> (value as Number).toLong()
        is Number -> value.toDouble()
        is Date -> Date(value.time)
        is Map<*, *> -> mapToStored(value)
        is Collection<*> -> value.mapTo(ArrayList()) { toStored(it) }
        else -> objectToMap(value)
    }

    fun copyMap(map: Map<String, Any?>): MutableMap<String, Any?> =
        map.entries.associateTo(LinkedHashMap()) { (key, value) -> key to copyStored(value) }

    /** Builds a [type] through its no-argument constructor and fills its fields from [data]. */
    fun <T> toObject(data: Map<String, Any?>, type: Class<T>, documentId: String?): T {
        val constructor = try {
            type.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException("${type.name} has no constructor without arguments", e)
        }
        constructor.isAccessible = true
        val result = constructor.newInstance()
        // In this stub keys of the data that match no field are skipped silently, while Firebase's
        // mapper logs a warning for each one.
        for (field in mappedFields(type)) {
            if (field.isAnnotationPresent(DocumentId::class.java)) {
                if (documentId != null) field.set(result, documentId)
                continue
            }
            // A field missing from the data keeps the constructor's value.
            if (!data.containsKey(field.name)) continue
            val value = fromStored(data[field.name], field.genericType, "${type.name}.${field.name}")
            if (value == null && field.type.isPrimitive) continue
            field.set(result, value)
        }
        return result
    }

    /**
     * In this stub any key is stored as its toString(), and keyFromString turns it back into an
     * Int or Long, whereas Firebase's mapper accepts only String keys and throws for any other.
     */
    private fun mapToStored(map: Map<*, *>): MutableMap<String, Any?> =
        map.entries.associateTo(LinkedHashMap()) { (key, value) -> key.toString() to toStored(value) }

    private fun objectToMap(value: Any): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        for (field in mappedFields(value.javaClass)) {
            // The document id is not part of the document's data.
            if (field.isAnnotationPresent(DocumentId::class.java)) continue
            map[field.name] = toStored(field.get(value))
        }
        return map
    }

    /** Instance fields of [type] and its superclasses (a subclass's field hides one of the same name). */
    private fun mappedFields(type: Class<*>): List<Field> {
        // In this stub every declared instance field is mapped by its own name, private ones
        // included, whereas Firebase's mapper uses public fields and getters and setters.
        val fields = ArrayList<Field>()
        val names = HashSet<String>()
        var current: Class<*>? = type
        while (current != null && current != Any::class.java) {
            for (field in current.declaredFields) {
                val modifiers = field.modifiers
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic) continue
                if ('$' in field.name || !names.add(field.name)) continue
                field.isAccessible = true
                fields.add(field)
            }
            current = current.superclass
        }
        return fields
    }

    private fun copyStored(value: Any?): Any? = when (value) {
        is Date -> Date(value.time)
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap()) { (key, item) -> key.toString() to copyStored(item) }
        is List<*> -> value.mapTo(ArrayList()) { copyStored(it) }
        else -> value
    }

    private fun fromStored(value: Any?, type: Type, where: String): Any? = when {
        value == null -> null
        type is Class<*> -> fromStored(value, type, emptyArray(), where)
        type is ParameterizedType -> fromStored(value, type.rawType as Class<*>, type.actualTypeArguments, where)
        type is WildcardType -> fromStored(value, type.upperBounds[0], where)
        else -> copyStored(value)
    }

    private fun fromStored(value: Any, type: Class<*>, typeArguments: Array<Type>, where: String): Any? {
        fun mismatch(): Nothing =
            throw IllegalArgumentException("Can't convert a ${value.javaClass.simpleName} ($value) to ${type.simpleName} for $where")

        fun number() = value as? Number ?: mismatch()

        return when (type) {
            String::class.java -> value as? String ?: mismatch()
            // In this stub a Long out of the Int range wraps: 3000000000 gives -1294967296,
            // whereas Firebase's mapper throws for a value outside the 32-bit range.
            Int::class.javaObjectType, Int::class.javaPrimitiveType -> number().toInt()
            Long::class.javaObjectType, Long::class.javaPrimitiveType -> number().toLong()
            Double::class.javaObjectType, Double::class.javaPrimitiveType -> number().toDouble()
            Float::class.javaObjectType, Float::class.javaPrimitiveType -> number().toFloat()
            Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType -> value as? Boolean ?: mismatch()
            Date::class.java -> Date((value as? Date ?: mismatch()).time)
            Any::class.java -> copyStored(value)
            else -> when {
                List::class.java.isAssignableFrom(type) -> {
                    val items = value as? List<*> ?: mismatch()
                    val itemType = typeArguments.getOrElse(0) { Any::class.java }
                    items.mapTo(ArrayList()) { fromStored(it, itemType, where) }
                }
                Map::class.java.isAssignableFrom(type) -> {
                    val entries = value as? Map<*, *> ?: mismatch()
                    val keyType = typeArguments.getOrElse(0) { String::class.java }
                    val valueType = typeArguments.getOrElse(1) { Any::class.java }
                    entries.entries.associateTo(LinkedHashMap()) { (key, item) ->
                        keyFromString(key.toString(), keyType, where) to fromStored(item, valueType, where)
                    }
                }
                value is Map<*, *> -> {
                    @Suppress("UNCHECKED_CAST")
                    toObject(value as Map<String, Any?>, type, null)
                }
                else -> mismatch()
            }
        }
    }

    /** Map keys are stored as strings; this turns one back into the declared key type. */
    private fun keyFromString(key: String, type: Type, where: String): Any? {
        val keyClass = when (type) {
            is Class<*> -> type
            is WildcardType -> type.upperBounds[0] as? Class<*>
            is ParameterizedType -> type.rawType as? Class<*>
            else -> null
        }
        return try {
            when (keyClass) {
                Int::class.javaObjectType, Int::class.javaPrimitiveType -> key.toInt()
                Long::class.javaObjectType, Long::class.javaPrimitiveType -> key.toLong()
                else -> key
            }
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("Can't convert the key \"$key\" to ${keyClass?.simpleName} for $where", e)
        }
    }
}
