/*
 * Holds a user's profile: identity, collecting and display preferences, seller, location and
 * friend lists, and subscription state, with a default for each optional setting.
 * doesHaveProVersion derives pro access from the two subscription fields. Parcelable support
 * writes the three constructor values, then walks one shared list of property references, so
 * writing and reading follow the same order. A new property must be added to that list to travel
 * in a Parcel.
 */
package com.velvavik.LuckyCoin.ui.settings

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.DocumentId
import java.util.ArrayList
import java.util.Date
import kotlin.reflect.KMutableProperty1

data class Profile(
    var documentID: String,
    var userDeviceTokens: List<String>,
    var email: String
) : Parcelable {
    /**
     * Firestore fills this with the document ID when it maps a document to a Profile; until then
     * it equals documentID.
     */
    @DocumentId
    var id: String = documentID
    var username: String? = null
    var signUpDate: Date? = Date()
    var lastOpenedDate: Date? = Date()
    var defaultCountryID: String? = "USA"
    var collectionType: String = CollectionTypes.mintmarks
    var collectingProofs: Boolean? = false
    var collectingSpecimens: Boolean? = false
    var deviceTokens: List<String> = userDeviceTokens
    var totalCoins: Int? = 0
    var showCoinType: String = ShowCoinTypes.allCoins
    var startListFromNewest: Boolean? = false
    var usingCompactMode: Boolean = false
    var sellerNameList: List<String>? = ArrayList()
    var coinLocationList: List<String>? = ArrayList()
    var friendIDList: List<String>? = ArrayList()
    var friendRequestsIDList: List<String>? = ArrayList()
    var usingLockMode: Boolean = false
    var subscriptionType: String = SubscriptionTypes.none
    var subscriptionExpiration: Date? = null
    var platform: String? = Platforms.android
    var referralLink: String? = null
    var usingMultipleCoinMode: Boolean = false


    /**
     * Returns true if the type is pro, or else if an expiration exists that is not before now. An
     * expiration one day ahead gives true; one day past gives false.
     */
    fun doesHaveProVersion(): Boolean {
        if (subscriptionType == SubscriptionTypes.pro) return true
        if (subscriptionExpiration != null && subscriptionExpiration!! >= Date()) return true
        return false

    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The three constructor values, then every other property in the order of [properties].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(documentID)
        dest.writeStringList(userDeviceTokens)
        dest.writeString(email)
        properties.forEach { dest.writeValue(it.get(this)) }
    }

    companion object CREATOR : Parcelable.Creator<Profile> {
        /**
         * The cast lets set accept whatever readValue returns. Each property's type must be one
         * that Parcel.writeValue can tag and readValue restore; a Date travels as Serializable.
         */
        @Suppress("UNCHECKED_CAST")
        private val properties = listOf(Profile::id, Profile::username, Profile::signUpDate, Profile::lastOpenedDate,
            Profile::defaultCountryID, Profile::collectionType, Profile::collectingProofs, Profile::collectingSpecimens,
            Profile::deviceTokens, Profile::totalCoins, Profile::showCoinType, Profile::startListFromNewest,
            Profile::usingCompactMode, Profile::sellerNameList, Profile::coinLocationList, Profile::friendIDList,
            Profile::friendRequestsIDList, Profile::usingLockMode, Profile::subscriptionType, Profile::subscriptionExpiration,
            Profile::platform, Profile::referralLink, Profile::usingMultipleCoinMode) as List<KMutableProperty1<Profile, Any?>>

        override fun createFromParcel(parcel: Parcel): Profile {
            // The read order must match writeToParcel: documentID, tokens, email, then the properties.
            return Profile(parcel.readString(), parcel.createStringArrayList(), parcel.readString()).apply {
                properties.forEach { it.set(this, parcel.readValue(Profile::class.java.classLoader)) }
            }
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Firestore's object mapping needs a no-argument constructor. This one delegates with fixed
     * values, and id and deviceTokens start from them too.
     */
    constructor() : this("IDSetFromNoArgsConstructor", ArrayList<String>(), "emptyEmail@gmail.com")
}
