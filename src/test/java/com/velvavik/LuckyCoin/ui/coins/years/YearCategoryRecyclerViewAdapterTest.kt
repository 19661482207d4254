/*
 * Tests the adapter behind the year grid for one fixed USA/Cents/Lincoln sub-category. It checks
 * which catalogue coins become cells under each collection type, how newest-first ordering and
 * positions past the end resolve, how a catalogue coin is matched to the user's stored coin, and
 * that a recycled row shows its current coin's title and image. Small builders make the catalogue,
 * profile and adapter. cells() reads the grid back through returnCoinAndCoinsForYearFromPosition,
 * so the assertions compare plain "year mintmark mintType" strings.
 */
package com.velvavik.LuckyCoin.ui.coins.years

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.LuckyCoin.db.ImageManager
import com.velvavik.LuckyCoin.AppTest
import com.velvavik.LuckyCoin.ui.coins.Coin
import com.velvavik.LuckyCoin.ui.coins.CoinsForYear
import com.velvavik.LuckyCoin.ui.coins.Country
import com.velvavik.LuckyCoin.ui.coins.UserCoin
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear
import com.velvavik.LuckyCoin.ui.settings.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.Calendar
import java.util.Date

class YearCategoryRecyclerViewAdapterTest : AppTest() {

    /**
     * One country with one category and one sub-category, so the adapter's category and
     * sub-category indexes of 0 and 0 both point at them.
     */
    private val usa = country("USA", category("Cents", 1.0, subCategory("Lincoln", 2010, 2011, 3)))

    /**
     * The id is "$mintmark $mintType", which is what cells() prints. The name stays null unless
     * given, so matching by id and matching by name can both be exercised.
     */
    private fun coin(mintmark: String, mintType: String = "circulated", name: String? = null) =
        Coin(mintmark, 1000, null, null, mintType, name, "$mintmark $mintType", null, null, null, null, null, null, null)

    /**
     * The three ids are set after construction so every year record belongs to the same
     * sub-category as usa.
     */
    private fun year(year: Int, vararg coins: Coin) = CoinsForYear(arrayListOf(*coins), Date(), year, null, null, null, null, null)
        .apply { countryID = "USA"; categoryID = "Cents"; subCategoryID = "Lincoln" }

    /**
     * newest is a nullable Boolean, so a later test can set it to null and see that null orders
     * oldest first, like false.
     */
    private fun profile(type: String, proofs: Boolean = false, specimens: Boolean = false, newest: Boolean? = false) =
        Profile("uid", ArrayList(), "ann@example.com").apply {
            collectionType = type; collectingProofs = proofs; collectingSpecimens = specimens; startListFromNewest = newest
        }

    /**
     * Both listener callbacks return null: these tests only read positions and never tap a cell.
     */
    private fun adapter(years: List<CoinsForYear>, profile: Profile?, userCoins: List<UserCoinsForYear> = emptyList()) =
        YearCategoryRecyclerViewAdapter(usa, 0, 0, years, userCoins, profile, object : YearCategoryRecyclerViewAdapter.YearSelectionRecyclerViewClickListener {
            override fun listItemClicked(country: Country, index: Int, imageData: Bitmap): Float? = null
            override fun listItemPressed(country: Country, index: Int, imageData: Bitmap): Float? = null
        }, app)

    /** What the grid shows, cell by cell, as "year mintmark mintType". */
    private fun YearCategoryRecyclerViewAdapter.cells() = (0 until itemCount).map {
        // The !! calls rely on every position below itemCount resolving to both a coin and a year.
        val (coin, coinsForYear) = returnCoinAndCoinsForYearFromPosition(it)
        "${coinsForYear!!.year} ${coin!!.id}"
    }

    /**
     * The 2010 year holds one coin of each mint type, so each collection type's filter shows in
     * the cells. The third year is always next calendar year, and it never yields a cell in the
     * assertions below.
     */
    private val years = listOf(
        year(2010, coin("P"), coin("D"), coin("S", "proof"), coin("W", "specimen"), coin("D", "variety"),
            coin("D", "error"), coin("S", "proofVariety"), coin("W", "specimenError")),
        year(2011, coin("D")),
        year(Calendar.getInstance().get(Calendar.YEAR) + 1, coin("P")),
    )

    @Test
    fun showsTheCoinsOfTheCollectionTypeWithItsProofsAndSpecimensUpToThisYear() {
        // With no profile the grid matches "mintmarks" without proofs: every circulated mintmark,
        // and none of the future year's coins.
        val base = listOf("2010 P circulated", "2010 D circulated")
        assertEquals(base + "2011 D circulated", adapter(years, null).cells())
        // "onePerYear" keeps only the first circulated coin of each year, here 2010 P and not 2010
        // D.
        assertEquals(listOf("2010 P circulated", "2011 D circulated"), adapter(years, profile("onePerYear")).cells())
        // The proofs and specimens switches add the plain proof and specimen coins, but still not
        // proofVariety or specimenError.
        assertEquals(listOf("2010 P circulated", "2010 S proof", "2010 W specimen", "2011 D circulated"),
            adapter(years, profile("onePerYear", proofs = true, specimens = true)).cells())
        // "mintmarks" keeps every circulated mintmark, and the proofs switch adds the plain proof.
        assertEquals(base + "2010 S proof" + "2011 D circulated", adapter(years, profile("mintmarks", proofs = true)).cells())
        // Varieties are added, including proofVariety, but the plain error and specimenError are
        // not. Cells within a year keep catalogue order, skipping the filtered coins.
        assertEquals(base + listOf("2010 S proof", "2010 W specimen", "2010 D variety", "2010 S proofVariety", "2011 D circulated"),
            adapter(years, profile("mintmarksAndVarieties", proofs = true, specimens = true)).cells())
        // With specimens on but proofs off, both proof types drop out, and both error types now
        // appear.
        assertEquals(base + listOf("2010 W specimen", "2010 D variety", "2010 D error", "2010 W specimenError", "2011 D circulated"),
            adapter(years, profile("mintmarksVarietiesAndErrors", specimens = true)).cells())
        // The "everything" type yields no cells at all in this adapter.
        assertEquals(0, adapter(years, profile("everything")).itemCount)
    }

