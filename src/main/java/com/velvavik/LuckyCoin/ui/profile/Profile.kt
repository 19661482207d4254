/*
 * Models a user's profile stored in Firestore, covering identity, device tokens, collecting
 * preferences, display modes and subscription state. Firestore builds it through the no-argument
 * constructor and fills id from the document ID. doesHaveProVersion derives pro access from
 * subscriptionType or subscriptionExpiration.
 */
package com.velvavik.LuckyCoin.ui.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.DocumentId
import java.util.Date

// Only the constructor properties are written to and read from the parcel.
data class Profile(var documentID : String,//firebaseID
                   var userDeviceTokens : List<String>,
                   var email : String ) : Parcelable{
    /**
     * Firestore's object mapping needs this no-argument constructor, and fields present in the
     * stored document replace these values.
     */
    constructor(): this("IDSetFromNoArgsConstructor", mutableListOf<String>(), "unset@example.com"){}

    /**
     * Firestore sets this to the document's ID on read, and it starts as documentID.
     */
    @DocumentId
    var id = documentID
    var signUpDate: Date? = Date()
    var lastOpenedDate: Date?= Date()

    var defaultCountryID: String? = "USA"
    var collectionType: String = CollectionTypes.mintmarks // default is "mintmarks", other options are in CollectionTypes
    var collectingProofs: Boolean? = false
    var collectingSpecimens: Boolean? = false
    var deviceTokens: List<String> = userDeviceTokens
    var referralLink: String?= null
    var totalCoins: Int? = 0
    var showCoinType : String = "allCoins" // default is "allCoins"
    var startListFromNewest: Boolean? = false
    var subscriptionExpiration: Date? = null
    var sellerNameList: List<String>? = mutableListOf<String>()
    var coinLocationList: List<String>? = mutableListOf<String>()
    var subscriptionType: String = "none"// || pro
    var usingCompactMode: Boolean = false
    var usingMultipleCoinMode: Boolean = false
    var usingLockMode: Boolean = false
    var platform: String? = Platforms.android // or Platforms.apple

    fun doesHaveProVersion():Boolean{
        if (subscriptionType == "pro") return true
        else if (subscriptionExpiration != null && subscriptionExpiration!! >= Date()) return true
        return false
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel.
        dest.writeString(documentID)
        dest.writeStringList(userDeviceTokens)
        dest.writeString(email)
    }

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile =
            Profile(parcel.readString()!!, parcel.createStringArrayList()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
    }
}
