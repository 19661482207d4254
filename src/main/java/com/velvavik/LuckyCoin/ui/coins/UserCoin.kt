/*
 * Represents one coin entry in a collection, made of a mintmark, a mint type, an optional id, a
 * main photo id, an optional mintage and the list of individual pieces owned, and lets it travel
 * through an Android Parcel. writeToParcel writes the fields in a fixed order and hands each piece
 * to UserCoinInstance.writeToParcel after a count. CREATOR.createFromParcel reads them back in
 * exactly that order, so adding or moving a field means changing both methods together.
 */
package com.velvavik.LuckyCoin.ui.coins

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.UUID

data class UserCoin
    (
    var mintmark: String,
    var mintType: String,
    var id: String?,
    var coins: ArrayList<UserCoinInstance> = arrayListOf<UserCoinInstance>(),
    var mainPhotoID: String?,
    var mintage: Long?
) : Parcelable {
    // No-argument form fills in "none" and "circulated", an empty piece list and nulls for id,
    // photo and mintage.
    constructor() : this("none", "circulated", null, arrayListOf<UserCoinInstance>(), null, null)

    companion object CREATOR : Parcelable.Creator<UserCoin> {
        override fun createFromParcel(parcel: Parcel): UserCoin {
            // The non-null assertions rely on writeToParcel always writing the two non-nullable
            // strings first.
            val mintmark = parcel.readString()!!
            val mintType = parcel.readString()!!
            val id = parcel.readString()
            // The count prefix tells how many pieces follow, and each piece reads only its own
            // fields, so the reads after the loop stay aligned.
            val size = parcel.readInt()
            val coins = ArrayList<UserCoinInstance>(size)
            repeat(size) {
                coins.add(UserCoinInstance.createFromParcel(parcel))
            }
            val mainPhotoID = parcel.readString()
            // A flag of 0 means no mintage was written; otherwise a Long follows, so 5000 is
            // stored as 1 and then 5000.
            val mintage = if (parcel.readInt() == 0)
                null
            else
                parcel.readLong()

            return UserCoin(
                mintmark,
                mintType,
                id,
                coins,
                mainPhotoID,
                mintage
            )
        }
        override fun newArray(size: Int): Array<UserCoin?> = arrayOfNulls(size)
    }

    // Appends a fresh piece with a random UUID, grade -1, quantity 1, empty notes, both photo
    // flags false, null prices, seller and location, and the current time for all three dates.
    fun addCoin() {
        coins.add(
            UserCoinInstance(
                UUID.randomUUID().toString(),
                -1,
                1,
                "",
                false,
                false,
                Date(),
                null,
                null,
                null,
                null,
                Date(),
                Date()
            )
        )
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mintmark)
        parcel.writeString(mintType)
        parcel.writeString(id)
        parcel.writeInt(coins.size)
        coins.forEach { coin ->
            coin.writeToParcel(parcel, flags)
        }
        parcel.writeString(mainPhotoID)
        if (mintage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(mintage!!)
        }
    }
}
