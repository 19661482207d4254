/*
 * Shows one sub-category of a country's coins as a grid of years and lets the user add coins to or
 * remove them from their collection. onCreate reads the country and two indices from the intent,
 * builds a YearsViewModel for that sub-category and observes its three LiveData streams. The
 * coin-list observer reloads the profile and user coins on a background coroutine, then builds the
 * adapter on the UI thread; the profile observer stores the profile, sets up the banner ad and
 * rebuilds the adapter; the user-coin observer pushes fresh collection data into the adapter that
 * already exists. The adapter reports taps back through listItemClicked and listItemPressed, which
 * either toggle a coin via clickedCoin or open CoinDetailActivity, depending on the profile's
 * multiple-coin mode. Pressing back returns the country to the caller as the result.
 */
package com.velvavik.LuckyCoin.ui.coins.years

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.databinding.FragmentYearsBinding
import com.velvavik.LuckyCoin.db.CoinRepo
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.db.UserCoinRepo
import com.velvavik.LuckyCoin.ui.coins.Coin
import com.velvavik.LuckyCoin.ui.coins.CoinsForYear
import com.velvavik.LuckyCoin.ui.coins.Country
import com.velvavik.LuckyCoin.ui.coins.UserCoin
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear
import com.velvavik.LuckyCoin.ui.coins.detailCoin.CoinDetailActivity
import com.velvavik.LuckyCoin.ui.settings.Profile

import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts as the adapter's click listener, so every tap or long press in the grid comes back to this
 * activity, which reads the shared profile and viewAdapter fields to decide what happens.
 */
class YearsActivity : AppCompatActivity(), YearCategoryRecyclerViewAdapter.YearSelectionRecyclerViewClickListener {

    private lateinit var viewModel: YearsViewModel
    private lateinit var viewAdapter: YearCategoryRecyclerViewAdapter
    /**
     * Set either by the first coin-list emission or by the profile observer, whichever runs first;
     * code that can run earlier checks isInitialized first.
     */
    private lateinit var profile: Profile
    /**
     * Both indices come from the intent, default to 0, and select one entry of country.categories
     * and then of its subCategories; every repository call and the title use this same pair.
     */
    var categoryIndex = 0
    var subCategoryIndex = 0
    val tag = "YearsActivity"
    /**
     * Both lists stay null until data arrives; performOnProfileUpdateActions rebuilds the grid
     * only once both are non-null.
     */
    var coinsForYears: List<CoinsForYear>? = null
    var userCoinsForYears: List<UserCoinsForYear>? = null
    lateinit var country: Country

    lateinit var binding: FragmentYearsBinding

    /**
     * Only inflates the menu; the icons and titles that reflect the profile are applied afterwards
     * by initializeOptions, which finds the item views by id.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        Log.d(tag, "onCreateOptionsMenu")
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.coin_options_menu, menu)
        return true
    }

    /**
     * Makes each of the three action items show the same icon and title pair that
     * onOptionsItemSelected sets for the current flag value, so the bar matches the stored profile
     * after a load or a profile change.
     */
    private fun initializeOptions() {
        Log.d(tag, "initializeOptions")

        // profile is set by the first data callback or a loaded profile, so this can be called
        // from the profile observer before any profile exists. The menu item views may also not be
        // laid out yet, hence the null-safe calls.
        if (this::profile.isInitialized) {
            val lockCoinsOption =
                findViewById<ActionMenuItemView>(R.id.lock)
            if (profile.usingLockMode) {
                lockCoinsOption?.setIcon(getDrawable(R.drawable.ic_outline_lock_24))
                lockCoinsOption?.setTitle(getString(R.string.lock_coins))
            } else {
                lockCoinsOption?.setIcon(getDrawable(R.drawable.ic_baseline_lock_open_24))
                lockCoinsOption?.setTitle(getString(R.string.unlock_coins))
            }

            val orderCoinsOption =
                findViewById<ActionMenuItemView>(R.id.coinOrder)
            // startListFromNewest is nullable; null is treated the same as false and shows the
            // oldest-first icon.
            if (profile.startListFromNewest == true) {
                orderCoinsOption?.setIcon(
                    getDrawable(R.drawable.ic_baseline_oldest_coins_last))
                orderCoinsOption?.setTitle(getString(R.string.oldest_coins_last))
            } else {
                orderCoinsOption?.setIcon(
                    getDrawable(R.drawable.ic_baseline_oldest_coins_first))
                orderCoinsOption?.setTitle(getString(R.string.oldest_coins_first))
            }

            val collectingModeCoinsOption =
                findViewById<ActionMenuItemView>(R.id.coinMode)
            if (profile.usingMultipleCoinMode) {
                collectingModeCoinsOption?.setIcon(
                    getDrawable(R.drawable.ic_outline_scatter_plot_24))
                collectingModeCoinsOption?.setTitle(getString(R.string.multiple_coins))
            } else {
                collectingModeCoinsOption?.setIcon(
                    getDrawable(R.drawable.ic_outline_single_coin))
                collectingModeCoinsOption?.setTitle(getString(R.string.singular_coin))
            }
        }
    }

