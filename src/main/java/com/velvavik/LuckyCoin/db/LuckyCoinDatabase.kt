/*
 * Declares the app's Room database over five entity tables and gives one DAO accessor per table.
 * getInstance hands every caller the same instance, so all DAOs share one connection pool and one
 * invalidation tracker.
 */
package com.velvavik.LuckyCoin.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.velvavik.LuckyCoin.ui.coins.CoinsForYear
import com.velvavik.LuckyCoin.ui.coins.Country
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear
import com.velvavik.LuckyCoin.ui.coins.detailCoin.SubCategoryPricing
import com.velvavik.LuckyCoin.ui.settings.Profile

/**
 * The local cache of the catalogue, the pricing and the user's profile and coins. Room builds
 * LuckyCoinDatabase_Impl, found by name. Every DAO call blocks, so call them off the main thread.
 */
@Database(
    entities = [Profile::class, CoinsForYear::class, Country::class, SubCategoryPricing::class, UserCoinsForYear::class],
    version = 1,
    exportSchema = false
)
abstract class LuckyCoinDatabase : RoomDatabase() {
    abstract fun coinsDao(): CoinDao
    abstract fun countryDao(): CountryDao
    abstract fun coinPricingDao(): CoinPricingDao
    abstract fun profileDao(): ProfileDao
    abstract fun userCoinsDao(): UserCoinDao

    companion object {
        /**
         * Volatile so the unlocked read in getInstance sees an instance only after it has been
         * fully published.
         */
        @Volatile
        private var instance: LuckyCoinDatabase? = null

        /**
         * One database per process, opened on the application context.
         */
        fun getInstance(context: Context): LuckyCoinDatabase {
            // The outer check skips the lock once the database is built; the inner one stops two
            // threads that both saw null from opening two databases.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    LuckyCoinDatabase::class.java,
                    "lucky_coin_database"
                ).build().also { instance = it }
            }
        }
    }
}
