/*
 * Holds one user's coins for a single country, category, subcategory and year, and lets Android
 * pass the set between components as a Parcel. writeToParcel and createFromParcel must use the
 * same field order: four strings and the year, then the coin count, then each coin, then the date
 * and user ID. returnFirebaseIDString builds a key from the four grouping fields.
 */
package com.velvavik.LuckyCoin.ui.coins

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class UserCoinsForYear(
    var country: String,
    var category: String,
    var subCategory: String,
    var year: Int,
    var coins: ArrayList<UserCoin> = ArrayList(),
    var lastUpdated: Date,
    var userID: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserCoinsForYear> {
            override fun createFromParcel(parcel: Parcel): UserCoinsForYear {
                // The `!!` makes reading throw a NullPointerException if the parcel holds a null
                // string at this slot.
                val country = parcel.readString()!!
                val category = parcel.readString()!!
                val subCategory = parcel.readString()!!
                val year = parcel.readInt()

                val coins = ArrayList<UserCoin>()
                // This count was written just before the coins, so the loop knows how many
                // UserCoin records to read before the date.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    coins.add(UserCoin.CREATOR.createFromParcel(parcel))
                }

                val lastUpdated = parcel.readSerializable() as Date
                val userID = parcel.readString()!!

                return UserCoinsForYear(country, category, subCategory, year, coins, lastUpdated, userID)
            }

            override fun newArray(size: Int): Array<UserCoinsForYear?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Supplies placeholder values so an instance can be built without arguments.
     */
    constructor() : this("USA", "Cents", "Lincoln (Union Shield)", 2010, ArrayList<UserCoin>(), Date(), "")

    fun returnFirebaseIDString(): String {
        // With the placeholder values this gives "USA_Cents_Lincoln (Union Shield)_2010".
        return country + "_" + category + "_" + subCategory + "_" + year
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(category)
        parcel.writeString(subCategory)
        parcel.writeInt(year)
        // The count must come before the coins, because the reader needs it to know where the coin
        // records end.
        parcel.writeInt(coins.size)

        for (coin in coins) {
            coin.writeToParcel(parcel, flags)
        }

        parcel.writeSerializable(lastUpdated)
        parcel.writeString(userID)
    }
}