    /**
     * Each menu item flips one profile flag, updates that item's icon and title, saves the whole
     * profile through ProfileRepo and records the new value as an analytics user property in
     * string form. Ids not listed here do nothing in this method, and every path returns the
     * superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.d(tag, "onOptionsItemSelected")
        // Until a profile has loaded, only the superclass's items (such as Up) are handled.
        if (!this::profile.isInitialized) return super.onOptionsItemSelected(item)
        val profileRepository = ProfileRepo(applicationContext)
        val analytics = FirebaseAnalytics.getInstance(applicationContext)
        // Handle item selection
        when (item.itemId) {
            R.id.lock -> {
                Log.d(tag, "${profile.usingLockMode}")
                if (!profile.usingLockMode) {
                    item.setIcon(R.drawable.ic_outline_lock_24)
                    item.title = getString(R.string.lock_coins)
                    profile.usingLockMode = true
                    profileRepository.updateProfile(profile)
                    analytics.setUserProperty("usingLockMode", "true")
                } else {
                    item.setIcon(R.drawable.ic_baseline_lock_open_24)
                    item.title = getString(R.string.unlock_coins)
                    profile.usingLockMode = false
                    profileRepository.updateProfile(profile)
                    analytics.setUserProperty("usingLockMode", "false")
                }
            }
            R.id.coinOrder -> {
                Log.d(tag, "${profile.startListFromNewest}")
                // Because null counts as not true, the first tap on an unset profile switches to
                // newest-first.
                if (profile.startListFromNewest != true) {
                    item.setIcon(R.drawable.ic_baseline_oldest_coins_last)
                    item.title = getString(R.string.oldest_coins_last)
                    profile.startListFromNewest = true
                    profileRepository.updateProfile(profile)
                    analytics.setUserProperty("usingNewestFirst", "true")
                } else {
                    item.setIcon(R.drawable.ic_baseline_oldest_coins_first)
                    item.title = getString(R.string.oldest_coins_first)
                    profile.startListFromNewest = false
                    profileRepository.updateProfile(profile)
                    analytics.setUserProperty("usingNewestFirst", "false")
                }
            }
            R.id.coinMode -> {
                Log.d(tag, "${profile.usingMultipleCoinMode}")
                if (!profile.usingMultipleCoinMode) {
                    item.setIcon(R.drawable.ic_outline_scatter_plot_24)
                    item.title = getString(R.string.multiple_coins)
                    profile.usingMultipleCoinMode = true
                    profileRepository.updateProfile(profile)
                    analytics.setUserProperty("usingMultipleCoinMode", "true")
                } else {
                    item.setIcon(R.drawable.ic_outline_single_coin)
                    item.title = getString(R.string.singular_coin)
                    profile.usingMultipleCoinMode = false
                    profileRepository.updateProfile(profile)
                    analytics.setUserProperty("usingMultipleCoinMode", "false")
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Inflate our UI from its binding:
        binding = FragmentYearsBinding.inflate(layoutInflater)
        //Set the content view to the root UI element:
        setContentView(binding.root)

        Log.d(tag, "Initializing onCreate")

        // The country extra is required; if it is missing, the !! throws a NullPointerException
        // and the activity does not start.
        country = intent.getParcelableExtra("country")!!
        // If either index is out of range for the country's lists, the title lookup below throws.
        categoryIndex = intent.getIntExtra("categoryIndex", 0)
        subCategoryIndex = intent.getIntExtra("subCategoryIndex", 0)

        // Falls back to the sub-category id when it has no name; the same fallback is repeated in
        // the observer and in the analytics event.
        title =
            country.categories[categoryIndex].subCategories[subCategoryIndex].name
                ?: country.categories[categoryIndex].subCategories[subCategoryIndex].id

        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // Built with the same country and indices, so every LiveData it exposes covers only this
        // sub-category.
        viewModel = YearsViewModel(application, country, categoryIndex, subCategoryIndex)


        // The emitted coin list is what gets displayed, but the emission also triggers returnData
        // to load the profile and user coins; the coin list returnData reloads is ignored. Its
        // callback runs on a background coroutine, so all view work is wrapped in runOnUiThread.
        val coinsForYearsObserver =
            Observer<List<CoinsForYear>> { coinsForYears ->
                returnData { _, userCoinsForYearList, userProfile ->
                    runOnUiThread {

                        // An empty list leaves the progress bar visible; it is hidden only once at
                        // least one year arrives.
                        if (coinsForYears.size != 0) {
                            binding.progressBar.visibility = View.INVISIBLE
                        }

                        title =
                            country.categories[categoryIndex].subCategories[subCategoryIndex].name
                                ?: country.categories[categoryIndex].subCategories[subCategoryIndex].id

                        // The column count is computed on every emission and a new
                        // GridLayoutManager replaces the old one each time.
                        val numberOfColumns =
                            Utility.calculateNoOfColumns(applicationContext, 125F)
                        binding.yearsRecyclerview.layoutManager =
                            GridLayoutManager(applicationContext, numberOfColumns)

                        // Cached so that a later profile change can rebuild the adapter without
                        // loading again.
                        this.coinsForYears = coinsForYears
                        this.userCoinsForYears = userCoinsForYearList

                        val yearRecyclerViewAdapter =
                            YearCategoryRecyclerViewAdapter(
                                country,
                                categoryIndex,
                                subCategoryIndex,
                                coinsForYears,
                                userCoinsForYearList,
                                userProfile,
                                this,
                                this
                            )
                        binding.yearsRecyclerview.adapter = yearRecyclerViewAdapter
                        viewAdapter = yearRecyclerViewAdapter
                        // profile is assigned here or by the profile observer, whichever runs
                        // first; initializeOptions and the tap handlers wait for it.
                        profile = userProfile

                        initializeOptions()

                    }
                }
            }
        viewModel.coinsForYears.observe(this, coinsForYearsObserver)

        // A null profile skips the ad and layout setup but still reaches
        // performOnProfileUpdateActions. Pro users get a recycler view with MATCH_PARENT layout
        // params in both directions; everyone else gets a banner request, and the same
        // MATCH_PARENT layout is applied only if that request fails.
        val profileObserver =
            Observer<Profile> { profile ->
                if (profile != null) {
                    this.profile = profile
                    val doesHaveProVersion = profile.doesHaveProVersion()
                    if (doesHaveProVersion) {
                        val params: ViewGroup.LayoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        binding.yearsRecyclerview.layoutParams = params
                    } else {
                        val adRequest =
                            AdRequest.Builder().build()

                        binding.adView3.loadAd(adRequest)
                        binding.adView3.adListener = object : AdListener() {
                            override fun onAdLoaded() {
                                // Code to be executed when an ad finishes loading.
                            }

                            // Only this callback changes the layout; the other overrides do
                            // nothing.
                            override fun onAdFailedToLoad(adError: Int) {
                                val params: ViewGroup.LayoutParams =
                                    ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                binding.yearsRecyclerview.layoutParams = params
                            }

                            override fun onAdOpened() {
                                // Code to be executed when an ad opens an overlay that
                                // covers the screen.
                            }

                            override fun onAdClicked() {
                                // Code to be executed when the user clicks on an ad.
                            }

                            override fun onAdClosed() {
                                // Code to be executed when the user is about to return
                                // to the app after tapping on an ad.
                            }
                        }
                    }
                }
                // Safe to call before data exists, because initializeOptions checks the profile
                // and the rebuild needs coinsForYears, which is only set in the same block that
                // assigns profile.
                performOnProfileUpdateActions()
            }
        viewModel.profile.observe(this, profileObserver)

        // Keeps the cache current on every change; before the first adapter exists, only the cache
        // is updated, and the first adapter takes the user coins loaded by returnData.
        val userCoinsForYearObserver =
            Observer<List<UserCoinsForYear>> { userCoinsForYearList ->
                this.userCoinsForYears = userCoinsForYearList

                if (this::viewAdapter.isInitialized) {
                    viewAdapter.setUserCoinsForYearList(userCoinsForYearList)
                }
            }
        viewModel.userCoinsForYears.observe(this, userCoinsForYearObserver)

        // Refreshes this sub-category's coins from the server; the completion callback ignores its
        // result, so nothing here waits for the download.
        val coinRepository = CoinRepo(application)
        //Download another copy of the coins for this sub category to pick up any updates:
        coinRepository.downloadUpdatedCoinsForSubCategory(
            country.documentID,
            country.categories[categoryIndex].id,
            country.categories[categoryIndex].subCategories[subCategoryIndex]
        ) { _ -> }

        //Analytics stuff
        // Obtain the FirebaseAnalytics instance.
        val analytics = FirebaseAnalytics.getInstance(applicationContext)
        // Logs one SELECT_CONTENT event per creation, with the sub-category id and its name, or
        // the id again when there is no name.
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
            param(FirebaseAnalytics.Param.ITEM_ID, country.categories[categoryIndex].subCategories[subCategoryIndex].id)
            param(FirebaseAnalytics.Param.ITEM_NAME, country.categories[categoryIndex].subCategories[subCategoryIndex].name
                ?: country.categories[categoryIndex].subCategories[subCategoryIndex].id)
        }

    }

    //Refresh the options and rebuild the recycler view after the profile has changed:
    private fun performOnProfileUpdateActions() {
        initializeOptions()

        // Both lists must be present; since coinsForYears is set only alongside profile, a
        // non-null coinsForYears also means profile is initialized when the adapter reads it.
        if (coinsForYears != null && userCoinsForYears != null) {
            //Set the recycler view with given data:
            val yearRecyclerViewAdapter =
                YearCategoryRecyclerViewAdapter(
                    country,
                    categoryIndex,
                    subCategoryIndex,
                    coinsForYears!!,
                    userCoinsForYears!!,
                    profile,
                    this,
                    this
                )
            binding.yearsRecyclerview.adapter = yearRecyclerViewAdapter
            viewAdapter = yearRecyclerViewAdapter
        }
    }

    /**
     * Runs the three loads one after another inside a GlobalScope coroutine, so the callback runs
     * off the main thread and outlives the activity's lifecycle. When getUserProfile returns null,
     * the callback is never invoked and the grid stays empty.
     */
    private fun returnData(callback: (List<CoinsForYear>, List<UserCoinsForYear>, Profile) -> Unit) {
        GlobalScope.launch {
            val coinRepo = CoinRepo(application)
            val coinsForYearList =
                coinRepo.loadCoinsForSubCategory(
                    country.documentID,
                    country.categories[categoryIndex].id,
                    country.categories[categoryIndex].subCategories[subCategoryIndex].id
                )

            val profileRepo = ProfileRepo(application)
            val userProfile = profileRepo.getUserProfile()

            val userCoinRepo = UserCoinRepo(application)
            val userCoinsForYearList = userCoinRepo.loadUserCoinsForSubCategory(
                country.documentID,
                country.categories[categoryIndex].id,
                country.categories[categoryIndex].subCategories[subCategoryIndex].id
            )

            if (userProfile != null)
                callback(coinsForYearList, userCoinsForYearList, userProfile)
        }
    }

