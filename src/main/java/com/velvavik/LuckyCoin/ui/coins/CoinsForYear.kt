/*
 * Groups the coins of one year with that year's metadata and parcels them as a single unit.
 * writeToParcel writes the coin count, each coin through Coin.writeToParcel, then the year's own
 * fields, and createFromParcel reads the count and calls Coin.CREATOR that many times before
 * reading the rest, so coins and year fields share one stream in a fixed order. The three ID
 * strings sit outside the constructor and are assigned on the built object once its constructor
 * values have been read.
 */
package com.velvavik.LuckyCoin.ui.coins

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CoinsForYear(
    var coins: ArrayList<Coin> = ArrayList(),
    var lastUpdated: Date,
    var year: Int,
    var description: String?,
    var customImageName: String?,
    var name: String?,
    var showObverse: Boolean?,
    var nid: Int?
) : Parcelable {

    /**
     * lastUpdated takes the current time at construction, while the other fields get placeholder
     * or null values.
     */
    constructor() : this(
        coins = ArrayList(),
        lastUpdated = Date(),
        year = -1,
        description = null,
        customImageName = null,
        name = null,
        showObverse = null,
        nid = null
    )

    /**
     * These three IDs are declared outside the primary constructor, so they are excluded from the
     * data class equals, hashCode and copy; they are parcelled after the constructor's values.
     */
    var categoryID: String = "categoryID"
    var subCategoryID: String = "subCategoryID"
    var countryID: String = "countryID"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CoinsForYear> {
            // The IDs are read as country, category, then sub-category, which differs from their
            // declaration order but matches the write order; a null in any of them throws because
            // of the !!.
            override fun createFromParcel(parcel: Parcel): CoinsForYear =
                CoinsForYear(
                    arrayListOf<Coin>().apply {
                        // The count is read first; a count of 0 leaves the list empty, and each
                        // Coin read consumes exactly what its writeToParcel produced, so the next
                        // coin begins right after it.
                        repeat(times = parcel.readInt()) {
                            add(Coin.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readSerializable() as Date,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt()
                    }
                ).apply { countryID = parcel.readString()!!; categoryID = parcel.readString()!!; subCategoryID = parcel.readString()!! }

            override fun newArray(size: Int): Array<CoinsForYear?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Write order must match createFromParcel: coins, lastUpdated, year, the three strings, the
     * flagged showObverse and nid, then the three IDs.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(coins.size)
        coins.forEach { it.writeToParcel(dest, flags) }
        // The Date goes through Java serialization and is read back with readSerializable and a
        // cast to Date.
        dest.writeSerializable(lastUpdated)
        dest.writeInt(year)
        dest.writeString(description)
        dest.writeString(customImageName)
        dest.writeString(name)
        when (showObverse) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (showObverse as Boolean) 1 else 0)
            }
        }
        // Flagged the same way as in Coin: 0 for null, otherwise 1 followed by the int.
        when (nid) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(nid as Int)
            }
        }
        // Written country first to match createFromParcel's apply block, not the declaration order
        // above.
        dest.writeString(countryID)
        dest.writeString(categoryID)
        dest.writeString(subCategoryID)
    }
}
