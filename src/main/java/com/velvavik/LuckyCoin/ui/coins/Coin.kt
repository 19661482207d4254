/*
 * Represents one coin entry (mintmark, mintages, variety, type, text, image and display flags, a
 * value and a grade-to-price table) and carries it through Android Parcels. writeToParcel flattens
 * the fields in constructor order, and CREATOR.createFromParcel reads them back in that same
 * order, so the two must always be changed together. Nullable numbers, booleans and the map are
 * preceded by an int presence flag, while strings rely on the Parcel's own null handling.
 * CoinsForYear nests coins in its parcel by calling both methods directly.
 */
package com.velvavik.LuckyCoin.ui.coins

import android.os.Parcel
import android.os.Parcelable

data class Coin(
    var mintmark: String,
    var mintage: Long,
    var varietyMintage: Long?,
    var varietyName: String?,
    var mintType: String,
    var name: String?,
    var id: String?,
    var description: String?,
    var customImageName: String?,
    var showObverse: Boolean?,
    var value: Double?,
    var gradeToPrice: Map<String?, Double?>?,
    var shouldDisplay: Boolean?,
    var nid: Int?
) : Parcelable {
    /**
     * Builds a coin from fixed defaults; gradeToPrice starts as an empty map rather than null, so
     * a parcel round trip writes flag 1 and size 0 and reads back an empty map.
     */
    constructor() : this(
        mintmark = "none",
        mintage = -1L,
        varietyMintage = null,
        varietyName = "",
        mintType = "circulated",
        name = null,
        id = null,
        description = null,
        customImageName = null,
        showObverse = null,
        value = null,
        gradeToPrice = emptyMap(),
        shouldDisplay = null,
        nid = null
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Coin> {
            override fun createFromParcel(parcel: Parcel): Coin =
                Coin(
                    parcel.readString()!!,
                    parcel.readLong(),
                    when (parcel.readInt()) {
                        // Each flagged field is read as an int first: 0 means null and nothing
                        // more was written, and any other value means the real value follows, e.g.
                        // varietyMintage 1500 arrives as int 1 then long 1500.
                        0 -> null
                        else -> parcel.readLong()
                    },
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    when (parcel.readInt()) {
                        // The Boolean itself was stored as an int, so any nonzero value reads back
                        // as true.
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readDouble()
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> {
                            // Size written by writeToParcel, followed by that many (String,
                            // Double?) pairs. A size of 0 yields an empty map, not null.
                            val size = parcel.readInt()
                            val m: MutableMap<String?, Double?> = mutableMapOf()
                            // readValue(null) returns the boxed value written by writeValue, so a
                            // grade stored with a null price comes back as null rather than
                            // failing the cast; a null grade key also survives, because readString
                            // returns null for a null written by writeString.
                            for (i in 0 until size) m[parcel.readString()] = parcel.readValue(null) as Double?
                            m
                        }
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt()
                    }
                )

            override fun newArray(size: Int): Array<Coin?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Strings are written without a flag because writeString records null itself; mintmark and
     * mintType are then read back with !!, which holds because both are non-null properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mintmark)
        dest.writeLong(mintage)
        when (varietyMintage) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // The cast is needed because varietyMintage is a mutable property, so Kotlin will
                // not smart-cast it after the null check.
                dest.writeLong(varietyMintage as Long)
            }
        }
        dest.writeString(varietyName)
        dest.writeString(mintType)
        dest.writeString(name)
        dest.writeString(id)
        dest.writeString(description)
        dest.writeString(customImageName)
        when (showObverse) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // Stored as 1 or 0 after the presence flag, matching the nonzero test in
                // createFromParcel.
                dest.writeInt(if (showObverse as Boolean) 1 else 0)
            }
        }
        when (value) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeDouble(value as Double)
            }
        }

        if (gradeToPrice == null) {
            dest.writeInt(0) // 0 means the value being followed by is null
        } else {
            dest.writeInt(1) // 1 means the value being followed by is not null
            dest.writeInt((gradeToPrice as Map<*, *>).size) // write the number of
            // (key, value) associations to expect next
            gradeToPrice!!.forEach { (grade, price) ->
                dest.writeString(grade)
                // writeValue keeps a grade with no price as null.
                dest.writeValue(price)
            }
        }

        when (shouldDisplay) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (shouldDisplay as Boolean) 1 else 0)
            }
        }
        // The last flagged field; any new field must be appended here and at the end of
        // createFromParcel in the same position.
        when (nid) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(nid as Int)
            }
        }
    }
}
