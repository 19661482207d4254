/*
 * Robolectric tests of how MainActivity starts. Signed out, it hands over to SignUpActivity and
 * finishes. Signed in, it shows four tabs with CoinsFragment first and copies the profile, the
 * user's coins, the countries and the pricing from the remote store into the local repos. Each
 * test seeds the remote store through UserManager.db, builds the activity, then polls the repos
 * with await and background until the synced data appears. The last test checks that a coin
 * written while a sync is running still arrives with the following sync.
 */
package com.velvavik.LuckyCoin

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvavik.LuckyCoin.db.CoinPricingRepo
import com.velvavik.LuckyCoin.db.CountryRepo
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.db.UserCoinRepo
import com.velvavik.LuckyCoin.ui.authentication.SignUpActivity
import com.velvavik.LuckyCoin.ui.coins.UserCoin
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear
import com.velvavik.LuckyCoin.ui.coins.category.CoinsFragment
import com.velvavik.LuckyCoin.ui.coins.detailCoin.CoinPricing
import com.velvavik.LuckyCoin.ui.coins.detailCoin.SubCategoryPricing
import com.velvavik.LuckyCoin.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Date

class MainScreenTest : AppTest() {

    /**
     * Reads the locally stored pricing on a background thread; the nullable cast lets a test
     * assert that a subcategory with no synced pricing reads as null.
     */
    private fun pricing(country: String, category: String, subCategory: String) =
        background { CoinPricingRepo(app).loadCoinPricingForSubCategory(country, category, subCategory) as SubCategoryPricing? }

    @Test
    fun signedOutItHandsOverToSignUp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The intent Robolectric recorded as started must target SignUpActivity, and the main
        // activity must already be finishing.
        assertEquals(SignUpActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signedInItShowsTheTabsAndSyncsProfileCoinsCountriesAndPricing() {
        // The document ID of the signed-up user is used as the key of the user's remote document.
        val uid = signUp().documentID
        val user = UserManager.db.collection("users").document(uid)
        user.update("username", "ann")
        // Setting the date to epoch zero means the later check time > 0 passes only if the sync
        // writes a newer open date back.
        user.update("lastOpenedDate", Date(0))
        user.collection("coins").document("USA_Cents_Lincoln_2010")
            .set(UserCoinsForYear("USA", "Cents", "Lincoln", 2010, arrayListOf(UserCoin()), Date(), ""))
        val coins = UserManager.db.collection("coins")
        // Only USA gets a pricing document, so Canada's pricing is expected to stay null after the
        // sync.
        coins.document("USA").set(country("USA", category("Cents", 0.01, subCategory("Lincoln", 2010, -1, 4))))
        coins.document("Canada").set(country("Canada", category("Loonies", 1.0, subCategory("Loon", 1987, -1, 3))))
        // Grade 65 maps to 0.25, the value read back after the first sync.
        val price = CoinPricing("Lincoln", null, "circulated", "P", mapOf(65 to 0.25f))
        coins.document("USA").collection("_pricing").document("USA_Cents_Lincoln_values")
            .set(SubCategoryPricing("p", "USA", "Cents", "Lincoln", Date(), mapOf(2010 to price)))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        val tabs = (0 until navigation.menu.size()).map { navigation.menu.getItem(it).title.toString() }
        assertEquals(listOf("Coins", "Summary", "Friends", "Settings"), tabs)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is CoinsFragment)

        // Each await retries its condition until it holds, because the sync runs asynchronously
        // after setup.
        await { background { CountryRepo(app).getAllCountries() }.map { it.documentID }.sorted() == listOf("Canada", "USA") }
        await { background { ProfileRepo(app).getUserProfile() }.run { username == "ann" && lastOpenedDate!!.time > 0 } }
        await { background { UserCoinRepo(app).loadUserCoins() }.map { it.subCategory } == listOf("Lincoln") }
        await { pricing("USA", "Cents", "Lincoln") != null }
        assertEquals(0.25f, pricing("USA", "Cents", "Lincoln")!!.yearToCoinPricing[2010]!!.gradeToPrice[65])
        assertNull(pricing("Canada", "Loonies", "Loon"))

        // The next start downloads what is already stored again, and stores what has changed.
        coins.document("Canada").update("name", "Kanada")
        // The second price for grade 65 changes from 0.25 to 0.5, so a stale local copy would fail
        // the check after the next start.
        coins.document("USA").collection("_pricing").document("USA_Cents_Lincoln_values")
            .set(SubCategoryPricing("p", "USA", "Cents", "Lincoln", Date(), mapOf(2010 to price.copy(gradeToPrice = mapOf(65 to 0.5f)))))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await { background { CountryRepo(app).getMainCountry("Canada") }.name == "Kanada" }
        await { pricing("USA", "Cents", "Lincoln")!!.yearToCoinPricing[2010]!!.gradeToPrice[65] == 0.5f }

        // Selecting the Settings tab must swap the host fragment to SettingsFragment.
        navigation.selectedItemId = R.id.navigation_settings
        await { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is SettingsFragment }
    }

    @Test
    fun aCoinSavedElsewhereWhileASyncRunsComesWithTheNextSync() {
        val uid = signUp().documentID
        val repo = UserCoinRepo(app)
        // The first sync starts before the coin exists remotely, so the coin is written while it
        // may still be running.
        repo.downloadUpdatedUserCoins { }
        UserManager.db.collection("users").document(uid).collection("coins").document("USA_Cents_Lincoln_2010")
            .set(UserCoinsForYear("USA", "Cents", "Lincoln", 2010, arrayListOf(UserCoin()), Date(), ""))
        // The pause puts more than a second between the write and the second sync.
        Thread.sleep(1100)
        await { true }
        // The second sync must fetch the coin even though it was saved after the first sync began.
        repo.downloadUpdatedUserCoins { }
        await { background { repo.loadUserCoins() }.map { it.subCategory } == listOf("Lincoln") }
    }
}
