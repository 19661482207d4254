/*
 * Holds the data for one country's sub-category screen: at construction it resolves the category
 * and sub-category by their indices in the given country, then opens two live queries with the
 * same three ids, one for the coins listed per year and one for the user's own coins per year,
 * plus the live user profile.
 */
package com.velvavik.LuckyCoin.ui.coins.years

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.velvavik.LuckyCoin.db.CoinRepo
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.db.UserCoinRepo
import com.velvavik.LuckyCoin.ui.coins.CoinsForYear
import com.velvavik.LuckyCoin.ui.coins.Country
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear
import com.velvavik.LuckyCoin.ui.settings.Profile

/**
 * The indices are only read by init when the queries open, so changing country or the index
 * properties later does not change what the two live lists track.
 */
class YearsViewModel(application: Application, var country: Country, var categoryIndex: Int, var subCategoryIndex: Int) : AndroidViewModel(application) {
    private val TAG = "YearsViewModel"
    private val profileRepo: ProfileRepo = ProfileRepo(application)
    var profile: LiveData<Profile> = profileRepo.getLiveUserProfile()
    private val coinRepo: CoinRepo = CoinRepo(application)
    var coinsForYears: LiveData<List<CoinsForYear>>
    val userCoinRepo: UserCoinRepo = UserCoinRepo(application)
    var userCoinsForYears: LiveData<List<UserCoinsForYear>>

    init {
        coinsForYears = coinRepo.loadLiveCoinsForSubCategory(country.documentID, country.categories[categoryIndex].id, country.categories[categoryIndex].subCategories[subCategoryIndex].id)
        userCoinsForYears = userCoinRepo.loadLiveUserCoinsForSubCategory(country.documentID, country.categories[categoryIndex].id, country.categories[categoryIndex].subCategories[subCategoryIndex].id)
    }
}
