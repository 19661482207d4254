/*
 * Routes the launch on whether a Firebase user is signed in. Without one, it opens SignUpActivity
 * and finishes. With one, it shows the bottom navigation, swaps one fragment per tab into
 * nav_host_fragment and starts syncing. The sync asks the repos to download the profile and the
 * user's coins. Country pricing is chained to the stored country list through LiveData, so each
 * change to that list downloads pricing again.
 */
package com.velvavik.LuckyCoin

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.LuckyCoin.db.CoinPricingRepo
import com.velvavik.LuckyCoin.db.CountryRepo
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.db.UserCoinRepo
import com.velvavik.LuckyCoin.ui.authentication.SignUpActivity
import com.velvavik.LuckyCoin.ui.coins.category.CoinsFragment
import com.velvavik.LuckyCoin.ui.friends.FriendsFragment
import com.velvavik.LuckyCoin.ui.settings.SettingsFragment
import com.velvavik.LuckyCoin.ui.summary.SummaryFragment

/**
 * The launcher screen. Signed out, it hands over to SignUpActivity; signed in, it shows the four
 * tabs and starts the sync of the profile, the user's coins, the countries and their pricing.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (FirebaseAuth.getInstance().currentUser == null) {
            startActivity(Intent(this, SignUpActivity::class.java))
            // Finishing this activity keeps the signed-out user from coming back to it with back.
            // The return skips the layout and the sync.
            finish()
            return
        }
        setContentView(R.layout.activity_main)

        val navView = findViewById<BottomNavigationView>(R.id.nav_view)
        navView.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        // Only on a fresh start. After recreation, the fragment manager restores the tab it was
        // showing, and replacing it here would discard that state.
        if (savedInstanceState == null) {
            showTab(R.id.navigation_coins)
        }

        startSync()
    }

    private fun showTab(itemId: Int) {
        val fragment = when (itemId) {
            R.id.navigation_summary -> SummaryFragment()
            R.id.navigation_friends -> FriendsFragment()
            R.id.navigation_settings -> SettingsFragment()
            else -> CoinsFragment()
        }
        // replace drops whichever tab was showing, so every selection builds a new fragment with
        // fresh state. An unknown item id falls back to CoinsFragment.
        supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, fragment).commit()
    }

    private fun startSync() {
        val profileRepo = ProfileRepo(this)
        profileRepo.setLastUserOpenDate()
        profileRepo.downloadUpdatedProfile { }
        UserCoinRepo(this).downloadUpdatedUserCoins { }

        val countryRepo = CountryRepo(this)
        // The country download and the pricing observer below do not wait for each other. The
        // observer fires once with the countries already stored, then again after each change, and
        // each firing downloads pricing for the whole list.
        countryRepo.downloadUpdatedCountries()
        // Pricing is fetched for the countries as they are stored.
        countryRepo.getAllCountriesLive().observe(this) { countries ->
            CoinPricingRepo(this).downloadUpdatedPricingForCountries(countries)
        }
    }
}
