/*
 * Declares the Profile queries Room implements: reads of all rows or of one id, each as a one-shot
 * value or as LiveData, plus single-row insert, update and delete.
 */
package com.velvavik.LuckyCoin.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velvavik.LuckyCoin.ui.settings.Profile

/**
 * Room DAO for Profile rows, keyed by id (the user's uid). loadProfile blocks, so call it off the
 * main thread; it returns null when no row matches, despite the declared type.
 */
@Dao
interface ProfileDao {
    @Query("SELECT * FROM Profile")
    fun loadAll(): LiveData<List<Profile>>

    @Query("SELECT * FROM Profile WHERE id = :profileId")
    fun loadProfile(profileId: String): Profile

    /**
     * Re-runs whenever the Profile table changes and emits null while no row has this id.
     */
    @Query("SELECT * FROM Profile WHERE id = :profileId")
    fun loadLiveProfile(profileId: String): LiveData<Profile>

    /**
     * Replaces the row with the same id, so a downloaded profile overwrites the local copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProfile(profile: Profile): Long

    /**
     * Matches the row by id; if none exists, nothing changes.
     */
    @Update
    fun updateProfile(profile: Profile)

    @Delete
    fun deleteProfile(profile: Profile)
}
