/*
 * Carries one subcategory of the coin catalogue (name, id, face value, year span, display flag and
 * twelve coin counts) and moves it between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order and puts a presence flag before every nullable value. The
 * CREATOR companion starts from the no-argument constructor and overwrites every field, reading
 * them back in that same order. Adding, removing or reordering a field in one method but not the
 * other shifts every later read.
 */
package com.velvavik.LuckyCoin.ui.coins

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable subcategory of a Category. An endYear of -1 (any value below 1) means the coins are
 * still minted. The counts give how many coins of each kind the subcategory holds; nullable
 * fields keep their null across parceling.
 */
data class SubCategory(var name: String?,
                       var id: String,
                       var value: Double?,
                       var startYear: Int,
                       var endYear: Int,
                       var shouldDisplay: Boolean? = true,
                       var yearCoins: Int? = null,
                       var yearAndMintCoins: Int? = null,
                       var varietyCoins: Int? = null,
                       var errorCoins: Int? = null,
                       var proofYearCoins: Int? = null,
                       var proofYearAndMintCoins: Int? = null,
                       var proofVarietyCoins: Int? = null,
                       var proofErrorCoins: Int? = null,
                       var specimenYearCoins: Int? = null,
                       var specimenYearAndMintCoins: Int? = null,
                       var specimenVarietyCoins: Int? = null,
                       var specimenErrorCoins: Int? = null) : Parcelable {

    /**
     * Defaults are name null, id "id", value null, startYear 0, endYear -1, shouldDisplay true and
     * every count null; createFromParcel and the test builders start from this and then set what
     * they need.
     */
    constructor() : this(null, "id", null, 0, -1, true)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly. Each nullable value is preceded by a
     * presence flag; a null value writes only the flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(id)
        // A null value writes only the 0 flag, so the reader must check the flag before it reads a
        // double; otherwise it would take startYear's bytes as part of the value.
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(value!!)
        }
        dest.writeInt(startYear)
        dest.writeInt(endYear)
        if (shouldDisplay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // shouldDisplay takes one or two ints: null writes [0], true writes [1, 1] and false
            // writes [1, 0].
            dest.writeInt(if (shouldDisplay == true) 1 else 0)
        }
        // Each count is written as a flag and then the value. For example, yearCoins = 4 writes 1,
        // 4, while a null count writes only 0, so the parcel's length depends on how many counts
        // are null.
        listOf(yearCoins, yearAndMintCoins, varietyCoins, errorCoins,
            proofYearCoins, proofYearAndMintCoins, proofVarietyCoins, proofErrorCoins,
            specimenYearCoins, specimenYearAndMintCoins, specimenVarietyCoins, specimenErrorCoins
        ).forEach { count ->
            if (count == null) {
                // Only the flag, no value, for a null count.
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(count)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SubCategory> {
        override fun createFromParcel(parcel: Parcel): SubCategory {
            val subCategory = SubCategory()
            subCategory.name = parcel.readString()
            // writeToParcel always writes a non-null id.
            subCategory.id = parcel.readString()!!
            subCategory.value = if (parcel.readInt() != 0) parcel.readDouble() else null
            subCategory.startYear = parcel.readInt()
            subCategory.endYear = parcel.readInt()
            // The first int is the presence flag and the second is the Boolean as 0 or 1; a zero
            // flag gives null and consumes nothing more.
            subCategory.shouldDisplay = if (parcel.readInt() != 0) parcel.readInt() != 0 else null

            // The twelve counts, in the order writeToParcel lists them.
            val counts = List(12) { if (parcel.readInt() != 0) parcel.readInt() else null }
            // List(12) calls its initializer for indices 0 to 11 in order, so counts[i] is the
            // i-th flag/value pair read and matches the i-th entry of the listOf in writeToParcel.
            subCategory.yearCoins = counts[0]
            subCategory.yearAndMintCoins = counts[1]
            subCategory.varietyCoins = counts[2]
            subCategory.errorCoins = counts[3]
            subCategory.proofYearCoins = counts[4]
            subCategory.proofYearAndMintCoins = counts[5]
            subCategory.proofVarietyCoins = counts[6]
            subCategory.proofErrorCoins = counts[7]
            subCategory.specimenYearCoins = counts[8]
            subCategory.specimenYearAndMintCoins = counts[9]
            subCategory.specimenVarietyCoins = counts[10]
            subCategory.specimenErrorCoins = counts[11]

            return subCategory
        }

        override fun newArray(size: Int): Array<SubCategory?> {
            // Returns an array of nulls of the requested size.
            return arrayOfNulls(size)
        }
    }
}
