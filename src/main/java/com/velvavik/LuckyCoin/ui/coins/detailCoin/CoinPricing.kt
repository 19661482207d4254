/*
 * Holds one coin's pricing record, made up of identifying strings and a map from numeric grade to
 * price, and makes it Parcelable so it can be passed between Android components. writeToParcel and
 * CREATOR.createFromParcel must handle fields in exactly the same order. That order is the four
 * strings, then the map size, then alternating grade ints and price floats.
 */
package com.velvavik.LuckyCoin.ui.coins.detailCoin

import android.os.Parcel
import android.os.Parcelable

data class CoinPricing(
    var id: String,
    var coinName: String?,
    var coinType: String,
    var coinMintmark: String,
    var gradeToPrice: Map<Int, Float>
) : Parcelable {
    constructor() : this("defaultID", null, "coinType", "coinMintmark", emptyMap())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(coinName)
        dest.writeString(coinType)
        dest.writeString(coinMintmark)

        // Map is written as its size followed by grade/price pairs
        dest.writeInt(gradeToPrice.size)
        for ((grade, price) in gradeToPrice) {
            dest.writeInt(grade)
            dest.writeFloat(price)
        }
    }

    companion object CREATOR : Parcelable.Creator<CoinPricing> {
        override fun createFromParcel(parcel: Parcel): CoinPricing {
            // The !! throws if a null string was written here; of the strings, only coinName is
            // allowed to be null.
            val id = parcel.readString()!!
            val coinName = parcel.readString()
            val coinType = parcel.readString()!!
            val coinMintmark = parcel.readString()!!

            val size = parcel.readInt()
            // LinkedHashMap keeps pairs in the order they were written, sized up front from the
            // stored count. Keys cannot repeat because they came from a map.
            val gradeToPriceMap = LinkedHashMap<Int, Float>(size)
            for (i in 0 until size) {
                gradeToPriceMap[parcel.readInt()] = parcel.readFloat()
            }

            return CoinPricing(id, coinName, coinType, coinMintmark, gradeToPriceMap)
        }

        override fun newArray(size: Int): Array<CoinPricing?> {
            return arrayOfNulls(size)
        }
    }
}
