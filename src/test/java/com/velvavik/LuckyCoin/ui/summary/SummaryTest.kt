/*
 * Tests SummaryFragment and SummaryViewModel. It checks totals built from user coins stored in
 * Room, a market value priced from catalogue rows but shown only to Pro subscribers, observers
 * replaced when the coin list changes, and grade-to-price lookup. Data goes straight into the
 * DAOs. observerCount() reads LiveData's private observer map by reflection to count registered
 * observers.
 */
package com.velvavik.LuckyCoin.ui.summary

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.LuckyCoin.AppTest
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.db.LuckyCoinDatabase
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.ui.coins.Coin
import com.velvavik.LuckyCoin.ui.coins.CoinsForYear
import com.velvavik.LuckyCoin.ui.coins.UserCoin
import com.velvavik.LuckyCoin.ui.coins.UserCoinInstance
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear
import com.velvavik.LuckyCoin.ui.settings.SubscriptionTypes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import java.util.Date

class SummaryTest : AppTest() {

    private fun userYear(subCategory: String, year: Int, vararg coins: UserCoin) =
        UserCoinsForYear("USA", "Coins", subCategory, year, arrayListOf(*coins), Date(), FirebaseAuth.getInstance().currentUser!!.uid)

    private fun userCoin(mintmark: String, id: String, vararg gradeAndQuantity: Pair<Int, Int>): UserCoin {
        val instances = gradeAndQuantity.map { (grade, quantity) -> UserCoinInstance().also { it.grade = grade; it.quantity = quantity } }
        return UserCoin(mintmark, "circulated", id, ArrayList(instances), null, null)
    }

    private fun catalogueYear(subCategory: String, year: Int, mintmark: String, id: String, prices: Map<String?, Double?>): CoinsForYear {
        // Prices are keyed by grade strings, some of which are not numbers.
        val coin = Coin().also { it.mintmark = mintmark; it.name = id; it.gradeToPrice = prices }
        return CoinsForYear(arrayListOf(coin), Date(), year, null, null, null, null, null)
            .apply { countryID = "USA"; categoryID = "Coins"; subCategoryID = subCategory }
    }

    private fun LiveData<*>.observerCount() =
        (LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(this) as SafeIterableMap<*, *>).size()

    @Test
    fun summaryTotalsTheCollectionAndShowsTheValueToProOnly() {
        val profile = signUp()
        val db = LuckyCoinDatabase.getInstance(app)
        background {
            // Grade -1 has no exact price, so its value comes from the nearest numeric grade.
            db.userCoinsDao().insertUserCoinsForYear(userYear("Morgan", 1921, userCoin("S", "Morgan", 63 to 2, -1 to 1)))
            db.userCoinsDao().insertUserCoinsForYear(userYear("Lincoln", 1909, userCoin("VDB", "Wheat", 40 to 1)))
            // An empty year adds no coins and does not count as a unique year.
            db.userCoinsDao().insertUserCoinsForYear(userYear("Lincoln", 1950))
            db.coinsDao().insertCoinsForYear(catalogueYear("Morgan", 1921, "S", "Morgan", mapOf("60" to 50.0, "63" to 80.0)))
            db.coinsDao().insertCoinsForYear(catalogueYear("Lincoln", 1909, "VDB", "Wheat", mapOf("40" to 1000.5)))
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_LuckyCoin)
        val fragment = SummaryFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

        await { text(R.id.totalValue).isNotEmpty() }
        // Total coins 2+1+1=4. Unique years counts 1921 and 1909. The oldest coin is the 1909 VDB,
        // and the highest grade is 63.
        assertEquals(listOf("Total coins: 4", "Unique years: 2", "Oldest coin: Lincoln 1909-VDB Wheat", "Highest grade: 63"),
            listOf(text(R.id.totalCoins), text(R.id.uniqueYears), text(R.id.oldestCoin), text(R.id.highestGrade)))
        // Without Pro the value is replaced by the Pro label.
        assertEquals("Market value: LuckyCoin Pro", text(R.id.totalValue))

        // A changed coin list replaces the observers that the first one added.
        background { db.userCoinsDao().insertUserCoinsForYear(userYear("Lincoln", 1960, userCoin("D", "Memorial", 40 to 1))) }
        await { text(R.id.totalCoins) == "Total coins: 5" }
        val model = ViewModelProvider(fragment)[SummaryViewModel::class.java]
        // After the list changes, each LiveData still has exactly one observer.
        assertEquals(listOf(1, 1), listOf(model.profile, model.totalValue).map { it.observerCount() })

        profile.subscriptionType = SubscriptionTypes.pro
        ProfileRepo(app).updateProfile(profile)
        // The Morgan 63 priced at 80 times 2 is 160, the grade -1 coin at the grade 60 price of 50
        // adds 50, and the Wheat adds 1000.5. The 1960 Memorial has no catalogue row and adds
        // nothing, giving 1210.50.
        await { text(R.id.totalValue) == "Market value: $1,210.50" }
    }

    @Test
    fun coinValueTakesTheExactOrNearestNumericGrade() {
        signUp()
        val model = SummaryViewModel(app)
        val prices = mapOf("Proof" to 999.0, "60" to 50.0, "65" to 120.0)
        // 65 is exact, 120. 62 is nearest 60, 50. 70 is nearest 65, 120. -1 is nearest 60, 50.
        // "Proof" is never used because it is not a number.
        assertEquals(listOf(120.0, 50.0, 120.0, 50.0), listOf(65, 62, 70, -1).map { model.getCoinValue(it, prices) })
        // With only non-numeric grades, or no prices at all, the value is 0.
        assertEquals(0.0, model.getCoinValue(60, mapOf("Proof" to 999.0)), 0.0)
        assertEquals(0.0, model.getCoinValue(60, emptyMap()), 0.0)
    }
}
