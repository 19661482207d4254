/*
 * Keeps locally stored subcategory pricing up to date from Firestore and serves it to callers. A
 * download walks each country's categories and subcategories and reads one pricing document per
 * subcategory from the "_pricing" subcollection under coins/<countryID>. Each result that converts
 * to SubCategoryPricing is written to Room with a REPLACE insert inside a coroutine. Reads go
 * straight to the DAO, so LiveData observers see the new pricing once that insert has finished.
 */
package com.velvavik.LuckyCoin.db

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import com.velvavik.LuckyCoin.UserManager
import com.velvavik.LuckyCoin.ui.coins.Country
import com.velvavik.LuckyCoin.ui.coins.SubCategory
import com.velvavik.LuckyCoin.ui.coins.detailCoin.SubCategoryPricing
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CoinPricingRepo(val context: Context) {

    /**
     * Uses the shared database instance from LuckyCoinDatabase.getInstance, so every repo writes
     * to the same tables.
     */
    private var db: LuckyCoinDatabase = LuckyCoinDatabase.getInstance(context)
    private var coinPricingDao: CoinPricingDao = db.coinPricingDao()
    private val tag = "CoinPricingRepo"

    private fun addCoinPricingInLocalDatabase(subCategoryPricing: SubCategoryPricing) {
        coinPricingDao.insertSubCategoryCoinPricing(subCategoryPricing)
    }

    fun loadLivePricingForSubCategory(countryID: String, categoryID: String, subCategoryID: String): LiveData<SubCategoryPricing> {
        return coinPricingDao.loadLivePricingForSubCategory(countryID, categoryID, subCategoryID)
    }

    /**
     * Runs the query synchronously, so callers must be off the main thread.
     */
    fun loadCoinPricingForSubCategory(countryID: String, categoryID: String, subCategoryID: String): SubCategoryPricing {
        return coinPricingDao.loadCoinPricingForSubCategory(countryID, categoryID, subCategoryID)
    }

    private fun loadCoinPricingForCategory(countryID: String, categoryID: String): List<SubCategoryPricing> {
        return coinPricingDao.loadCoinPricingForCategory(countryID, categoryID)
    }

    private fun returnPricingDocName(countryID: String, categoryID: String, subCategoryID: String): String {
        // Builds the Firestore document id, e.g. countryID "de", categoryID "c1", subCategoryID
        // "s2" gives "de_c1_s2_values".
        return "${countryID}_${categoryID}_${subCategoryID}_values"
    }

    fun downloadUpdatedPricingForCountries(countries: List<Country>) {
        for (country in countries) {
            downloadUpdatedPricingForCountry(country)
        }
    }


    /**
     * Starts one Firestore read per subcategory and returns at once; the reads finish later and in
     * no set order.
     */
    fun downloadUpdatedPricingForCountry(country: Country) {
        //Download pricing for each subcategory of each category
        for (category in country.categories) {
            for (subCategory in category.subCategories) {
                downloadUpdatedPricingForSubCategory(country.documentID, category.id, subCategory) {
                    //Nothing to do with the result here
                }
            }
        }
    }

    private fun downloadUpdatedPricingForSubCategory(countryID: String, categoryID: String, subCategory: SubCategory, callback: (SubCategoryPricing?) -> Unit) {
        val id = subCategory.id
        // The read is asynchronous; the listener runs on completion, whether it succeeded or
        // failed.
        UserManager.db.collection("coins").document(countryID)
            .collection("_pricing")
            .document(returnPricingDocName(countryID, categoryID, id))
            .get()
            .addOnCompleteListener { task ->
                //Download succeeded, store the pricing locally
                if (task.isSuccessful) {
                    // A missing document or one that cannot be mapped gives null here, and nothing
                    // is stored.
                    val subCategoryPricing = task.result?.toObject(SubCategoryPricing::class.java)
                    Log.d(tag, "Got subCategoryPricing from firestore")
                    if (subCategoryPricing != null) {
                        Log.d(tag, "subCategoryPricing exists from firestore with subscription")
                        callback(subCategoryPricing)
                        // The insert runs off the main thread because Room rejects main-thread
                        // access; the callback above is called before the row is stored.
                        GlobalScope.launch {
                            addCoinPricingInLocalDatabase(subCategoryPricing)
                        }
                    }
                    callback(null)
                } else {
                    Log.d(tag, "did not get subCategoryPricing from firestore")
                    callback(null)
                }
            }
    }
}