    /**
     * Hands the possibly updated country back to the caller under the key country, with RESULT_OK,
     * before the default back handling finishes the activity.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val data = Bundle()
        data.putParcelable("country", country)
        val intent = Intent()
        intent.putExtras(data)

        setResult(RESULT_OK, intent)

        super.onBackPressed()
    }

    /**
     * Routes Up through onBackPressed so the caller receives the same result as with the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * In multiple-coin mode, a tap opens the detail screen and returns null; otherwise, it toggles
     * the coin and returns clickedCoin's value to the adapter. listItemPressed swaps these two
     * roles.
     */
    override fun listItemClicked(
        country: Country,
        index: Int,
        imageData: Bitmap
    ): Float? {
        if (profile.usingMultipleCoinMode) {
            openCoinDetailView(index, imageData)
        } else {
            return clickedCoin(index)
        }

        return null
    }

    /**
     * Mirror of listItemClicked: in multiple-coin mode, a press toggles the coin; otherwise, it
     * opens the detail screen.
     */
    override fun listItemPressed(
        country: Country,
        index: Int,
        imageData: Bitmap
    ): Float? {
        if (profile.usingMultipleCoinMode) {
            return clickedCoin(index)
        } else {
            openCoinDetailView(index, imageData)
        }

        return null
    }

