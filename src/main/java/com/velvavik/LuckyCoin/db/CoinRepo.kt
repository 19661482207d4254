/*
 * Keeps the local coin catalogue for each country, category and subcategory in step with the
 * remote Firestore "coins" tree, and answers queries and counts over it. Reads go straight to the
 * DAO, either as LiveData or as one-off lists. downloadUpdatedCoinsForSubCategory fetches either
 * every year document or only those changed since a per-subcategory sync time kept in
 * SharedPreferences, and stores each year on a GlobalScope coroutine. It then has
 * getMissingCoinYearsFromDatabase fetch any year in the subcategory's range that is still absent
 * or empty locally. The counting methods weigh the subcategory's stored per-kind totals and the
 * user's own coins against the profile's collection type and its proof and specimen flags.
 */
package com.velvavik.LuckyCoin.db

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import com.velvavik.LuckyCoin.UserManager
import com.velvavik.LuckyCoin.ui.coins.Category
import com.velvavik.LuckyCoin.ui.coins.Coin
import com.velvavik.LuckyCoin.ui.coins.CoinsForYear
import com.velvavik.LuckyCoin.ui.coins.SubCategory
import com.velvavik.LuckyCoin.ui.coins.UserCoin
import com.velvavik.LuckyCoin.ui.settings.Profile
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The Context opens the database and SharedPreferences, and it builds fresh ProfileRepo and
 * UserCoinRepo objects each time they are needed rather than keeping them.
 */
class CoinRepo(val context: Context) {

    /**
     * The shared instance comes from getInstance, and coinDao below is taken from it once, at
     * construction.
     */
    private var db: LuckyCoinDatabase =  LuckyCoinDatabase.getInstance(context)
    private var coinDao: CoinDao = db.coinsDao()

    private val tag = "CoinRepo"

    /**
     * Called only from GlobalScope coroutines in this class, never directly from the Firestore
     * listeners.
     */
    internal fun addCoinsInLocalDatabase(coinsForYear: CoinsForYear) {
        coinDao.insertCoinsForYear(coinsForYear)
    }

    /**
     * Only the four key fields of the passed object are used and its coin list is ignored, so a
     * bare key object is enough.
     */
    fun loadLiveCoinsForYear(coinsForYear: CoinsForYear): LiveData<CoinsForYear> {
        return coinDao.loadLiveCoinsForYear(coinsForYear.countryID,coinsForYear.categoryID,coinsForYear.subCategoryID,coinsForYear.year)
    }

    /**
     * The LiveData form lets observers see years as the sync inserts them, while
     * loadCoinsForSubCategory below returns only the rows present at call time.
     */
    fun loadLiveCoinsForSubCategory(countryID: String, categoryID: String, subCategoryID: String): LiveData<List<CoinsForYear>> {
        return coinDao.loadLiveCoinsForSubCategory(countryID,categoryID,subCategoryID)
    }

    fun loadCoinsForSubCategory(countryID: String, categoryID: String, subCategoryID: String): List<CoinsForYear> {
        return coinDao.loadCoinsForSubCategory(countryID,categoryID,subCategoryID)
    }

    /**
     * Null means there is no row for that year, which getMissingCoinYearsFromDatabase treats as a
     * year to fetch.
     */
    private fun loadCoinsForSubCategoryYear(countryID: String, categoryID: String, subCategoryID: String, year: Int): CoinsForYear? {
        return coinDao.loadCoinsForYear(countryID,categoryID,subCategoryID,year)
    }

    /**
     * Returns the first coin in the year's entry whose identifier, mint type and mintmark all
     * equal the user coin's. It returns null when the year is absent or nothing matches.
     */
    fun loadSpecificCoin(countryID: String, categoryID: String, subCategoryID: String, year: Int, userCoin: UserCoin): Coin? {
        val coinsForYear = coinDao.loadCoinsForYear(countryID,categoryID,subCategoryID,year)
        if (coinsForYear != null) {
            // The catalogue identifier is the coin's name when set, else its id, so a coin with
            // name "X" and id "7" matches a user coin id "X" but not "7".
            for (coin in coinsForYear.coins) {
                // first determine if this coin is the correct coin (going by ID)
                if (userCoin.id == (coin.name ?: coin.id)) {
                    // If ID same, check mint type and mint mark
                    if (userCoin.mintType == coin.mintType) {
                        if (userCoin.mintmark == coin.mintmark) {
                            return coin
                        }
                    }
                }
            }
        }
        return null
    }

