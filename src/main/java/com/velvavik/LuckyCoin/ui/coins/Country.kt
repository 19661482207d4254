/*
 * Holds one country's record and converts it to and from an Android Parcel. writeToParcel writes
 * the fields in a fixed order, with a count before the categories and a 0/1 presence flag before
 * each nullable Boolean and Long. Creator.createFromParcel reads them back in that same order, so
 * the two methods must change together. Each Category is written and read inline through its own
 * writeToParcel and CREATOR.
 */
package com.velvavik.LuckyCoin.ui.coins

import android.os.Parcel
import android.os.Parcelable

data class Country(
    var name: String?,
    var documentID: String,
    var categories: ArrayList<Category> = arrayListOf(),
    var description: String?,
    var shouldDisplay: Boolean?,
    var monetarySymbol: String?,
    var usd: Long?,
    var code: String?
) : Parcelable {

    /**
     * The no-arg constructor sets documentID to the fixed string "CountryID", leaves categories
     * empty and sets every nullable field to null.
     */
    constructor(): this(null, "CountryID", arrayListOf(),null, null, null, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(documentID)
        parcel.writeInt(categories.size)
        for (category: Category in categories){
            category.writeToParcel(parcel,flags)
        }
        parcel.writeString(description)
        // A null shouldDisplay writes only 0; true writes 1 then 1, and false writes 1 then 0.
        if (shouldDisplay == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if (shouldDisplay!!) 1 else 0)
        }
        parcel.writeString(monetarySymbol)
        if (usd == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(usd!!)
        }
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            val name = parcel.readString()
            // documentID is a non-null String when written, so the !! holds for parcels made by
            // writeToParcel.
            val documentId = parcel.readString()!!
            val categorySize = parcel.readInt()
            val categories = ArrayList<Category>(categorySize)
            for (i in 0 until categorySize){
                categories.add(Category.CREATOR.createFromParcel(parcel))
            }
            val description = parcel.readString()
            // The second int is read only when the presence flag is nonzero, which matches the
            // writer.
            val shouldDisplay = if (parcel.readInt() == 0){
                null
            }else{
                parcel.readInt() != 0
            }
            val monetarySymbol = parcel.readString()
            val usd = if (parcel.readInt() == 0){
                null
            }else{
                parcel.readLong()
            }
            val code = parcel.readString()
            return Country(name, documentId, categories, description, shouldDisplay, monetarySymbol, usd, code)
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = Creator()
    }

}
