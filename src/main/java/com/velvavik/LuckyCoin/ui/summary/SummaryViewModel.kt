/*
 * Computes collection statistics for a summary screen from per-year groups of user coins, and
 * exposes the live profile, the live list of those groups and a formatted total value. The count,
 * year, oldest-coin and highest-grade helpers are synchronous folds over the nesting of year
 * group, user coin and coin instance. The total value is asynchronous: calculateTotalValue
 * launches in viewModelScope, the IO-dispatched helper looks up each coin's grade-to-price map
 * from the coin repo, getCoinValue prices each instance, and the formatted string is posted to
 * totalValue, which the screen must observe.
 */
package com.velvavik.LuckyCoin.ui.summary

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvavik.LuckyCoin.db.CoinRepo
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.db.UserCoinRepo
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear
import com.velvavik.LuckyCoin.ui.settings.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.math.abs

class SummaryViewModel(application: Application) : AndroidViewModel(application) {
    private val TAG  = "SummaryViewModel"
    val profileRepo = ProfileRepo(getApplication())
    var profile: LiveData<Profile> = profileRepo.getLiveUserProfile()

    private val userCoinRepo = UserCoinRepo(application)
    val coinRepo = CoinRepo(application)
    var userCoinsForYears: LiveData<List<UserCoinsForYear>> = userCoinRepo.loadLiveUserCoins()
    private var faceValueMap: MutableMap<String, Double> = mutableMapOf()

    /**
     * Adds the quantity of every instance across all three nesting levels, so an empty list gives
     * 0.
     */
    fun returnTotalCoinCount(userCoinsForYearList: List<UserCoinsForYear>): Int{
        var totalCoins = 0
        userCoinsForYearList.forEach{ userCoinsForYear ->
            userCoinsForYear.coins.forEach { userCoin ->
                userCoin.coins.forEach { coinInstance ->
                    totalCoins += coinInstance.quantity
                }
            }
        }
        return totalCoins
    }

    /**
     * Counts years whose group has at least one user coin entry; distinct() merges repeated year
     * groups, so groups for 1999, 1999 and 2001 give 2.
     */
    fun returnUniqueYearsCount(userCoinsForYearList: List<UserCoinsForYear>): Int{
        var uniqueYears = mutableListOf<Int>()
        userCoinsForYearList.forEach { userCoinsForYear ->
            if (userCoinsForYear.coins.isNotEmpty()) {
                uniqueYears.add(userCoinsForYear.year)
            }
        }
        uniqueYears = uniqueYears.distinct().toMutableList()

        return uniqueYears.size
    }

    /**
     * Only entries that hold instances are considered. The strict greater-than keeps the first
     * entry found for the earliest year, so later entries of the same year do not replace it.
     * Returns null when no entry has instances.
     */
    fun returnOldestCoinName(userCoinsForYearList: List<UserCoinsForYear>, profile: Profile): String? {
        var oldestCoinString: String? = null
        var oldestCoinYear: Int? = null
        userCoinsForYearList.forEach { userCoinsForYear ->
            userCoinsForYear.coins.forEach { userCoin ->
                if (userCoin.coins.isNotEmpty() && (oldestCoinYear == null || oldestCoinYear!! > userCoinsForYear.year)) {
                    oldestCoinString = "${userCoinsForYear.subCategory} ${userCoinsForYear.year}"
                    var mintmark = userCoin.mintmark
                    // Normalises the mintmark: "DA" becomes "D", "wNone" becomes "none", "CA" and
                    // "CH" are removed and "None" is lowercased. A mintmark of "SCA" therefore
                    // gives a name such as "<subCategory> 1909-S".
                    if (mintmark == "DA") {
                        mintmark = "D"
                    }
                    var mintmarkFormatted = if (mintmark == "wNone") "none" else mintmark

                    mintmarkFormatted = mintmarkFormatted.replace("CA", "")
                        .replace("CH", "")
                        .replace("None", "none")
                    // The mintmark suffix is left out for onePerYear collections and for coins
                    // without a mintmark.
                    if (mintmarkFormatted != "none" && profile.collectionType != "onePerYear") {
                        oldestCoinString += "-$mintmarkFormatted"
                    }
                    val coinID = userCoin.id
                    if (coinID != null) {
                        oldestCoinString += " $coinID"
                    }
                    oldestCoinYear = userCoinsForYear.year
                }
            }
        }

        return oldestCoinString
    }

