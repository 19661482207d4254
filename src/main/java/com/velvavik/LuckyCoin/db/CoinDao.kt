/*
 * Defines the Room queries and writes for stored CoinsForYear rows. Methods returning LiveData are
 * observed: Room runs them in the background and sends a new result each time the table changes.
 * Methods returning plain values run on the calling thread, which by Room's default must not be
 * the main thread.
 */
package com.velvavik.LuckyCoin.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velvavik.LuckyCoin.ui.coins.CoinsForYear

@Dao
interface CoinDao {
    @Query("select * from CoinsForYear")
    fun loadAll(): LiveData<List<CoinsForYear>>

    /**
     * Returns every year row of one country and category, from all of its subcategories.
     */
    @Query("select * from CoinsForYear where countryID == :countryID AND categoryID == :categoryID")
    fun loadCoinsForCategory(countryID: String, categoryID: String): List<CoinsForYear>

    /**
     * Matches on subCategoryID and year only and returns the single row for that pair.
     */
    @Query("select * from CoinsForYear where subCategoryID == :subCategoryID AND year == :year")
    fun loadCoinsForYear(
        countryID: String,
        categoryID: String,
        subCategoryID: String,
        year: Int
    ): CoinsForYear

    @Query("select * from CoinsForYear where countryID == :countryID AND categoryID == :categoryID AND subCategoryID == :subCategoryID")
    fun loadCoinsForSubCategory(
        countryID: String,
        categoryID: String,
        subCategoryID: String
    ): List<CoinsForYear>

    /**
     * Selects by the same columns as loadCoinsForYear, but as LiveData that updates when the row
     * changes.
     */
    @Query("select * from CoinsForYear where subCategoryID == :subCategoryID AND year == :year")
    fun loadLiveCoinsForYear(
        countryID: String,
        categoryID: String,
        subCategoryID: String,
        year: Int
    ): LiveData<CoinsForYear>

    @Query("select * from CoinsForYear where countryID == :countryID AND categoryID == :categoryID AND subCategoryID == :subCategoryID")
    fun loadLiveCoinsForSubCategory(
        countryID: String,
        categoryID: String,
        subCategoryID: String
    ): LiveData<List<CoinsForYear>>

    /**
     * Returns the new rowid. A row whose primary key already exists is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCoinsForYear(coinsForYear: CoinsForYear): Long

    /**
     * Room matches the stored row by primary key; if no row matches, nothing changes.
     */
    @Update
    fun updateCoinsForYear(coinsForYear: CoinsForYear)

    /**
     * Deletes the row with this object's primary key, whatever its other fields hold.
     */
    @Delete
    fun deleteCoinsForYear(coinsForYear: CoinsForYear)
}
