/*
 * Stores user coins for two Lincoln years and one Wheat year, then asks the repository for the
 * Lincoln subcategory's totals under each collection type, with and without proofs and specimens.
 * Every count call changes one shared profile, so each call sets all three fields the result
 * depends on.
 */
package com.velvavik.LuckyCoin.db

import com.velvavik.LuckyCoin.ui.coins.CatalogueTest
import com.velvavik.LuckyCoin.ui.coins.SubCategory
import com.velvavik.LuckyCoin.ui.settings.CollectionTypes.mintmarks
import com.velvavik.LuckyCoin.ui.settings.CollectionTypes.mintmarksAndVarieties
import com.velvavik.LuckyCoin.ui.settings.CollectionTypes.mintmarksVarietiesAndErrors
import com.velvavik.LuckyCoin.ui.settings.CollectionTypes.onePerYear
import com.velvavik.LuckyCoin.ui.settings.Profile
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** CoinRepo.returnTotalCoinsCountForSubCategory: the subcategory's total and the user's count. */
class CoinCountTest : CatalogueTest() {

    // Each count is a power of two, so every total names the counts it adds up.
    private val lincoln = SubCategory("Lincoln", "Lincoln", null, 2000, 2001, true,
        1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048)
    private lateinit var profile: Profile

    @Before
    fun storeCoins() {
        profile = signUp()
        storeUserCoins("Lincoln", 2000, coin("P"), coin("D"), coin("S", "proof"), coin("S", "specimen"),
            coin("D", "variety"), coin("D", "error"), coin("S", "proofVariety"), coin("S", "specimenVariety"),
            coin("S", "proofError"), coin("S", "specimenError"))
        storeUserCoins("Lincoln", 2001, coin("D"))
        storeUserCoins("Wheat", 1950, coin("P"))
    }

    /**
     * The repository answers through a callback, and the result is read as soon as background
     * returns; a callback that had not run by then would leave 0 to 0.
     */
    private fun count(type: String, proofs: Boolean = false, specimens: Boolean = false): Pair<Int, Int> {
        profile.collectionType = type
        profile.collectingProofs = proofs
        profile.collectingSpecimens = specimens
        var result = 0 to 0
        background { CoinRepo(app).returnTotalCoinsCountForSubCategory(profile, lincoln, "USA", "Cents") { total, user -> result = total to user } }
        return result
    }

    @Test
    fun eachCollectionTypeCountsItsOwnCoins() {
        // Totals add the circulated counts 1, 2, 4 and 8, e.g. 2 + 4 + 8 = 14 with errors. The
        // user counts 2, 3, 4, 5 are: the two years; then P, D and the 2001 D; then that plus the
        // D variety; then plus the D error. The Wheat coin never counts.
        assertEquals(1 to 2, count(onePerYear))
        assertEquals(2 to 3, count(mintmarks))
        assertEquals(6 to 4, count(mintmarksAndVarieties))
        assertEquals(14 to 5, count(mintmarksVarietiesAndErrors))
    }

    @Test
    fun proofsAndSpecimensAddTheirCoinsOfTheCollectionType() {
        // Proofs add 16, 32, 64, 128 and specimens add 256 to 2048 for the same kinds, e.g. 273 =
        // 1 + 16 + 256 and 238 = 14 + 32 + 64 + 128. Proofs alone add the three proof coins to 5,
        // giving 8.
        assertEquals(273 to 4, count(onePerYear, proofs = true, specimens = true))
        assertEquals(546 to 5, count(mintmarks, proofs = true, specimens = true))
        assertEquals(1638 to 8, count(mintmarksAndVarieties, proofs = true, specimens = true))
        assertEquals(3822 to 11, count(mintmarksVarietiesAndErrors, proofs = true, specimens = true))
        assertEquals(238 to 8, count(mintmarksVarietiesAndErrors, proofs = true))
        assertEquals(3598 to 8, count(mintmarksVarietiesAndErrors, specimens = true))
    }
}
