/*
 * Drives the coins tab in MainActivity over categories stored in Room. It checks which categories
 * and countries are listed and in what order, what a row tap starts, and how the spinner rewrites
 * the default country both locally and in Firestore. It also checks that a recycled row holder
 * never shows a count computed for its earlier category.
 */
package com.velvavik.LuckyCoin.ui.coins

import android.graphics.Bitmap
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.LuckyCoin.MainActivity
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.UserManager
import com.velvavik.LuckyCoin.db.ImageManager
import com.velvavik.LuckyCoin.db.LuckyCoinDatabase
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.ui.coins.category.CoinsFragment
import com.velvavik.LuckyCoin.ui.coins.category.ListSelectionRecyclerViewAdapter
import com.velvavik.LuckyCoin.ui.coins.category.ListSelectionViewHolder
import com.velvavik.LuckyCoin.ui.coins.subCategory.SubCategoryActivity
import com.velvavik.LuckyCoin.ui.settings.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class CoinsTabTest : CatalogueTest() {

    /**
     * Reads the stored profile's default country through the repository; the checks below poll it
     * with await because the spinner's choice is not saved at once.
     */
    private fun defaultCountry() = background { ProfileRepo(app).getUserProfile() }.defaultCountryID

    @Test
    fun listsTheDefaultCountrysCategoriesByValueAndTheSpinnerChangesTheCountry() {
        // With defaultCountryID null, the assertions expect USA to be selected and then written
        // back as the default.
        val uid = signUp { defaultCountryID = null }.documentID
        val hidden = category("Half cents", 0.005, subCategory("Liberty", 1793, 1857, 9)).apply { shouldDisplay = false }
        val usa = country("USA", category("Dimes", 0.1, subCategory("Roosevelt", 1946, -1, 2)), hidden,
            category("Cents", 0.01, subCategory("Lincoln", 2010, -1, 4)))
        val canada = country("Canada", category("Loonies", 1.0, subCategory("Loon", 1987, -1, 3)))
        val mexico = country("Mexico").apply { shouldDisplay = false }
        background { listOf(usa, canada, mexico).forEach { LuckyCoinDatabase.getInstance(app).countryDao().insertCountry(it) } }
        storeUserCoins("Lincoln", 2010, coin("P"))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as CoinsFragment
        val list = activity.findViewById<RecyclerView>(R.id.categories_recyclerview)
        await { list.adapter != null }
        // Half cents is hidden, and Cents at 0.01 comes before Dimes at 0.1, although the country
        // lists Dimes first.
        assertEquals(listOf("Cents", "Dimes"), list.texts(R.id.yearString))
        // Only the Lincoln 2010 P coin is stored, so Cents shows 1 of 4, and 1 / 4 prints as
        // 25.0%.
        awaitEquals(listOf("1 of 4 coins (25.0%)", "0 of 2 coins (0.0%)")) { list.texts(R.id.mintageNumber) }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val subCategories = shadowOf(activity).nextStartedActivity
        assertEquals(SubCategoryActivity::class.java.name, subCategories.component!!.className)
        // The extras carry the whole country and an index into its categories, and that index must
        // land on Dimes, the tapped second row.
        val tapped = subCategories.getParcelableExtra<Country>("country")!!.categories[subCategories.getIntExtra("categoryIndex", -1)]
        assertEquals("Dimes", tapped.id)

        // Reading spinnerView throws until the fragment has set it, hence the wait inside
        // runCatching.
        await { runCatching { fragment.spinnerView }.isSuccess }
        val spinner = fragment.spinnerView
        // Mexico's shouldDisplay false keeps it out of the spinner.
        assertEquals(listOf("Canada", "USA"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        assertEquals("USA", spinner.selectedItem)
        await { defaultCountry() == "USA" }
        // Position 0 is Canada, and the choice must reach both the local profile and the Firestore
        // users document.
        spinner.setSelection(0)
        await { defaultCountry() == "Canada" }
        val stored = UserManager.db.collection("users").document(uid).get().result.toObject(Profile::class.java)!!
        assertEquals("Canada", stored.defaultCountryID)
        awaitEquals(listOf("Loonies")) { list.texts(R.id.yearString) }
    }

    @Test
    fun aReusedRowShowsOnlyItsOwnCategorysCount() {
        signUp()
        val usa = country("USA", category("A", 1.0, subCategory("a", 2000, 2001, 4)), category("B", 1.0, subCategory("b", 2000, 2001, 2)),
            category("C", 1.0, subCategory("c", 2000, 2001, 3)))
        val images = ImageManager(app)
        listOf("A", "B", "C").forEach { images.saveToInternalStorage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), images.getImageFileName(false, "USA", it)) }
        val grid = oneRowList(ListSelectionRecyclerViewAdapter(usa, object : ListSelectionRecyclerViewAdapter.ListSelectionRecyclerViewClickListener {
            override fun listItemClicked(country: Country, index: Int) {}
        }, app))
        val holder = grid.findViewHolderForAdapterPosition(0) as ListSelectionViewHolder
        val main = shadowOf(Looper.getMainLooper())
        // Waits until the first row's count is queued, then reuses its holder for the third row.
        for (i in 0..1000) if (main.isIdle) Thread.sleep(10) else break
        grid.scrollBy(0, 10_000)
        // assertSame shows that the scroll rebound row A's holder to category C.
        assertSame(holder, grid.findViewHolderForAdapterPosition(2))
        main.runOneTask()
        // 0 of 4 is category A's count. runOneTask ran the task queued for A, and that task must
        // not write into the holder now showing C.
        assertNotEquals("0 of 4 coins (0.0%)", holder.listPosition.text.toString())
        awaitEquals("0 of 3 coins (0.0%)") { holder.listPosition.text.toString() }
    }
}
