/*
 * Holds the per-year coin prices of one subcategory, keyed by country, category and subcategory
 * IDs, and carries them between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay mirror images: four strings, then the Date as a Serializable,
 * then the map size, then one year Int and one CoinPricing per entry. Changing the order or a type
 * on only one side breaks reading.
 */
package com.velvavik.LuckyCoin.ui.coins.detailCoin

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class SubCategoryPricing(
    var id: String,
    var countryID: String,
    var categoryID: String,
    var subCategoryID: String,
    var lastUpdated: Date,
    var yearToCoinPricing: Map<Int, CoinPricing>
) : Parcelable {
    /**
     * No-argument constructor that fills every field with fixed placeholder values, the current
     * time and an empty price map.
     */
    constructor() : this(
        "defaultID", "CountryID",
        "CategoryID", "SubCategoryID", Date(), emptyMap()
    )

    companion object {
        // Exposes CREATOR as a static Java field, which is where Android's Parcelable machinery
        // looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<SubCategoryPricing> =
            object : Parcelable.Creator<SubCategoryPricing> {
                override fun createFromParcel(parcel: Parcel): SubCategoryPricing {
                    val id: String = parcel.readString()!!
                    val countryID: String = parcel.readString()!!
                    val categoryID: String = parcel.readString()!!
                    val subCategoryID: String = parcel.readString()!!
                    val lastUpdated: Date = parcel.readSerializable() as Date
                    val mapSize = parcel.readInt()
                    // The LinkedHashMap keeps entries in the order they were written; a size of 0
                    // skips the loop and yields an empty map.
                    val yearPricingMap = LinkedHashMap<Int, CoinPricing>(mapSize)

                    for (i in 0 until mapSize) {
                        val year = parcel.readInt()
                        // CoinPricing reads its own fields straight from the same parcel, so it
                        // must consume exactly what its writeToParcel wrote or the next year Int
                        // is read from the wrong position.
                        val coinPricing = CoinPricing.CREATOR.createFromParcel(parcel)
                        yearPricingMap[year] = coinPricing
                    }

                    return SubCategoryPricing(
                        id,
                        countryID,
                        categoryID,
                        subCategoryID,
                        lastUpdated,
                        yearPricingMap
                    )
                }

                override fun newArray(size: Int): Array<SubCategoryPricing?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(countryID)
        dest.writeString(categoryID)
        dest.writeString(subCategoryID)
        dest.writeSerializable(lastUpdated)
        dest.writeInt(yearToCoinPricing.size)
        for ((key, value) in yearToCoinPricing) {
            dest.writeInt(key)
            value.writeToParcel(dest,flags)
        }
    }
}
