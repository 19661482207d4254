/*
 * Describes one owned piece of a coin, with its grade, quantity, notes, photo flags, prices,
 * seller, location and timestamps, and copies it to and from an Android Parcel. writeToParcel and
 * createFromParcel must walk the fields in the same order, because the parcel carries no field
 * names. Nullable Booleans and Doubles are preceded by an int presence flag, Dates go through
 * writeSerializable, and nullable Strings are written directly. UserCoin nests these records
 * inside its own parcel by calling the same two methods in sequence.
 */
package com.velvavik.LuckyCoin.ui.coins

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.UUID

data class UserCoinInstance(
    var uniqueID: String,
    var grade: Int,
    var quantity: Int,
    var notes: String,
    var hasPhoto: Boolean?,
    var hasPhoto2: Boolean?,
    var lastUpdatedPhoto: Date?,
    var purchasePrice: Double?,
    var currentPrice: Double?,
    var sellerName: String?,
    var coinLocation: String?,
    var addedDate: Date? = Date(),
    var lastEditedDate: Date?
) : Parcelable {
    /**
     * Unlike the primary constructor's default, this form leaves addedDate null along with every
     * other nullable field.
     */
    constructor() : this(UUID.randomUUID().toString(), -1, 1, "", null, null, null, null, null, null, null, null, null)

    companion object CREATOR : Parcelable.Creator<UserCoinInstance> {
        override fun createFromParcel(parcel: Parcel): UserCoinInstance {
            val uniqueID = parcel.readString()!!
            val grade = parcel.readInt()
            val quantity = parcel.readInt()
            val notes = parcel.readString()!!
            // Each Boolean is tri-state: a single 0 means null, while 1 is followed by a second
            // int where 1 is true and 0 is false, so true takes the ints 1, 1.
            val hasPhoto = if (parcel.readInt() == 0)
                null
            else
                (parcel.readInt() != 0)

            val hasPhoto2 = if (parcel.readInt() == 0)
                null
            else
                (parcel.readInt() != 0)

            // A null Date that was written comes back as null, and the cast accepts it because the
            // type is nullable.
            val lastUpdatedPhoto = parcel.readSerializable() as Date?

            val purchasePrice = if (parcel.readInt() == 0)
                null
            else
                parcel.readDouble()

            // Both prices use a flag and then a Double, so an absent currentPrice takes one int
            // and a price of 12.5 takes the int 1 followed by 12.5.
            val currentPrice = if (parcel.readInt() == 0)
                null
            else
                parcel.readDouble()

            // Seller name and location may be null, which readString returns just as writeString
            // stored it.
            val sellerName = parcel.readString()
            val coinLocation = parcel.readString()

            val addedDate = parcel.readSerializable() as Date?

            val lastEditedDate = parcel.readSerializable() as Date?

            return UserCoinInstance(
                uniqueID,
                grade,
                quantity,
                notes,
                hasPhoto,
                hasPhoto2,
                lastUpdatedPhoto,
                purchasePrice,
                currentPrice,
                sellerName,
                coinLocation,
                addedDate,
                lastEditedDate
            )
        }
        override fun newArray(size: Int): Array<UserCoinInstance?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel field for field; a missing flag would shift every
     * later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uniqueID)
        parcel.writeInt(grade)
        parcel.writeInt(quantity)
        parcel.writeString(notes)
        if (hasPhoto == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, 1 for true and 0 for false, after the presence
            // flag.
            parcel.writeInt(if (hasPhoto!!) 1 else 0)
        }
        if (hasPhoto2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasPhoto2!!) 1 else 0)
        }
        parcel.writeSerializable(lastUpdatedPhoto)
        if (purchasePrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(purchasePrice!!)
        }
        if (currentPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(currentPrice!!)
        }
        parcel.writeString(sellerName)
        parcel.writeString(coinLocation)
        // The Dates are written through Java serialization, which handles null without a separate
        // flag.
        parcel.writeSerializable(addedDate)
        parcel.writeSerializable(lastEditedDate)
    }
}
