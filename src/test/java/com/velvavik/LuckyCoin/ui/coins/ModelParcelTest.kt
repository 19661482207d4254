/*
 * Writes catalogue, collection and profile models into a Parcel, reads them back through their
 * CREATOR and compares the results. Nulls, zeros and default-constructed objects are mixed in, so
 * null and empty values must survive the format.
 */
package com.velvavik.LuckyCoin.ui.coins

import android.os.Parcel
import android.os.Parcelable
import com.velvavik.LuckyCoin.ui.coins.detailCoin.CoinPricing
import com.velvavik.LuckyCoin.ui.coins.detailCoin.Grade
import com.velvavik.LuckyCoin.ui.coins.detailCoin.SubCategoryPricing
import com.velvavik.LuckyCoin.ui.settings.Profile
import com.velvavik.LuckyCoin.ui.settings.SubscriptionTypes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ModelParcelTest {

    /**
     * dataAvail must be 0 after reading, so a field written but never read back fails here even
     * when equality holds; recycle sits in finally so the parcel is released when an assertion
     * throws.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel).also { assertEquals(0, parcel.dataAvail()) }
        } finally {
            parcel.recycle()
        }
    }

    /** Every field's value, for classes whose equals looks at the constructor's values only. */
    private fun fields(value: Any) = value.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
        .sortedBy { it.name }.map { it.isAccessible = true; it.name to it.get(value) }

    @Test
    fun catalogueModelsKeepTheirValuesAndNulls() {
        // Both null and 0 appear among the counts, so the format must keep them apart.
        val full = SubCategory("Morgan", "Morgan", 12.5, 1878, 1921, false, 28, 96, null, 3, null, 0)
        val category = Category(null, "Dollars", 2.0, arrayListOf(full, SubCategory()), null)
        val country = Country(null, "USA", arrayListOf(category), null, null, "$", 1L, null)
        assertEquals(country, roundTrip(country, Country.CREATOR))

        val coin = Coin("S", 100L, 5L, null, "proof", "Morgan", null, "Rare", null, false, 1.0, mapOf("60" to 50.0, "65" to null), true, 7)
        // The second coin's gradeToPrice is itself null, while the first coin's map holds a null
        // value under "65".
        val coins = arrayListOf(coin, Coin().apply { gradeToPrice = null })
        val year = CoinsForYear(coins, Date(1000L), 1921, null, "img", null, true, null)
            .apply { countryID = "USA"; categoryID = "Dollars"; subCategoryID = "Morgan" }
        // countryID, categoryID and subCategoryID are set after construction, so comparing fields
        // is what checks that they travel. Sorting by name makes the comparison independent of
        // reflection's field order, and static fields such as CREATOR are left out.
        assertEquals(fields(year), fields(roundTrip(year, CoinsForYear.CREATOR)))

        // Int keys map to nested CoinPricing values, one of them default-constructed.
        val pricing = SubCategoryPricing("p", "USA", "Dollars", "Morgan", Date(2000L),
            mapOf(1921 to CoinPricing("c", null, "proof", "S", mapOf(60 to 50.5f)), 1922 to CoinPricing()))
        assertEquals(pricing, roundTrip(pricing, SubCategoryPricing.CREATOR))
        val grade = Grade(63, "Mint State", "MS-63", "")
        assertEquals(grade, roundTrip(grade, Grade.CREATOR))
    }

    @Test
    fun collectionModelsAndTheProfileKeepTheirValuesAndNulls() {
        val instance = UserCoinInstance("u", 63, 2, "notes", null, false, null, 0.0, null, "Ann", null, Date(3000L), null)
        val coins = arrayListOf(UserCoin("S", "proof", null, arrayListOf(instance, UserCoinInstance()), null, null), UserCoin())
        val year = UserCoinsForYear("USA", "Dollars", "Morgan", 1921, coins, Date(4000L), "uid")
        assertEquals(year, roundTrip(year, UserCoinsForYear.CREATOR))

        val profile = Profile("uid", listOf("token"), "ann@example.com").apply {
            username = null; subscriptionType = SubscriptionTypes.pro; subscriptionExpiration = Date(5000L)
            collectionType = "onePerYear"; collectingProofs = null; usingLockMode = true
            friendIDList = listOf("bob"); totalCoins = null
        }
        // The profile's properties, including the nulls for username, collectingProofs and
        // totalCoins, are set outside the constructor, so fields compares them.
        assertEquals(fields(profile), fields(roundTrip(profile, Profile.CREATOR)))
    }
}
