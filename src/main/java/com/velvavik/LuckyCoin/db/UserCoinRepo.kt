/*
 * Keeps the signed-in user's coin records, one per country, category, subcategory and year, in a
 * local DAO and mirrors them in Firestore under users/{uid}/coins. Every read goes straight to the
 * DAO, filtered by the current user's ID, and each query comes in a LiveData form for observers
 * and a plain list form. Writes stamp lastUpdated, push the record to Firestore, then insert it
 * locally on a coroutine and refresh the profile total. downloadUpdatedUserCoins pulls remote
 * changes into the local store, driven by a per-user sync time kept in shared preferences.
 */
package com.velvavik.LuckyCoin.db

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.Query
import com.velvavik.LuckyCoin.UserManager
import com.velvavik.LuckyCoin.ui.coins.TestUserCoinsForYear
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Owns no cache of its own, so every call reaches the shared database instance and reads the
 * current Firebase user again.
 */
class UserCoinRepo (val context: Context) {

    private var db : LuckyCoinDatabase
    private var userCoinDao : UserCoinDao
    private val tag : String = "UserCoinRepo"

    init {
        db = LuckyCoinDatabase.getInstance(context)
        userCoinDao = db.userCoinsDao()
    }

    private fun addUserCoinsInLocalDatabase(userCoinsForYear: UserCoinsForYear) {

        Log.d(tag, "addCoinsInLocalDatabase")

        // With no signed-in user the ID falls back to the empty string, the same fallback every
        // load method uses, so such rows still match those queries.
        var userID = FirebaseAuth.getInstance().currentUser?.uid ?: ""

        // Overwrites whatever ID the record carries. This is how the ID cleared before the
        // Firestore write in updateUserCoinsForYear is restored for the local copy.
        userCoinsForYear.userID = userID

        userCoinDao.insertUserCoinsForYear(userCoinsForYear)

    }

    /**
     * Only the country, category, subCategory and year of the argument select the row, together
     * with the current user's ID. Its coins and other fields play no part.
     */
    fun loadLiveUserCoinsForYear(userCoinsForYear: UserCoinsForYear): LiveData<UserCoinsForYear?> {

        return userCoinDao.loadLiveUserCoinsForYear(userCoinsForYear.country, userCoinsForYear.category, userCoinsForYear.subCategory, userCoinsForYear.year, FirebaseAuth.getInstance().currentUser?.uid ?: "")

    }

    fun loadLiveUserCoins(): LiveData<List<UserCoinsForYear>> {
        return userCoinDao.loadAllLive(FirebaseAuth.getInstance().currentUser?.uid ?: "")
    }

    /**
     * Returns a one-off list, unlike loadLiveUserCoins, which keeps emitting as the table changes.
     */
    fun loadUserCoins(): List<UserCoinsForYear> {
        return userCoinDao.loadAll(FirebaseAuth.getInstance().currentUser?.uid ?: "")
    }

    fun loadLiveUserCoinsForSubCategory(countryID : String, categoryID : String, subCategoryID : String): LiveData<List<UserCoinsForYear>> {

        return userCoinDao.loadLiveUserCoinsForSubCategory(countryID, categoryID, subCategoryID, FirebaseAuth.getInstance().currentUser?.uid ?: "")

    }

    fun loadUserCoinsForSubCategory(countryID : String, categoryID : String, subCategoryID : String): List<UserCoinsForYear> {

        return userCoinDao.loadUserCoinsForSubCategory(countryID, categoryID, subCategoryID, FirebaseAuth.getInstance().currentUser?.uid ?: "")

    }

    fun updateUserCoinsForYear(userCoinsForYear: UserCoinsForYear) {

        // Stamped before both writes, so the Firestore copy carries the time that the incremental
        // query in downloadUpdatedUserCoins compares against.
        userCoinsForYear.lastUpdated = Date()

        val userID : String = FirebaseAuth.getInstance().currentUser?.uid ?: ""

        val mainRef = UserManager.db.collection("users").document(userID).collection("coins")

        // The copy stored in Firestore carries no user ID; the local copy gets it back below.
        userCoinsForYear.userID = ""

        // set replaces the whole document at the ID from returnFirebaseIDString, so the remote
        // copy holds only this record's current fields.
        mainRef.document(userCoinsForYear.returnFirebaseIDString()).set(userCoinsForYear)

        // The Firestore write is not awaited. The local insert runs off the calling thread, and
        // the total is refreshed once it has finished.
        GlobalScope.launch {
            addUserCoinsInLocalDatabase(userCoinsForYear)
            // A new ProfileRepo is built on each update. It runs after the insert in the same
            // coroutine, so the total it computes can see this record.
            val profileRepo = ProfileRepo(context)
            profileRepo.updateTotalUserCoins()
        }

    }