    private fun loadCoinsForCategory(countryID: String, categoryID: String): List<CoinsForYear>? {
        return coinDao.loadCoinsForCategory(countryID,categoryID)
    }

    /**
     * Sums returnTotalCoinsCountForSubCategory over each subcategory and reports both sums once.
     * This relies on that method calling its callback synchronously before it returns, so every
     * addition is done before the final callback. For example, subcategories giving (10, 3) and
     * (5, 5) yield callback(15, 8), and no subcategories yield (0, 0).
     */
    fun returnTotalCoinsForCategory(countryID: String, category: Category, callback: (Int, Int) -> Unit) {
        // The profile is read once and passed down. If it is null, each subcategory call tries to
        // read it again.
        val profile = ProfileRepo(context).getUserProfile()
        var totalCoins = 0
        var totalUserCoins = 0
        for (subCategory in category.subCategories) {
            returnTotalCoinsCountForSubCategory(profile,subCategory,countryID, category.id) {coinsInSubCategory, userCoinsInSubCategory ->
                totalCoins += coinsInSubCategory
                totalUserCoins += userCoinsInSubCategory
            }
        }
        callback(totalCoins,totalUserCoins)
    }

    /**
     * Reports (expected total, owned count) for one subcategory under the profile's rules and
     * calls back synchronously. The total is built from the subcategory's stored counters, and the
     * owned count comes from walking the user's coins.
     */
    fun returnTotalCoinsCountForSubCategory(profile: Profile?, subCategory: SubCategory, countryID: String, categoryID: String, callback: (Int, Int) -> Unit) {
        var totalCoins = 0
        // A passed profile is used as is. Null falls back to reading the stored profile, and if
        // that is also null the no-profile rules below apply.
        val userProfile: Profile?
        if (profile != null) {
            userProfile = profile
        } else {
            userProfile = ProfileRepo(context).getUserProfile()
        }

        if (userProfile != null) {

            // Sets the base total by collection type. For example, mintmarksAndVarieties with
            // yearAndMintCoins 20 and varietyCoins 3 gives 23, and a null counter counts as 0. An
            // unrecognised collectionType leaves the total at 0, and the proof and specimen
            // branches then add nothing either.
            if (userProfile.collectionType == "onePerYear") {
                totalCoins = subCategory.yearCoins ?: 0
            } else if (userProfile.collectionType == "mintmarks") {
                totalCoins = subCategory.yearAndMintCoins ?: 0
            } else if (userProfile.collectionType == "mintmarksAndVarieties") {
                totalCoins = (subCategory.yearAndMintCoins ?: 0) + (subCategory.varietyCoins ?: 0)
            } else if (userProfile.collectionType == "mintmarksVarietiesAndErrors") {
                totalCoins =
                    (subCategory.yearAndMintCoins ?: 0) + (subCategory.varietyCoins ?: 0) + (subCategory.errorCoins ?: 0)
            }

            // Proof counters mirror the base ones for the same type. Continuing the example,
            // collecting proofs with proofYearAndMintCoins 5 and proofVarietyCoins null adds 5,
            // making 28. A null flag counts as not collecting.
            if (userProfile.collectingProofs == true) {
                if (userProfile.collectionType == "onePerYear") {
                    totalCoins += subCategory.proofYearCoins ?: 0
                } else if (userProfile.collectionType == "mintmarks") {
                    totalCoins += subCategory.proofYearAndMintCoins ?: 0
                } else if (userProfile.collectionType == "mintmarksAndVarieties") {
                    totalCoins += (subCategory.proofYearAndMintCoins ?: 0) + (subCategory.proofVarietyCoins ?: 0)
                } else if (userProfile.collectionType == "mintmarksVarietiesAndErrors") {
                    totalCoins += (subCategory.proofYearAndMintCoins ?: 0) + (subCategory.proofVarietyCoins ?: 0) + (subCategory.proofErrorCoins ?: 0)
                }
            }

            // Specimen counters are added the same way, independently of the proof flag.
            if (userProfile.collectingSpecimens == true) {
                if (userProfile.collectionType == "onePerYear") {
                    totalCoins += subCategory.specimenYearCoins ?: 0
                } else if (userProfile.collectionType == "mintmarks") {
                    totalCoins += subCategory.specimenYearAndMintCoins ?: 0
                } else if (userProfile.collectionType == "mintmarksAndVarieties") {
                    totalCoins += (subCategory.specimenYearAndMintCoins ?: 0) + (subCategory.specimenVarietyCoins ?: 0)
                } else if (userProfile.collectionType == "mintmarksVarietiesAndErrors") {
                    totalCoins += (subCategory.specimenYearAndMintCoins ?: 0) + (subCategory.specimenVarietyCoins ?: 0) + (subCategory.specimenErrorCoins ?: 0)
                }
            }

        } else {
            // Without a profile, the total is the circulated year-and-mint coins only, which
            // matches the circulated-only count below.
            totalCoins = subCategory.yearAndMintCoins ?: 0
        }

        // User coins are grouped by year like the catalogue, so each entry's coins are one year's
        // holdings.
        val userCoins = UserCoinRepo(context).loadUserCoinsForSubCategory(countryID, categoryID, subCategory.id)

        var count = 0

        for (coinsForYear in userCoins) {
            for (coin in coinsForYear.coins) {
                if (userProfile != null) {
                    // Check what type of collection they are building
                    if (userProfile.collectionType == "onePerYear") {
                        // If one per year coin, then add if their coin mintmark is none or P, they only have one coin for the year,
                        // or it is a proof or specimen they are collecting
                        if ((coinsForYear.coins.size == 1) || (coin.mintmark == "none") || (coin.mintmark == "P") || (coin.mintType == "proof" && userProfile.collectingProofs == true) || (coin.mintType == "specimen" && userProfile.collectingSpecimens == true)) {
                            // Under onePerYear, a coin counts if it is alone in its year, has
                            // mintmark none or P, or is a proof or specimen being collected. A
                            // year holding P and D circulated coins adds 1 (the P), a year holding
                            // only a D coin adds 1, and a year holding D and S adds 0.
                            count++
                        }
                    } else if (userProfile.collectionType == "mintmarks") {
                        // If collecting mintmarks, then add their circulated coins and their proofs and specimens if they are collecting those
                        if ((coin.mintType == "circulated") || (coin.mintType == "proof" && userProfile.collectingProofs == true) || (coin.mintType == "specimen" && userProfile.collectingSpecimens == true)) {
                            // Under mintmarks, variety and error coins never count, even when
                            // owned.
                            count++
                        }
                    } else if (userProfile.collectionType == "mintmarksAndVarieties") {
                        // If collecting varieties, then add all their varieties
                        // If they are also collecting proofs and specimens add those as well
                        if (
                            (coin.mintType == "circulated") ||
                            (coin.mintType == "variety") ||
                            (coin.mintType == "proof" && userProfile.collectingProofs == true) ||
                            (coin.mintType == "specimen" && userProfile.collectingSpecimens == true)  ||
                            (coin.mintType == "proofVariety" && userProfile.collectingProofs == true) ||
                            (coin.mintType == "specimenVariety" && userProfile.collectingSpecimens == true))
                        {
                            // Proof and specimen varieties count only with the matching flag, and
                            // no kind of error coin counts under this type.
                            count++
                        }
                    } else if (userProfile.collectionType == "mintmarksVarietiesAndErrors") {
                        // If collecting errors, then add all their errors
                        // If they are also collecting proofs and specimens add those as well
                        if (
                            (coin.mintType == "circulated") ||
                            (coin.mintType == "variety") ||
                            (coin.mintType == "error") ||
                            (coin.mintType == "proof" && userProfile.collectingProofs == true) ||
                            (coin.mintType == "specimen" && userProfile.collectingSpecimens == true) ||
                            (coin.mintType == "proofVariety" && userProfile.collectingProofs == true) ||
                            (coin.mintType == "specimenVariety" && userProfile.collectingSpecimens == true) ||
                            (coin.mintType == "proofError" && userProfile.collectingProofs == true) ||
                            (coin.mintType == "specimenError" && userProfile.collectingSpecimens == true))
                        {
                            // Every listed mint type counts here, and any mintType string outside
                            // these lists is never counted under any rule.
                            count++
                        }
                    }
                } else {
                    // If no profile, then only look at circulated coins
                    if (coin.mintType == "circulated") {
                        count++
                    }
                }
            }
        }
        // Called once, after the loop, on the calling thread.
        callback(totalCoins, count)
    }



