/*
 * Declares the per-year coin queries Room implements over UserCoinsForYear: one upsert, and reads
 * by full key, by subcategory or for all of a user's rows. Reads come as LiveData, which
 * re-queries after table writes, and the list queries also come as a blocking List for background
 * work.
 */
package com.velvavik.LuckyCoin.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear

/**
 * Room DAO for the user's coins, one row per country, category, subcategory, year and user. Every
 * query is filtered by userID, so accounts sharing the device see only their own rows.
 */
@Dao
interface UserCoinDao {
    /**
     * Replaces the row with the same key, so saving or downloading a year again overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserCoinsForYear(userCoinsForYear: UserCoinsForYear): Long

    /**
     * Emits null while the user has no coins stored for that year.
     */
    @Query("select * from UserCoinsForYear where country == :country AND category == :category AND subCategory == :subCategory AND year == :year AND userID == :userID")
    fun loadLiveUserCoinsForYear(
        country: String,
        category: String,
        subCategory: String,
        year: Int,
        userID: String
    ): LiveData<UserCoinsForYear?>

    /**
     * Every country, category, subcategory and year the user has stored; an empty list, not null,
     * when there are none.
     */
    @Query("select * from UserCoinsForYear where userID == :userID")
    fun loadAllLive(userID: String): LiveData<List<UserCoinsForYear>>

    @Query("select * from UserCoinsForYear where userID == :userID")
    fun loadAll(userID: String): List<UserCoinsForYear>

    /**
     * Leaves year out of the filter, so each stored year of this subcategory is one item, in no
     * guaranteed order.
     */
    @Query("select * from UserCoinsForYear where country == :countryID AND category == :categoryID AND subCategory == :subCategoryID AND userID == :userID")
    fun loadLiveUserCoinsForSubCategory(
        countryID: String,
        categoryID: String,
        subCategoryID: String,
        userID: String
    ): LiveData<List<UserCoinsForYear>>

    /**
     * Blocking form of the query above; it throws on the main thread.
     */
    @Query("select * from UserCoinsForYear where country == :countryID AND category == :categoryID AND subCategory == :subCategoryID AND userID == :userID")
    fun loadUserCoinsForSubCategory(
        countryID: String,
        categoryID: String,
        subCategoryID: String,
        userID: String
    ): List<UserCoinsForYear>
}
