/*
 * Exposes the user profile as LiveData taken from ProfileRepo once at construction. It also holds
 * a CountryRepo for the screen that uses this model.
 */
package com.velvavik.LuckyCoin.ui.coins.category

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.velvavik.LuckyCoin.db.CountryRepo
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.ui.settings.Profile

class CoinsViewModel(application: Application): AndroidViewModel(application) {

    private val TAG = "CoinsViewModel"
    var profile: LiveData<Profile>

    val countryRepo = CountryRepo(application)
    val profileRepo: ProfileRepo = ProfileRepo(getApplication())

    init {
        // Assigned in init because it needs profileRepo, and Kotlin runs property initializers and
        // init blocks in declaration order.
        profile = profileRepo.getLiveUserProfile()
    }

}