    @Test
    fun newestFirstReversesTheYearsAndPositionsPastTheEndMapToNothing() {
        val profile = profile("mintmarks", newest = true)
        val newestFirst = adapter(years, profile)
        // Years are reversed, but coins inside a year keep catalogue order, P before D.
        assertEquals(listOf("2011 D circulated", "2010 P circulated", "2010 D circulated"), newestFirst.cells())
        // Position 3 equals itemCount, so it maps to a pair of nulls rather than throwing.
        assertEquals(Pair(null, null), newestFirst.returnCoinAndCoinsForYearFromPosition(3))

        // The same adapter changes its order once the flag changes, so the flag is read from the
        // profile on each lookup.
        profile.startListFromNewest = null
        assertEquals(listOf("2010 P circulated", "2010 D circulated", "2011 D circulated"), newestFirst.cells())
    }

    @Test
    fun findsTheUsersCoinByNameOrIdMintTypeAndMintmark() {
        // This coin's name "Wheat" matches a stored coin whose id is also "Wheat", although its
        // own id is "D circulated".
        val wheat = coin("D", name = "Wheat")
        val collected = listOf(
            UserCoin("D", "circulated", "Wheat", arrayListOf(), null, null),
            UserCoin("P", "circulated", "P circulated", arrayListOf(), null, null),
        )
        val record2010 = UserCoinsForYear("USA", "Cents", "Lincoln", 2010, ArrayList(collected), Date(), "uid")
        // This record also holds 2011 but belongs to the Indian sub-category. It is listed first,
        // so a match has to check the sub-category and not just the year.
        val otherSubCategory = UserCoinsForYear("USA", "Cents", "Indian", 2011, arrayListOf(collected[1]), Date(), "uid")
        val adapter = adapter(years, profile("mintmarks"), listOf(otherSubCategory, record2010))
        val (y2010, y2011) = years

        // Matched by name, because the catalogue coin's name equals the stored coin's id, with the
        // same mintmark and mint type.
        assertEquals(Pair(collected[0], record2010), adapter.returnUserCoinAndUserCoinsForYear(wheat, y2010))
        // With no name, the id "P circulated" is used and matches the second stored coin.
        assertEquals(Pair(collected[1], record2010), adapter.returnUserCoinAndUserCoinsForYear(coin("P"), y2010))
        // The year record is still returned even when no coin in it matches. "D circulated" is not
        // the id of either stored coin.
        assertEquals(Pair(null, record2010), adapter.returnUserCoinAndUserCoinsForYear(coin("D"), y2010))
        // Same name and mintmark but the proof mint type, so there is no match.
        assertEquals(Pair(null, record2010), adapter.returnUserCoinAndUserCoinsForYear(coin("D", "proof", "Wheat"), y2010))
        // Same name and mint type but mintmark S, so there is no match.
        assertEquals(Pair(null, record2010), adapter.returnUserCoinAndUserCoinsForYear(coin("S", name = "Wheat"), y2010))
        // Lincoln has no 2011 record, and the Indian 2011 record is ignored, so both values are
        // null.
        assertEquals(Pair(null, null), adapter.returnUserCoinAndUserCoinsForYear(coin("P"), y2011))
    }

    @Test
    fun aReusedRowKeepsItsOwnTitleAndImageWithOrWithoutAProfile() {
        val images = ImageManager(app)
        // Coin P's image exists only in Storage under the sub-category path, so it has to be
        // downloaded.
        FirebaseStorage.getInstance().reference.child("USA/Cents/Lincoln/" + images.getImageFileName(true, "USA", "Cents", "Lincoln", "p"))
            .putBytes(png())
        val local = images.getImageFileName(false, "USA", "Cents", "Lincoln", "s")
        // Coin S's image is a 16-pixel bitmap saved to internal storage, so it loads locally.
        images.saveToInternalStorage(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888), local)
        val coins = listOf(coin("P").apply { customImageName = "p" }, coin("D"), coin("S").apply { customImageName = "s" })
        val grid = oneRowList(adapter(listOf(year(2010, *coins.toTypedArray())), null))
        // Remember the holder that first shows position 0, the P coin.
        val holder = grid.findViewHolderForAdapterPosition(0) as YearCategorySelectionViewHolder
        assertEquals("2010-P", holder.coinTitle.text.toString())

        // Scrolled to the end, the first row's holder shows the third coin before the first coin's
        // image arrives.
        grid.scrollBy(0, 10_000)
        // The same holder object has been rebound to position 2, the S coin.
        assertSame(holder, grid.findViewHolderForAdapterPosition(2))
        // Runs the pending work, including the late download of P's image.
        await { true }
        // The late P download must not overwrite the rebound holder's title or image.
        assertEquals("2010-S", holder.coinTitle.text.toString())
        // The widths match the local 16-pixel bitmap, so the image shown is S's, not P's.
        assertEquals(images.getImageFromInternalStorage(local)!!.width, (holder.imageView.drawable as BitmapDrawable).bitmap.width)
    }
}
