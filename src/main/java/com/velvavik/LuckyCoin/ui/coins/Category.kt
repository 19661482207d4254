/*
 * Holds a coin category with its value, nested subcategories and an optional display flag, and
 * flattens it into an Android Parcel. writeToParcel and createFromParcel must use the same field
 * order: name, id, value, the subcategory count followed by each subcategory, then the display
 * flag.
 */
package com.velvavik.LuckyCoin.ui.coins

import android.os.Parcel
import android.os.Parcelable

data class Category(var name: String?,
                    var id: String,
                    var value: Double,
                    var subCategories: ArrayList<SubCategory> = ArrayList<SubCategory>(),
                    var shouldDisplay: Boolean? = true) : Parcelable {

    constructor() : this(null, "id", 0.01, ArrayList<SubCategory>(), true)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(id)
        dest.writeDouble(value)
        // The count comes first so the reader knows how many subcategory records follow; an empty
        // list writes just 0.
        dest.writeInt(subCategories.size)
        subCategories.forEach { it.writeToParcel(dest, flags) }
        // A presence flag precedes the value; a null value writes only the flag
        if (shouldDisplay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (shouldDisplay == true) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            val category = Category()
            category.name = parcel.readString()
            // The id is a non-null String when written, so the !! holds for parcels made by
            // writeToParcel.
            category.id = parcel.readString()!!
            category.value = parcel.readDouble()

            val subCatList = arrayListOf<SubCategory>()
            val subCatCount = parcel.readInt()
            for (i in 0 until subCatCount) {
                subCatList.add(SubCategory.createFromParcel(parcel))
            }
            category.subCategories = subCatList

            // Example: false was written as 1 then 0, so hasValue is true and the next read gives
            // false.
            val hasValue = parcel.readInt() != 0
            category.shouldDisplay = if (hasValue) {
                parcel.readInt() != 0
            } else {
                null
            }

            return category
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
