/*
 * Opens SubCategoryActivity the way a category tap does, with a parcelled country and a category
 * index. It checks which subcategories are listed, in what order and with what years and counts,
 * how the list grows when the banner ad fails, and what a row tap starts.
 */
package com.velvavik.LuckyCoin.ui.coins

import android.content.Intent
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.google.android.gms.ads.AdRequest
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.ui.coins.subCategory.SubCategoryActivity
import com.velvavik.LuckyCoin.ui.coins.years.YearsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SubCategoryTest : CatalogueTest() {

    private fun open(country: Country, categoryIndex: Int): SubCategoryActivity {
        val intent = Intent(app, SubCategoryActivity::class.java)
            .putExtra("country", country).putExtra("categoryIndex", categoryIndex)
        return Robolectric.buildActivity(SubCategoryActivity::class.java, intent).setup().get()
    }

    private fun SubCategoryActivity.names() = binding.subcategoriesRecyclerview.texts(R.id.subCategoryName)

    /**
     * Passes 1 as the last subCategory argument and sets the value, which the ordering test
     * varies.
     */
    private fun sub(id: String, value: Double?, startYear: Int, endYear: Int) =
        subCategory(id, startYear, endYear, 1).apply { this.value = value }

    @Test
    fun showsTheShownSubcategoriesWithYearsAndCountsAndOpensTheTappedOnesYears() {
        signUp()
        storeUserCoins("Lincoln", 2010, coin("P"))
        val indian = sub("Indian", 0.5, 1859, 1909).apply { shouldDisplay = false }
        val cents = category("Cents", 0.01, subCategory("Wheat", 1909, 1958, 100), indian, subCategory("Lincoln", 2010, -1, 4))
        // Index 1 picks Cents, because the hidden Dimes still holds index 0 in the country's list.
        val activity = open(country("USA", category("Dimes", 0.1).apply { shouldDisplay = false }, cents), 1)
        val list = activity.binding.subcategoriesRecyclerview

        assertEquals("Cents", activity.title)
        // Indian is hidden, and Lincoln, which ends at -1, comes before Wheat, which ends in 1958.
        assertEquals(listOf("Lincoln", "Wheat"), activity.names())
        // An end year of -1 prints as Present.
        assertEquals(listOf("2010 - Present", "1909 - 1958"), list.texts(R.id.subCategoryYears))
        awaitEquals(listOf("1 of 4 coins (25.0%)", "0 of 100 coins (0.0%)")) { list.texts(R.id.subCategoryUserStats) }

        val ad = activity.binding.adView2
        await { ad.adListener != null }
        // The list starts with a fixed height and fills the parent after the ad fails to load.
        assertNotEquals(MATCH_PARENT, list.layoutParams.height)
        ad.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR)
        assertEquals(MATCH_PARENT, list.layoutParams.height)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val years = shadowOf(activity).nextStartedActivity
        assertEquals(YearsActivity::class.java.name, years.component!!.className)
        val category = years.getParcelableExtra<Country>("country")!!.categories[years.getIntExtra("categoryIndex", -1)]
        // subCategoryIndex is looked up in the parcelled category's subCategories and must name
        // Wheat, the tapped second row.
        assertEquals("Wheat", category.subCategories[years.getIntExtra("subCategoryIndex", -1)].id)
    }

    @Test
    fun ordersByValueThenEndYearThenStartYearAndTheEuropeanUnionByName() {
        signUp()
        val cents = category("Cents", 1.0, sub("b", null, 1990, 2005), sub("g", 0.5, 2000, -1), sub("e", 1.0, 1995, 2010),
            sub("a", 5.0, 1990, 2000), sub("c", -1.0, 2015, 2020), sub("f", 1.0, 2001, 2010), sub("d", 1.0, 2000, -1))
        // The expected order is by value, highest first, with b (null) and c (-1.0) ranked at 1.0,
        // the category's own value. So a comes first at 5.0. Then d, c, f, e and b follow by end
        // year with -1 first (present, 2020, 2010, 2010, 2005), and f comes before e by start
        // year, 2001 over 1995. g comes last at 0.5.
        assertEquals(listOf("a", "d", "c", "f", "e", "b", "g"), open(country("USA", cents), 0).names())

        val euro = category("Euro", 1.0, sub("Malta", 9.0, 2008, -1), sub("Austria", 0.5, 2002, 2003), sub("Greece", 2.0, 2002, -1))
        // In the European Union the names alone decide, so Malta's 9.0 does not move it up.
        assertEquals(listOf("Austria", "Greece", "Malta"), open(country("European Union", euro), 0).names())

        // 32 rows make the sort merge runs, which throws when ties don't compare as equal.
        fun ties() = category("Ties", 1.0, *Array(32) { sub("${it % 3}", 1.0, 2000 + it % 3, -1) })
        // Ids 0, 1 and 2 differ only in start year (2000, 2001, 2002), so a later start goes with
        // a larger id. Ordering by start year, latest first, therefore gives names
        // sortedDescending, while the European Union gives names sorted.
        val names = ties().subCategories.map { it.id }
        assertEquals(names.sortedDescending(), open(country("USA", ties()), 0).names())
        assertEquals(names.sorted(), open(country("European Union", ties()), 0).names())
    }
}