    /**
     * Does nothing when the position does not map to both a coin and its year. The user coin and
     * its year record may still be null here and are passed along as extras anyway, together with
     * the profile and the tapped image.
     */
    private fun openCoinDetailView(index: Int, bitmap: Bitmap) {
        val (coin, coinsForYear) = viewAdapter.returnCoinAndCoinsForYearFromPosition(index)
        if (coin != null && coinsForYear != null) {
            val (userCoin, userCoinsForYear) =
                viewAdapter.returnUserCoinAndUserCoinsForYear(coin, coinsForYear)

            //Open the detail view for the selected coin:
            val intent = Intent(applicationContext, CoinDetailActivity::class.java)
            intent.putExtra("country", country)
            intent.putExtra("categoryIndex", categoryIndex)
            intent.putExtra("subCategoryIndex", subCategoryIndex)
            intent.putExtra("coin", coin)
            intent.putExtra("coinsForYear", coinsForYear)
            intent.putExtra("userCoin", userCoin)
            intent.putExtra("userCoinsForYear", userCoinsForYear)
            intent.putExtra("profile", profile)
            intent.putExtra("image", bitmap)
            startActivity(intent)
        }
    }

    /**
     * Returns 1F after a coin was added, 0.334F after a record was removed or when the position
     * maps to no coin, and null when lock mode blocked the change. For example, tapping a coin the
     * user owns twice removes the whole record and returns 0.334F; tapping it again then adds a
     * fresh record with one coin and returns 1F.
     */
    private fun clickedCoin(index: Int): Float? {
        val (coin, coinsForYear) = viewAdapter.returnCoinAndCoinsForYearFromPosition(index)
        if (!profile.usingLockMode) { // Lock Mode disabled
            if (coin != null && coinsForYear != null) {
                val (userCoin, userCoinsForYear) =
                    viewAdapter.returnUserCoinAndUserCoinsForYear(coin, coinsForYear)

                if (userCoin != null && userCoinsForYear != null) {
                    // A record that exists but holds no instances is treated as not collected and
                    // gets one coin added; a record with any instances is removed as a whole, not
                    // decremented.
                    if (userCoin.coins.isEmpty()) {
                        addCoinToCollection(userCoin, userCoinsForYear, coin)
                        Log.d(tag, "if (userCoin.coins.isEmpty()) {")
                        return 1F
                    } else {
                        removeCoinFromCollection(userCoin, userCoinsForYear)
                        Log.d(tag, "if (userCoin.coins.isEmpty()) { else ")
                        return 0.334F
                    }
                } else if (userCoin == null && userCoinsForYear != null) {
                    addCoinToCollection(userCoin, userCoinsForYear, coin)

                    Log.d(tag, "else if (userCoin == null && userCoinsForYear != null)")

                    return 1F
                } else {
                    //Create a default version of the UserCoinsForYear to push to add the coin to:
                    val newUserCoinsForYear =
                        UserCoinsForYear(
                            coinsForYear.countryID,
                            coinsForYear.categoryID,
                            coinsForYear.subCategoryID,
                            coinsForYear.year,
                            ArrayList(),
                            Date(),
                            profile.documentID
                        )
                    addCoinToCollection(userCoin, newUserCoinsForYear, coin)

                    Log.d(tag, "else if (userCoin == null && userCoinsForYear != null) else ")

                    return 1F
                }
            } else {
                return 0.334F
            }
        } else { //Lock Mode enabled
            //Lock mode is on, so put up a toast to warn that the coin is not going to be changed:
            Toast.makeText(
                this,
                getString(R.string.using_locked_mode), Toast.LENGTH_SHORT
            ).show()
            return null
        }
    }

