/*
 * Checks that the Room type converters round-trip each stored type: nullable dates, string lists,
 * JSON lists of categories, coins and user coins, and four map shapes keyed by Int or String. It
 * is plain JUnit with no Android runtime, and every assertion passes a value through the to- and
 * from-converter pair and compares the result with the original.
 */
package com.velvavik.LuckyCoin.ui.settings

import com.velvavik.LuckyCoin.ui.coins.Category
import com.velvavik.LuckyCoin.ui.coins.Coin
import com.velvavik.LuckyCoin.ui.coins.SubCategory
import com.velvavik.LuckyCoin.ui.coins.UserCoin
import com.velvavik.LuckyCoin.ui.coins.UserCoinInstance
import com.velvavik.LuckyCoin.ui.coins.detailCoin.CoinPricing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date

class ConvertersTest {

    @Test
    fun datesAndStringListsRoundTrip() {
        assertEquals(Date(1234567L), Converters.toDate(Converters.fromDate(Date(1234567L))))
        // A null date round-trips back to null.
        assertNull(Converters.toDate(Converters.fromDate(null)))
        // An element containing a space survives the string form.
        assertEquals(listOf("a b", "c"), Converters.toListOfStrings(Converters.fromListOfStrings(listOf("a b", "c"))))
    }

    @Test
    fun listsAndMapsRoundTripThroughJson() {
        val subCategory = SubCategory("Morgan", "Morgan", null, 1878, 1921, null, 96)
        val categories = arrayListOf(Category(null, "Dollars", 2.0, arrayListOf(subCategory), null))
        assertEquals(categories, Converters.stringToCategoryList(Converters.categoryListToString(categories)))
        val coin = Coin("S", 100L, null, null, "proof", "Morgan", null, null, null, true, null, mapOf("60" to 50.0), null, 3)
        // A default Coin() round-trips alongside a fully set one.
        val coins = arrayListOf(coin, Coin())
        assertEquals(coins, Converters.stringToCoinList(Converters.coinListToString(coins)))
        val instance = UserCoinInstance("u", 63, 2, "notes", true, null, null, 12.5, null, null, "safe", Date(4000L), null)
        val userCoins = arrayListOf(UserCoin("S", "proof", "Morgan", arrayListOf(instance), "u", 100L), UserCoin())
        assertEquals(userCoins, Converters.stringToUserCoinList(Converters.userCoinListToString(userCoins)))
        // A null string yields an empty list, not null.
        assertEquals(ArrayList<Coin>(), Converters.stringToCoinList(null))

        val pricing = CoinPricing("c", null, "proof", "S", mapOf(60 to 50.5f))
        // Int keys come back as Int, even though the map passes through a string form.
        assertEquals(mapOf(1921 to pricing), Converters.fromString1(Converters.fromMap1(mapOf(1921 to pricing))))
        assertEquals(mapOf("1921" to pricing), Converters.fromString2(Converters.fromMap2(mapOf("1921" to pricing))))
        // Float values keep their fraction, 50.5.
        assertEquals(mapOf(60 to 50.5f), Converters.fromString(Converters.fromMap(mapOf(60 to 50.5f))))
        assertEquals(mapOf("60" to 50.5), Converters.fromString3(Converters.fromMap3(mapOf("60" to 50.5))))
    }
}
