/*
 * Lists the subcategories of one category of a country received through the launching intent,
 * sorted by a country-dependent comparator, and opens YearsActivity when one is tapped. onCreate
 * sorts the category's subCategories in place before building the adapter and records an analytics
 * event. Once the observed profile arrives, it either gives the list full size for pro users or
 * loads a banner ad. Leaving by back or up returns the same Country, now carrying the sorted list,
 * as the activity result.
 */
package com.velvavik.LuckyCoin.ui.coins.subCategory

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvavik.LuckyCoin.databinding.FragmentSubcategoryBinding
import com.velvavik.LuckyCoin.ui.coins.Country
import com.velvavik.LuckyCoin.ui.coins.SubCategory
import com.velvavik.LuckyCoin.ui.coins.category.CoinsViewModel
import com.velvavik.LuckyCoin.ui.coins.years.YearsActivity
import java.util.Calendar
import java.util.Comparator

class SubCategoryActivity : AppCompatActivity(),
    SubCategorySelectionRecyclerViewAdapter.SubCategorySelectionRecyclerViewClickListener {
    lateinit var binding: FragmentSubcategoryBinding
    private val viewModel: CoinsViewModel by viewModels()
    val tag = "SubCategoryActivity"
    lateinit var country: Country
    var categoryIndex: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentSubcategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The "country" extra is required and the !! throws if it is missing; categoryIndex
        // defaults to 0 and must be a valid index into country.categories, as every later lookup
        // assumes.
        country = intent.getParcelableExtra("country")!!
        categoryIndex = intent.getIntExtra("categoryIndex", 0)
        title = country.categories.get(categoryIndex).name
            ?: country.categories.get(categoryIndex).id

        // Sorting mutates the list held by this Country, so both the adapter built next and the
        // Country returned in onBackPressed see the new order.
        country.categories.get(categoryIndex).subCategories.sortWith(myCustomComparator)

        binding.subcategoriesRecyclerview.layoutManager = LinearLayoutManager(this)

        binding.subcategoriesRecyclerview.adapter =
            SubCategorySelectionRecyclerViewAdapter(
                country,
                categoryIndex,
                this@SubCategoryActivity,
                this
            )

        binding.progressBar.visibility = View.INVISIBLE

        // Logs a SELECT_CONTENT event for the opened category, with its id as item id and its
        // name, or its id when the name is null, as item name.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, country.categories.get(categoryIndex).id)
        bundle.putString(
            FirebaseAnalytics.Param.ITEM_NAME,
            country.categories.get(categoryIndex).name
                ?: country.categories.get(categoryIndex).id
        )
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        Log.d(tag, "SubCategoryActivity Created")
        // A null profile is ignored, leaving no ad requested and the list layout unchanged until a
        // non-null value is observed.
        viewModel.profile.observe(this, { thisProfile ->
            if (thisProfile != null) {
                val doesHaveProVersion = thisProfile.doesHaveProVersion()
                if (doesHaveProVersion) {
                    // Pro users get no ad request; instead the list is given match-parent size in
                    // both directions.
                    val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    binding.subcategoriesRecyclerview.layoutParams = params

                } else {
                    val adRequest = AdRequest.Builder().build()
                    binding.adView2.loadAd(adRequest)
                    binding.adView2.adListener = object : AdListener() {
                        override fun onAdLoaded() {

                        }

                        // A failed ad load gives the list the same match-parent layout as the pro
                        // branch.
                        override fun onAdFailedToLoad(adError: Int) {
                            // Code to be executed when an ad request fails.
                            val params = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            binding.subcategoriesRecyclerview.layoutParams = params

                        }

                        override fun onAdOpened() {
                        }

                        override fun onAdClicked() {
                        }

                        override fun onAdClosed() {
                        }
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the adapter every time the activity comes to the foreground, which includes
        // right after onCreate, so the list is bound from the current country each time.
        binding.subcategoriesRecyclerview.adapter =
            SubCategorySelectionRecyclerViewAdapter(
                country,
                categoryIndex,
                this@SubCategoryActivity,
                this
            )
    }

    override fun onBackPressed() {
        val bundle = Bundle()
        bundle.putParcelable("country", country)
        val returnIntent = Intent()
        returnIntent.putExtras(bundle)
        // The result must be set before super.onBackPressed finishes the activity, otherwise the
        // caller would not receive the Country.
        setResult(
            RESULT_OK,
            returnIntent
        ) // Activity.RESULT_OK is an int = -1 and Activity.RESULT_CANCELED = 0

        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes the toolbar up arrow through onBackPressed so that it also returns the Country as
        // the result.
        onBackPressed()
        return true
    }

    /**
     * Non-EU order: highest value first, then latest end year, then latest start year.
     */
    private val myCustomComparator = Comparator<SubCategory> { a, b ->
        if (country.documentID == "European Union") {
            // For the European Union country, subcategories are ordered alphabetically ascending
            // by name, or by id when the name is null, using plain String comparison.
            if ((a.name ?: a.id) > (b.name ?: b.id)) 1 else if ((a.name ?: a.id) < (b.name ?: b.id)) -1 else 0
        } else {

            // A null subcategory value falls back to the category's value. For example, with a
            // category value of 2.0, a null a.value and a b.value of 1.0 give 2.0 > 1.0, so the
            // comparator returns -1 and a comes first.
            val aValue = a.value ?: country.categories.get(categoryIndex).value
            val bValue = b.value ?: country.categories.get(categoryIndex).value

            // a value of -1.0 falls back to the category's value
            val aSortValue = if (aValue == -1.0) {
                country.categories.get(categoryIndex).value
            } else {
                aValue
            }
            // a value of -1.0 falls back to the category's value
            val bSortValue = if (bValue == -1.0) {
                country.categories.get(categoryIndex).value
            } else {
                bValue
            }

            if (aSortValue > bSortValue) {
                -1
            } else if (aSortValue < bSortValue) {
                1
            } else {
                val aEndYear = a.endYear
                val bEndYear = b.endYear
                // an open end year (-1) counts as next year; equal end years are then ordered by start year
                val aSortEndYear = if (aEndYear == -1) {
                    // For example, when values tie, an end year of -1 becomes the current year + 1
                    // and so sorts before a subcategory whose end year is the current year or
                    // earlier.
                    Calendar.getInstance().get(Calendar.YEAR) + 1
                } else aEndYear
                val bSortEndYear = if (bEndYear == -1) {
                    Calendar.getInstance().get(Calendar.YEAR) + 1
                } else bEndYear
                if (aSortEndYear == bSortEndYear) {
                    // Equal end years fall back to start year, latest first; fully equal items
                    // return 0, and sortWith is stable, so they keep their existing order.
                    if (a.startYear > b.startYear) {
                        -1
                    } else if (a.startYear < b.startYear) {
                        1
                    } else {
                        0
                    }
                } else {
                    if (aSortEndYear > bSortEndYear) {
                        -1
                    } else {
                        1
                    }
                }
            }
        }
    }



    private fun showListDetail(country: Country?, categoryIndex: Int, subCategoryIndex: Int) {
        val intent = Intent(applicationContext,
            YearsActivity::class.java)
        intent.putExtra("country", country)
        intent.putExtra("categoryIndex", categoryIndex)
        intent.putExtra("subCategoryIndex", subCategoryIndex)
        startActivity(intent)
    }

    /**
     * Adapter callback for a tapped row; it forwards the country and both indices unchanged to
     * YearsActivity under the "country", "categoryIndex" and "subCategoryIndex" extras.
     */
    override fun listItemClicked(country: Country?, categoryIndex: Int, subCategoryIndex: Int) {
        showListDetail(country, categoryIndex, subCategoryIndex)
    }
}
