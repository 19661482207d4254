/*
 * Holds a grade's number and three text fields and writes them into an Android Parcel so a Grade
 * can be passed between components. The write order in writeToParcel must match the read order in
 * createFromParcel.
 */
package com.velvavik.LuckyCoin.ui.coins.detailCoin

import android.os.Parcel
import android.os.Parcelable

data class Grade(
    var number: Int,
    var title: String,
    var shortenedTitle: String,
    var description: String
): Parcelable {
    /**
     * The no-argument form gives the number -1 and empty strings.
     */
    constructor(): this(-1, "", "", "")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(number)
        dest.writeString(title)
        dest.writeString(shortenedTitle)
        dest.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Grade> {
        override fun createFromParcel(parcel: Parcel): Grade {
            // Reads the fields back in the same order they were written: the number first, then
            // the three strings.
            return Grade(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Grade?> {
            return arrayOfNulls(size)
        }
    }
}
