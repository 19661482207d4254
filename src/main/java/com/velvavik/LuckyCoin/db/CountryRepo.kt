/*
 * Fetches the country documents from Firestore and mirrors them into the local Room table, and
 * gives callers access to the stored rows. downloadUpdatedCountries reads the whole "coins"
 * collection and inserts each document that maps to a Country from a coroutine. The getters read
 * only the local database, so they show downloaded countries once those inserts have finished.
 */
package com.velvavik.LuckyCoin.db

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import com.velvavik.LuckyCoin.UserManager
import com.velvavik.LuckyCoin.ui.coins.Country
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CountryRepo(context: Context) {

    private var db: LuckyCoinDatabase = LuckyCoinDatabase.getInstance(context)
    private var countryDao: CountryDao = db.countryDao()
    private val tag = "CountryRepo"

    private fun addCountryInLocalDatabase(country: Country) {
        countryDao.insertCountry(country)
    }

    fun getAllCountriesLive(): LiveData<List<Country>> {
        return countryDao.loadAll()
    }

    /**
     * Synchronous Room query; calling it on the main thread is rejected by Room.
     */
    fun getAllCountries(): List<Country> {
        return countryDao.loadAllImmediate()
    }

    fun getMainCountryLive(countryID: String): LiveData<Country> {
        return countryDao.loadLiveCountry(countryID)
    }

    /**
     * Looks the country up by documentID, not by any other key.
     */
    fun getMainCountry(countryID: String): Country {
        return countryDao.loadCountry(countryID)
    }

    /**
     * Returns before the download completes; on failure it only logs, and the stored countries are
     * left as they were.
     */
    fun downloadUpdatedCountries() {
        UserManager.db.collection("coins")
            .get()
            .addOnCompleteListener { task ->
                //Download succeeded, store each country locally
                if (task.isSuccessful && task.result != null) {
                    // The non-null assertion holds because the condition above already checked
                    // task.result.
                    for (doc in task.result!!.documents) {
                        Log.d(
                            tag,
                            "Got country from firestore ${doc.data?.get("documentID")}"
                        )
                        // Documents that cannot be mapped to Country give null and are skipped,
                        // without stopping the loop.
                        val country = doc.toObject(Country::class.java)
                        if (country != null) {
                            Log.d(tag, "Country exists from firestore")
                            // The insert runs off the main thread because Room rejects main-thread
                            // access. Running this again inserts the same countries again, and
                            // each replaces the stored row with the same documentID.
                            GlobalScope.launch {
                                addCountryInLocalDatabase(country)
                            }
                        }
                    }
                } else {
                    Log.d(tag, "did not get country from firestore")
                }
            }
    }
}
