/*
 * Holds the repositories and LiveData the profile screen reads: the user's profile and their coins
 * grouped per year, each stream obtained once when the view model is created.
 */
package com.velvavik.LuckyCoin.ui.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.db.UserCoinRepo
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear
import com.velvavik.LuckyCoin.ui.settings.Profile

class ProfileViewModel(application: Application) : AndroidViewModel(application) {
    private val TAG = "ProfileViewModel"

    /**
     * Public so the fragment can save profile edits directly.
     */
    val profileRepo: ProfileRepo = ProfileRepo(getApplication())
    var profile: LiveData<Profile> = profileRepo.getLiveUserProfile()

    val userCoinRepo: UserCoinRepo = UserCoinRepo(application)
    var userCoinsForYears: LiveData<List<UserCoinsForYear>> = userCoinRepo.loadLiveUserCoins()

}