    /**
     * Brings one subcategory's year documents into the local database. It reports true on a
     * successful query, even with no documents, and false on failure. With no stored sync time
     * every year document is fetched; otherwise only documents whose lastUpdated is at or after
     * that time, so documents stamped exactly at the stored time are fetched again. The callback
     * fires before the inserts and the missing-year pass launched here have finished.
     */
    fun downloadUpdatedCoinsForSubCategory(countryID: String, categoryID: String, subCategory: SubCategory, callback: (Boolean?) -> Unit) {
        // Get id of this subcategory as a variable
        val subCategoryID = subCategory.id
        // This is null both when no time was ever stored and when the stored string cannot be
        // parsed, so either case falls back to a full download.
        val lastUpdatedCoins = getLastUpdatedCoinsDate(countryID,categoryID,subCategoryID)
        // The sync date is taken before the query, so a year changed while it runs is fetched again
        // next time.
        val queryDate = Date()
        // Check date that coins were last updated
        if (lastUpdatedCoins == null) {
            // If no cache date exists
            UserManager.db.collection("coins")
                .document(countryID)
                .collection(categoryID)
                .document(subCategoryID)
                .collection("years")
                .get()
                .addOnCompleteListener { task ->
                    // get results from firestore
                    if (task.isSuccessful) {
                        Log.d(tag,"Got coins for first time from Firebase")
                        // In the full download, the sync time is stored as soon as the query
                        // succeeds, before the documents are looked at.
                        setLastUpdatedCoinsDate(countryID,categoryID,subCategoryID,queryDate)
                        val coinsForSubCategory = task.result
                        if (coinsForSubCategory?.documents != null) {
                            // Add new coins in firestore to db
                            for (document in coinsForSubCategory.documents) {
                                // The three key fields are set from the query path the document
                                // was read from, so the stored row is keyed by that path whatever
                                // the mapped object holds.
                                val newCoinsForYear = document.toObject(CoinsForYear::class.java)
                                if (newCoinsForYear != null) {
                                    newCoinsForYear.countryID = countryID
                                    newCoinsForYear.categoryID = categoryID
                                    newCoinsForYear.subCategoryID = subCategoryID
                                    // Each year goes on its own GlobalScope coroutine, keeping
                                    // database work off the listener, which runs on the main
                                    // thread. The inserts have no order among themselves.
                                    GlobalScope.launch {
                                        addCoinsInLocalDatabase(newCoinsForYear)
                                    }
                                }
                            }
                            // Check for any missing coins
                            Log.d(tag, "about to getMissingCoinYearsFromDatabase")
                            // The missing-year pass is not ordered after the inserts above, so a
                            // year still being written can look absent and be requested once more.
                            GlobalScope.launch {
                                getMissingCoinYearsFromDatabase(countryID,categoryID, subCategory)
                            }
                            callback(true)
                        } else {
                            callback(true)
                        }
                    } else {
                        Log.d(tag,"did not get coins from firestore")
                        callback(false)
                    }
                }
        } else {
            // If coins have been updated before
            UserManager.db.collection("coins")
                .document(countryID)
                .collection(categoryID)
                .document(subCategoryID)
                .collection("years")
                .whereGreaterThanOrEqualTo("lastUpdated",lastUpdatedCoins)
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Log.d(tag,"Got updated coins from Firebase after $lastUpdatedCoins")
                        val coinsForSubCategory = task.result
                        if (coinsForSubCategory?.documents != null) {
                            // Here, unlike the full download, the sync time is stored only when
                            // the result has a document list.
                            setLastUpdatedCoinsDate(countryID,categoryID,subCategoryID,queryDate)
                            // Add new coins in firestore to db
                            for (document in coinsForSubCategory.documents) {
                                val newCoinsForYear = document.toObject(CoinsForYear::class.java)
                                if (newCoinsForYear != null) {
                                    newCoinsForYear.countryID = countryID
                                    newCoinsForYear.categoryID = categoryID
                                    newCoinsForYear.subCategoryID = subCategoryID
                                    GlobalScope.launch {
                                        addCoinsInLocalDatabase(newCoinsForYear)
                                    }
                                }
                            }
                            // Check for any missing coins
                            Log.d(tag, "about to getMissingCoinYearsFromDatabase")
                            GlobalScope.launch {
                                getMissingCoinYearsFromDatabase(countryID,categoryID, subCategory)
                            }
                            callback(true)
                        } else {
                            callback(true)
                        }
                    } else {
                        Log.d(tag,"did not get coins from firestore")
                        callback(false)
                    }
                }
        }
    }

    /**
     * Walks every year from startYear to the end year and, for each year with no local entry or an
     * empty coin list, fetches that single year document and stores it. It reads the DAO
     * synchronously, which is why callers launch it in a coroutine. With endYear two above
     * startYear it checks three years, and if startYear is after the end year nothing is checked.
     */
    internal fun getMissingCoinYearsFromDatabase(countryID: String, categoryID: String, subCategory: SubCategory) {
        val subCategoryID = subCategory.id
        val startYear = subCategory.startYear
        // An endYear below 1 marks a subcategory that is still minted, so the range runs to the
        // current calendar year.
        val endYear: Int = if (subCategory.endYear < 1) {
            // If coin is still being minted
            // set end year for search as this year
            Calendar.getInstance().get(Calendar.YEAR)
        } else {
            subCategory.endYear
        }
        Log.d(tag, "getMissingCoinYearsFromDatabase")
        // Loop through each coin year that coin was minted
        if (startYear <= endYear) {
            // For each year coin was minted
            for (coinYear in startYear..endYear) {
                // check database for this coin
                Log.d(tag,"about to check coin year $coinYear")
                // A year already present with coins is left alone even if its remote copy changed.
                // Such changes arrive only through the lastUpdated query.
                val coinsForYear = loadCoinsForSubCategoryYear(countryID,categoryID,subCategory.id,coinYear)
                // If coin does not already exist, or coin exists but has no coins in database, then pull for database
                if (coinsForYear == null || coinsForYear.coins.isEmpty()) {
                    Log.d(tag, "about to get coin year $coinYear from firestore")
                    // pull coin from database and add to local db
                    UserManager.db.collection("coins")
                        .document(countryID)
                        .collection(categoryID)
                        .document(subCategoryID)
                        .collection("years")
                        .document(coinYear.toString())
                        .get()
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                val document = task.result
                                // A missing remote document maps to null and is skipped, so a year
                                // in the range that does not exist remotely is requested again on
                                // every pass.
                                val newCoinsForYear = document?.toObject(CoinsForYear::class.java)
                                Log.d(tag,"Got coinsForYear $coinYear from firestore")
                                // If successfully got data from firestore, then add to local db
                                if (newCoinsForYear != null) {
                                    newCoinsForYear.countryID = countryID
                                    newCoinsForYear.categoryID = categoryID
                                    newCoinsForYear.subCategoryID = subCategoryID
                                    GlobalScope.launch {
                                        addCoinsInLocalDatabase(newCoinsForYear)
                                    }
                                }
                            } else {
                                // Failures are only logged, with no retry and nothing reported to
                                // the caller.
                                Log.d(tag, "did not get coin year $coinYear from firestore")
                            }
                        }
                }
            }
        }
    }

    /**
     * The key is built from the three ids, so each subcategory keeps its own sync time, and
     * setLastUpdatedCoinsDate writes the same key.
     */
    private fun getLastUpdatedCoinsDate(countryID: String, categoryID: String, subCategoryID: String): Date? {
        val sharedPreferences = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        val lastUpdatedCoinsDate = sharedPreferences.getString("lastUpdated39_${countryID}_${categoryID}_$subCategoryID",null)
        if (lastUpdatedCoinsDate != null) {
            return getDateFromString(lastUpdatedCoinsDate)
        } else {
            return null
        }
    }

    /**
     * The pattern quotes Z, so it is matched as a literal character and the time is read in the
     * device's default time zone, the same one used when storing. A string in any other shape
     * throws, is logged, and yields null.
     */
    private fun getDateFromString(dateInString: String): Date? {
        var parsed: Date? = null

        try {
            val formatter =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            parsed = formatter.parse(dateInString)
            if (parsed != null) {
                Log.e("mDate", parsed.toString())
            }
        } catch (ex: Exception) {
            Log.e("mDate", ex.toString())
        }

        return parsed
    }

    private fun setLastUpdatedCoinsDate(countryID: String, categoryID: String, subCategoryID: String, date: Date) {
        // This uses the same pattern and locale that getDateFromString reads back, so a stored value
        // can be turned into a Date for the next incremental query.
        val dateString = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).format(date)
        val sharedPreferences = context.getSharedPreferences("last_updated_times", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("lastUpdated39_${countryID}_${categoryID}_$subCategoryID",dateString)
        // apply writes to disk asynchronously, but later reads through SharedPreferences see the
        // new value at once.
        editor.apply()
    }
}