    fun downloadUpdatedUserCoins(callback: (Boolean) -> Unit){

        Log.d(tag, "downloadUpdatedUserCoins")

        // Null when this user has never synced or when the stored string fails to parse. Either
        // case leads to a full download below.
        val lastUpdatedDate = getLastUpdatedUserCoinsDate()

        val userID : String = FirebaseAuth.getInstance().currentUser?.uid ?: ""

        Log.d(tag, "user id is " + userID)

        // The sync time is taken before the query, so a change made while it runs is fetched again
        // next time.
        val queryDate = Date()

        // Without a stored sync time all coins are fetched, otherwise only those changed since then.
        if (lastUpdatedDate == null) {

            val mainRef = UserManager.db.collection("users").document(userID).collection("coins")

            mainRef.get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {

                        Log.d(tag, "Got user coins for first time from Firebase")

                        // The sync time is saved before any document is inserted. The inserts run
                        // in separate coroutines that are not awaited, so callback(true) can fire
                        // before the local rows exist.
                        setLastUpdatedUserCoinsDate(queryDate)

                        if (task.result?.documents != null) {

                            for (document in task.result!!.documents) {

                                if (document != null) {

                                    // Documents are mapped through TestUserCoinsForYear and then
                                    // copied field by field into the local UserCoinsForYear type.
                                    val userCoinForYearDownload = document.toObject(TestUserCoinsForYear::class.java)

                                    if (userCoinForYearDownload != null) {

                                        val userCoinForYear = UserCoinsForYear(userCoinForYearDownload.country, userCoinForYearDownload.category, userCoinForYearDownload.subCategory, userCoinForYearDownload.year, userCoinForYearDownload.coins, userCoinForYearDownload.lastUpdated, userCoinForYearDownload.userID ?: userID)

                                        // Whatever the document held, the local row always belongs
                                        // to the current user, because of this line and the
                                        // overwrite in addUserCoinsInLocalDatabase.
                                        userCoinForYear.userID = userID

                                        GlobalScope.launch {
                                            addUserCoinsInLocalDatabase(userCoinForYear)
                                        }
                                    }
                                }
                            }

                            callback(true)

                        } else {
                            // A successful query with no document list still reports success, and
                            // the sync time has already been moved forward.
                            callback(true)
                        }

                    } else {

                        Log.d(tag, "did not get coins from firestore")

                        // On failure the stored sync time is left untouched, so the next call asks
                        // for the same range again.
                        callback(false)

                    }
                }

        } else {

            var mainRef: Query = UserManager.db.collection("users").document(userID).collection("coins")

            // The check is greater-or-equal, so records stamped exactly at the stored time are
            // fetched again. The stored string has only whole seconds: a queryDate of 12:00:00.750
            // is saved as 12:00:00, so changes from 12:00:00.000 onward come back next time.
            mainRef = mainRef.whereGreaterThanOrEqualTo("lastUpdated", lastUpdatedDate)

            mainRef.get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {

                        Log.d(tag, "Got updated user coins from Firebase")

                        setLastUpdatedUserCoinsDate(queryDate)

                        if (task.result?.documents != null) {

                            for (document in task.result!!.documents) {

                                if (document != null) {

                                    val userCoinForYearDownload = document.toObject(TestUserCoinsForYear::class.java)

                                    if (userCoinForYearDownload != null) {

                                        val userCoinForYear = UserCoinsForYear(userCoinForYearDownload.country, userCoinForYearDownload.category, userCoinForYearDownload.subCategory, userCoinForYearDownload.year, userCoinForYearDownload.coins, userCoinForYearDownload.lastUpdated, userCoinForYearDownload.userID ?: userID)

                                        userCoinForYear.userID = userID

                                        GlobalScope.launch {
                                            addUserCoinsInLocalDatabase(userCoinForYear)
                                        }
                                    }
                                }
                            }

                            callback(true)
                        } else {
                            callback(true)
                        }

                    } else {

                        Log.d(tag, "did not get coins from firestore")

                        callback(false)

                    }

                }

        }

    }

    /**
     * The key is per user, so switching accounts on one device keeps a separate sync time for
     * each.
     */
    private fun getLastUpdatedUserCoinsDate(): Date? {
        val prefs = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        val userID : String = FirebaseAuth.getInstance().currentUser?.uid ?: ""
        val lastUpdatedString = prefs.getString("lastUpdated39_userCoins_" + userID, null)
        if (lastUpdatedString != null) {
            return getDateFromString(lastUpdatedString)
        }
        return null
    }

    private fun getDateFromString(dateStr: String): Date? {
        var date: Date?
        try {
            // The 'Z' is a quoted literal, not a zone pattern, so the text is read in the device's
            // default time zone. setLastUpdatedUserCoinsDate formats in that same zone, so the
            // round trip agrees on one device.
            val mDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            date = mDateFormat.parse(dateStr)

            Log.e("mDate", date?.toString() ?: "null")

        } catch (e: Exception) {
            Log.e("mDate", e.toString())
            // Any parse failure becomes null, which getLastUpdatedUserCoinsDate passes on and
            // which forces a full download.
            date = null
        }
        return date
    }

    private fun setLastUpdatedUserCoinsDate(date: Date) {
        // This pattern and locale must match the ones used by getDateFromString, or the stored time
        // will not parse back and every sync becomes a full download.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        // Milliseconds are dropped here, which is why the stored time can sit up to a second
        // before queryDate.
        val lastUpdateDate = formatter.format(date)
        val prefs = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        val userID : String = FirebaseAuth.getInstance().currentUser?.uid ?: ""
        val editor = prefs.edit()
        editor.putString("lastUpdated39_userCoins_" + userID, lastUpdateDate)
        // apply saves asynchronously, so a read right after this call in the same process still
        // sees the new value from memory.
        editor.apply()
    }

}
