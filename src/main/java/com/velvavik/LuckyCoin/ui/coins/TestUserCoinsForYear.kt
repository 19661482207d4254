/*
 * Groups a user's coins for one country, category, sub-category and year, with a last-updated
 * time, and moves them through an Android Parcel. writeToParcel writes the fields in order: first
 * the strings and year, then a coin count followed by each UserCoin written inline, and then the
 * Date as a Serializable. Creator.createFromParcel reads them back in that same order.
 */
package com.velvavik.LuckyCoin.ui.coins

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class TestUserCoinsForYear(
    var country: String,
    var category: String,
    var subCategory: String,
    var year: Int,
    var coins: ArrayList<UserCoin> = arrayListOf(),
    var lastUpdated: Date,
    var userID: String?,
) : Parcelable {
    /**
     * The no-arg constructor fills in fixed values and takes the current time from Date().
     */
    constructor(): this("USA", "Cents", "Lincoln (Union Shield)", 2010, arrayListOf(),
        Date(), "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(category)
        parcel.writeString(subCategory)
        parcel.writeInt(year)
        parcel.writeInt(coins.size)
        for (coin in coins) {
            coin.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(lastUpdated)
        parcel.writeString(userID)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TestUserCoinsForYear> {
        override fun createFromParcel(parcel: Parcel): TestUserCoinsForYear {
            // country, category and subCategory are non-null properties, so the !! matches what
            // the writer always puts in.
            val country = parcel.readString()!!
            val category = parcel.readString()!!
            val subCategory = parcel.readString()!!
            val year = parcel.readInt()
            val coinsSize = parcel.readInt()
            val coins = ArrayList<UserCoin>(coinsSize)
            for (i in 0 until coinsSize) {
                coins.add(UserCoin.CREATOR.createFromParcel(parcel))
            }
            // readSerializable returns a general object, so the result is cast back to Date.
            val lastUpdated = parcel.readSerializable() as Date
            val userID = parcel.readString()
            return TestUserCoinsForYear(
                country, category, subCategory, year, coins, lastUpdated, userID
            )
        }

        override fun newArray(size: Int): Array<TestUserCoinsForYear?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TestUserCoinsForYear> = Creator()
    }
}
