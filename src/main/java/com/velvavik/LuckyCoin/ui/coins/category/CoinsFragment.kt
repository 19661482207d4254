/*
 * Shows the coin categories of one country as a list and offers a country picker in the options
 * menu. The view model's profile LiveData picks the country: each profile change swaps in a
 * LiveData for that profile's default country, and each country update rebuilds the list adapter.
 * Tapping a category opens SubCategoryActivity with the country and the category index. Choosing a
 * spinner entry saves that country as the profile default, which reaches the list again through
 * the profile observer.
 */
package com.velvavik.LuckyCoin.ui.coins.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.databinding.FragmentCoinsBinding
import com.velvavik.LuckyCoin.db.CoinPricingRepo
import com.velvavik.LuckyCoin.db.CountryRepo
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.ui.coins.Country
import com.velvavik.LuckyCoin.ui.coins.subCategory.SubCategoryActivity
import com.velvavik.LuckyCoin.ui.settings.Profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CoinsFragment : Fragment(), ListSelectionRecyclerViewAdapter.ListSelectionRecyclerViewClickListener {
   /**
    * Counts onResume calls, so the first resume after the view is created does not rebuild the
    * list.
    */
   private var count = 0
   /**
    * Set by the country observer just before the adapter is first attached. onResume reads it only
    * after that has happened.
    */
   lateinit var country: Country
   private val viewModel: CoinsViewModel by viewModels()

   lateinit var spinnerView: Spinner
   private lateinit var binding: FragmentCoinsBinding

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
   binding = FragmentCoinsBinding.inflate(inflater, container, false)
   val root: View = binding.root
   val countryRepo = CountryRepo(requireContext())
   var countryLive: LiveData<Country>? = null

   // Observes the profile for the view's lifetime. A null profile leaves the list and progress bar
   // untouched.
   val observeProfileChange: Observer<Profile?> = Observer {
      if (it == null) {
         Log.d(tag, "profile is null")
      } else {
         val observeCountryChange: Observer<Country?> = Observer { country ->
            binding.progressBar.visibility = View.INVISIBLE

            if (country == null) {
               Log.d(tag, "Country is null")
            } else {
               Log.d(tag, "Country has changed")
               // Sorts in place, so the Country object held here and passed to the adapter is
               // itself reordered by ascending category value.
               if (country.categories.size > 1) {
                  // Sort the categories array from lowest value to highest
                  country.categories.sortBy { it.value }
               }

               this.country = country
               val linearLayoutManager = LinearLayoutManager(root.context)
               binding.categoriesRecyclerview.layoutManager = linearLayoutManager
               binding.categoriesRecyclerview.adapter =
                  context?.let { ListSelectionRecyclerViewAdapter(country, this, it) }
            }
         }

         // Falls back to the "USA" country when the profile has no default set. Each profile
         // change replaces the observed country.
         countryLive?.removeObservers(viewLifecycleOwner)
         countryLive = countryRepo.getMainCountryLive(it.defaultCountryID ?: "USA")
         countryLive?.observe(viewLifecycleOwner, observeCountryChange)
      }
   }

   viewModel.profile.observe(viewLifecycleOwner, observeProfileChange)

   setHasOptionsMenu(true)

   return root
   }

   override fun onResume() {
      super.onResume()

      if (++count > 1) { // We should only re-create the list if we've already run through onCreateView once.
         // The adapter is only non-null once the observer has assigned country. This check keeps
         // the lateinit from being read too early.
         if (binding.categoriesRecyclerview.adapter != null) {
            binding.categoriesRecyclerview.adapter = ListSelectionRecyclerViewAdapter(country, this, requireContext())
         }
      }
   }

   /**
    * SubCategoryActivity receives the whole Country and the tapped category's position. Because
    * the categories were sorted, that position counts in ascending value order.
    */
   private fun showListDetail(country: Country, categoryIndex: Int) {
      val listDetailIntent = Intent(context, SubCategoryActivity::class.java)

      listDetailIntent.putExtra(INTENT_COUNTRY_KEY, country)

      listDetailIntent.putExtra(INTENT_CATEGORY_INDEX_KEY, categoryIndex)
      startActivity(listDetailIntent)
   }

   override fun listItemClicked(country: Country, itemIndex: Int) {
      // intent to COIN SECTION
      showListDetail(country, itemIndex)
   }

   @Deprecated("Deprecated in Java")
   override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
      // Repository reads run off the main thread; the menu is filled in later, once they finish.
      // The context is taken now, as the fragment may be detached by then.
      val myContext = requireContext()
      GlobalScope.launch {
         val profileRepo: ProfileRepo? = context?.let { ProfileRepo(it) }
         val coinPricingRepo: CoinPricingRepo =
            myContext.let { CoinPricingRepo(it) }
         // A null context at this point leaves profileRepo null. The profile is then null, so the
         // default falls back to "USA" and selections are not saved.
         val profile: Profile? = profileRepo?.getUserProfile()

         // Sort countries by name or document ID if name is null
         val countries: List<Country> = viewModel.countryRepo.getAllCountries().sortedBy {
            it.name ?: it.documentID
         }

         val defaultCountry = viewModel.countryRepo.getMainCountry(profile?.defaultCountryID ?: "USA")

         // Create a map to store localized names with their corresponding document IDs
         val localizedNamesMap = mutableMapOf<String, String>()

         var defaultCountryIndex = 0
         // Position among the displayed countries, matching the spinner entries
         var displayedIndex = 0
         // A country is listed if shouldDisplay is not false, or if the profile has the pro
         // version. Only listed countries advance displayedIndex, so the index matches the spinner
         // positions.
         countries.forEach { country ->
            if (country.shouldDisplay != false || (profile != null && profile.doesHaveProVersion())) {
               // Replace spaces with underscores in the country name
               val countryName = country.name ?: country.documentID
               val resourceName = countryName.replace(' ', '_')

               // Looks up a string resource named after the country, with spaces turned into
               // underscores. For example, "New Zealand" is looked up as New_Zealand, and the raw
               // name is used if no such resource exists.
               val localizedName = getStringResourceByName(myContext, resourceName) ?: countryName
               // mutableMapOf keeps insertion order, so values() below lists names in the same
               // sorted order used for defaultCountryIndex.
               localizedNamesMap[country.documentID] = localizedName
               if (country.documentID == defaultCountry.documentID) {
                  defaultCountryIndex = displayedIndex
               }
               displayedIndex++
            }

            if (country.documentID == "USA" || country.documentID == "Canada") {
            }
         }

         // Views and the menu may only be touched on the main thread. This child coroutine runs
         // after the repository reads above have finished.
         launch(Dispatchers.Main.immediate) {
            menuInflater.inflate(R.menu.spinner_menu, menu)
            val spinnerItem: MenuItem = menu.findItem(R.id.selection_selection)
            spinnerView = spinnerItem.actionView as Spinner

            val arrayAdapter = ArrayAdapter(
               myContext, android.R.layout.simple_spinner_dropdown_item, localizedNamesMap.values.toTypedArray()
            )
            spinnerView.adapter = arrayAdapter
            // Preselects the profile's default country. The index stays 0 if that country was
            // filtered out.
            spinnerView.setSelection(defaultCountryIndex)

            spinnerView.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
               override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                  GlobalScope.launch {
                     // Maps the selected label back to a document ID by comparing text. Every ID
                     // whose localized name equals the selection is written as the default.
                     for (documentID in localizedNamesMap.keys) {
                        if (localizedNamesMap[documentID] == spinnerView.selectedItem.toString()) {
                           profileRepo?.updateDefaultCountry(documentID)
                        }
                     }
                  }
               }

               override fun onNothingSelected(parent: AdapterView<*>?) {
                  // Do nothing
               }
            }
         }
      }
   }

   /**
    * getIdentifier returns 0 when no string has that name, and getString(0) throws
    * Resources.NotFoundException. Catching it here yields null instead.
    */
   private fun getStringResourceByName(context: Context, resourceName: String): String? {
      return try {
         val packageName = context.packageName
         val resourceId = context.resources.getIdentifier(resourceName, "string", packageName)
         getString(resourceId)
      } catch (e: Exception) {
         null
      }
   }

   /**
    * Extra keys shared by the intents this screen and the coin screens send and read, so senders
    * and receivers must use the same constants.
    */
   companion object {
      // constant values for intent keys
      const val INTENT_COUNTRY_KEY = "country"
      const val INTENT_CATEGORY_INDEX_KEY = "categoryIndex"
      const val INTENT_SUB_CATEGORY_INDEX_KEY = "subCategoryIndex"
      const val INTENT_COIN_KEY = "coin"
      const val INTENT_COIN_IMAGE_KEY = "image"
      const val INTENT_USER_COIN_KEY = "userCoin"
      const val INTENT_USER_COIN_INSTANCE_KEY = "userCoinInstance"
      const val INTENT_PROFILE_KEY = "profile"
      const val INTENT_COINS_FOR_YEAR_KEY = "coinsForYear"
      const val INTENT_USER_COINS_FOR_YEAR_KEY = "userCoinsForYear"
      const val INTENT_SHOULD_DELETE_KEY = "shouldDelete"
   }
}
