/*
 * Defines Room access to Country rows. loadAll and loadLiveCountry give LiveData that Room
 * refreshes when the table changes. loadAllImmediate and loadCountry return at once on the calling
 * thread.
 */
package com.velvavik.LuckyCoin.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velvavik.LuckyCoin.ui.coins.Country

/**
 * Room DAO for Country rows. The loadCountry variants match the given id against the documentID
 * column.
 */
@Dao
interface CountryDao {

    @Query("select * from country")
    fun loadAll(): LiveData<List<Country>>

    @Query("select *from country where documentID == :countryId")
    fun loadCountry(countryId: String): Country

    @Query("select *from country where documentID == :countryId")
    fun loadLiveCountry(countryId: String): LiveData<Country>

    /**
     * Same query as loadAll, but returns a plain list for callers that need the rows at once, off
     * the main thread.
     */
    @Query("select * from country")
    fun loadAllImmediate(): List<Country>

    /**
     * REPLACE overwrites the stored row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCountry(country: Country): Long

    @Update
    fun updateCountry(country: Country)

    @Delete
    fun deleteCountry(country: Country)
}