    /**
     * Starting at -1 lets any grade of 0 or more replace it. Because a best grade of 0 is mapped
     * back to -1, the result -1 means no instance graded above 0.
     */
    fun returnHighestGrade(userCoinsForYearList: List<UserCoinsForYear>): Int {
        var highestScore = -1
        var coinName = "none"
        userCoinsForYearList.forEach { userCoinsForYear ->
            userCoinsForYear.coins.forEach { userCoin ->
                userCoin.coins.forEach { coinInstance ->
                    if (coinInstance.grade > highestScore) {
                        highestScore = coinInstance.grade
                        coinName = userCoinsForYear.subCategory
                    }
                }
            }
        }

        if (highestScore == 0) {
            highestScore = -1
        }
        return highestScore
    }

    fun calculateTotalValue(userCoinsForYearList: List<UserCoinsForYear>) {
        viewModelScope.launch {
            // Exceptions from the lookups are caught here and reported through totalValue instead
            // of propagating out of the coroutine.
            try {
                val totalValue = returnTotalValueString(userCoinsForYearList)
                _totalValue.value = totalValue
            } catch (e: Exception) {
                _totalValue.value = "Error calculating total"
                _totalValue.value = e.toString()
            }
        }
    }

    private suspend fun returnTotalValueString(userCoinsForYearList: List<UserCoinsForYear>): String = withContext(
        Dispatchers.IO) {
        var coinSpecificValue = 0.0
        var totalValue = 0.0

        userCoinsForYearList.forEach { userCoinsForYear ->
            userCoinsForYear.coins.forEach { userCoin ->
                val coin = coinRepo.loadSpecificCoin(userCoinsForYear.country, userCoinsForYear.category, userCoinsForYear.subCategory, userCoinsForYear.year, userCoin)
                val gradeToPrice = coin?.gradeToPrice
                // A coin with no repo entry or no price map adds nothing to the total.
                if (gradeToPrice != null) {

                    userCoin.coins.forEach { coinInstance ->

                        @Suppress("UNCHECKED_CAST")
                        coinSpecificValue = getCoinValue(coinInstance.grade, gradeToPrice as Map<String, Double>)
                        totalValue += coinSpecificValue * coinInstance.quantity
                    }
                }
            }
        }


        // Locale.US fixes the comma grouping and the dot decimal separator, so 1234.5 becomes
        // "$1,234.50".
        return@withContext String.format(Locale.US, "$%,.2f", totalValue)


    }

    /**
     * Uses the exact grade key when present. Otherwise it takes the numeric key nearest by
     * absolute difference and ignores keys that do not parse as integers. For keys 60, 65 and 70,
     * grade 63 picks 65, a distance of 2 against 3. On a tie, the first key in iteration order
     * wins. An empty map, or one with no numeric keys, yields 0.0.
     */
    internal fun getCoinValue(
        grade: Int,
        valueMap: Map<String, Double>
    ): Double {
        if (valueMap.isEmpty()) return 0.0

        val gradeKey = grade.toString()

        // Try exact match first
        if (valueMap.containsKey(gradeKey)) {
            return valueMap[gradeKey] ?: 0.0
        }

        // Find closest grade
        val availableGrades = valueMap.keys
            .mapNotNull { it.toIntOrNull() }

        val closestGrade = availableGrades.minByOrNull { abs(it - grade) }

        return closestGrade?.let {
            valueMap[it.toString()] ?: 0.0
        } ?: 0.0
    }


    /**
     * Only calculateTotalValue writes this; the screen reads the read-only totalValue view.
     */
    private val _totalValue = MutableLiveData<String>()
    val totalValue: LiveData<String> = _totalValue

}