    /**
     * Adds one instance to the coin's record and saves the whole year record through the view
     * model's repository. The screen is refreshed only by the user-coin LiveData, not directly
     * here.
     */
    private fun addCoinToCollection(
        userCoin: UserCoin?,
        userCoinsForYear: UserCoinsForYear,
        coin: Coin
    ) {
        Log.d(tag, "addCoinToCollection")

        //Analytics stuff
        // Obtain the FirebaseAnalytics instance.
        val analytics = FirebaseAnalytics.getInstance(applicationContext)
        analytics.logEvent("addCoin") { }

        if (userCoin != null) {
            //Coin does exist so update its count:
            userCoinsForYear.coins.remove(userCoin)
            userCoin.addCoin()
            userCoinsForYear.coins.add(userCoin)
            viewModel.userCoinRepo.updateUserCoinsForYear(userCoinsForYear)
        } else {
            //Coin does not yet exist so create it:
            val newUserCoin = UserCoin(
                coin.mintmark,
                coin.mintType,
                coin.name ?: coin.id,
                ArrayList(),
                coin.customImageName,
                coin.mintage)
            newUserCoin.addCoin()
            userCoinsForYear.coins.add(newUserCoin)
            viewModel.userCoinRepo.updateUserCoinsForYear(userCoinsForYear)
        }

    }

