/*
 * Defines Room access to SubCategoryPricing rows: lookups for one subcategory and for a whole
 * category, each as a one-shot call and as observed LiveData. The inserts from CoinPricingRepo use
 * REPLACE, so a second download of the same pricing overwrites the stored row.
 */
package com.velvavik.LuckyCoin.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velvavik.LuckyCoin.ui.coins.detailCoin.SubCategoryPricing

@Dao
interface CoinPricingDao {

    @Query("select * from SubCategoryPricing")
    fun loadAll(): LiveData<List<SubCategoryPricing>>

    /**
     * Filters by subCategoryID alone and returns a single row; must be called off the main thread.
     */
    @Query("select * from SubCategoryPricing where subCategoryID == :subCategoryID")
    fun loadCoinPricingForSubCategory(countryID: String, categoryID: String, subCategoryID: String): SubCategoryPricing

    @Query("select * from SubCategoryPricing where subCategoryID == :subCategoryID")
    fun loadLivePricingForSubCategory(countryID: String, categoryID: String, subCategoryID: String): LiveData<SubCategoryPricing>

    /**
     * Returns the pricing of every subcategory that belongs to the given category and country.
     */
    @Query("select * from SubCategoryPricing where categoryID == :categoryID AND countryID == :countryID")
    fun loadCoinPricingForCategory(countryID: String, categoryID: String): List<SubCategoryPricing>

    @Query("select * from SubCategoryPricing where categoryID == :categoryID AND countryID == :countryID")
    fun loadLivePricingForCategory(countryID: String, categoryID: String): LiveData<List<SubCategoryPricing>>

    /**
     * Replaces the row with the same primary key, so downloading the pricing again overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSubCategoryCoinPricing(subCategoryPricing: SubCategoryPricing): Long

    /**
     * Writes over the row found by primary key; a row that does not exist is not created.
     */
    @Update
    fun updateSubCategoryCoinPricing(subCategoryPricing: SubCategoryPricing)

    @Delete
    fun deleteSubCategoryCoinPricing(subCategoryPricing: SubCategoryPricing)
}
