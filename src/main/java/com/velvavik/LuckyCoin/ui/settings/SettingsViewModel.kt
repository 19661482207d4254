/*
 * Gives settings screens the user profile and the user's coins grouped by year, both as LiveData.
 * Each is obtained once from its repository when the ViewModel is built and kept for the
 * ViewModel's lifetime.
 */
package com.velvavik.LuckyCoin.ui.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.db.UserCoinRepo
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear

class SettingsViewModel(application: Application) : AndroidViewModel(application) {
    private val TAG = "SettingsViewModel"

    // PROFILE
    val profileRepo = ProfileRepo(getApplication())
    var profile: LiveData<Profile> = profileRepo.getLiveUserProfile()

    // USER COIN
    val userCoinRepo = UserCoinRepo(application)
    var userCoinsForYears: LiveData<List<UserCoinsForYear>> = userCoinRepo.loadLiveUserCoins()


}