    /**
     * Drops the whole coin record from the year, saves the year, then deletes the photos of each
     * instance that had one from Firebase Storage. With a null userCoin, only the analytics event
     * is logged.
     */
    private fun removeCoinFromCollection(
        userCoin: UserCoin?,
        userCoinsForYear: UserCoinsForYear
    ) {
        //Analytics stuff
        // Obtain the FirebaseAnalytics instance.
        val analytics = FirebaseAnalytics.getInstance(applicationContext)
        analytics.logEvent("removeCoin") { }

        if (userCoin != null) {
            userCoinsForYear.coins.remove(userCoin)

            viewModel.userCoinRepo.updateUserCoinsForYear(userCoinsForYear)

            //Remove any images that are attached to the coins:
            for (coinInstance in userCoin.coins) {
                // hasPhoto is nullable; only an explicit true triggers deletion. Both the full
                // image and its 200x200 copy are removed under users/<profile document id>/, and
                // the returned delete tasks are not awaited.
                if (coinInstance.hasPhoto == true) {
                    // Create a storage reference from our app
                    val storage = FirebaseStorage.getInstance()
                    val storageRef =
                        storage.reference.child("users").child(profile.documentID)
                            .child(coinInstance.uniqueID + ".jpg")
                    // Delete the file
                    storageRef.delete()

                    // Create a storage reference from our app
                    val storageRef200x200 =
                        storage.reference.child("users").child(profile.documentID)
                            .child(coinInstance.uniqueID + "_200x200.jpg")
                    // Delete the file
                    storageRef200x200.delete()
                }
            }
        }
    }
}
