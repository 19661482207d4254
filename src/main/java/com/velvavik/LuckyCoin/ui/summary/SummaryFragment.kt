package com.velvavik.LuckyCoin.ui.summary

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.databinding.FragmentSummaryBinding

class SummaryFragment : Fragment() {

    private lateinit var binding: FragmentSummaryBinding

    // init view model
    private val viewModel: SummaryViewModel by viewModels()

    /**
     * Suppressed because the views are given text assembled in code.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSummaryBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // get the user's coins from year data
        viewModel.userCoinsForYears.observe(viewLifecycleOwner) { userCoinsForYearList ->

            // set the total coin count; the observer of the previous coin list gives way to this one
            viewModel.profile.removeObservers(viewLifecycleOwner)
            viewModel.profile.observe(viewLifecycleOwner) { profile ->

                binding.totalCoins.text = getString(
                    R.string.total_coins,
                    viewModel.returnTotalCoinCount(userCoinsForYearList)
                )

                // set the unique year data
                binding.uniqueYears.text = getString(
                    R.string.unique_years,
                    viewModel.returnUniqueYearsCount(userCoinsForYearList)
                )

                // set the oldest coin data
                val oldestCoin = profile?.let {
                    // Only reached with a non-null profile, so the call never receives null.
                    viewModel.returnOldestCoinName(userCoinsForYearList,
                        it
                    )
                }
                // A null profile yields no oldest-coin name, so the row is blanked and collapsed
                // rather than left showing stale text.
                if (oldestCoin != null) {
                    // Opens the row again if an earlier emission collapsed it.
                    binding.oldestCoin.maxHeight = Int.MAX_VALUE
                    binding.oldestCoin.text = getString(
                        R.string.oldest_coin,
                        oldestCoin
                    )
                } else {
                    binding.oldestCoin.text = ""
                    // Height 0 collapses the row so an empty line takes no space in the summary.
                    binding.oldestCoin.height = 0
                }

                // set the highest grade data
                val highestGrade = viewModel.returnHighestGrade(userCoinsForYearList)
                // -1 is the value returnHighestGrade hands back when no grade is available;
                // any other value is formatted into the label.
                if (highestGrade != -1) {
                    binding.highestGrade.maxHeight = Int.MAX_VALUE
                    binding.highestGrade.text = getString(
                        R.string.highest_grade,
                        highestGrade
                    )
                } else {
                    binding.highestGrade.text = ""
                    binding.highestGrade.height = 0
                }

                // listen for total market value, with this profile in place of the previous one
                viewModel.totalValue.removeObservers(viewLifecycleOwner)
                viewModel.totalValue.observe(viewLifecycleOwner) { totalValue ->

                    // set the formatted text
                    binding.totalValue.text = getString(
                        R.string.market_value,
                        totalValue
                    )

                    // remove value for free users
                    if (profile != null) {
                        // Free users see the upgrade label in place of the amount, overwriting the
                        // formatted value set just above on every emission.
                        if (!profile.doesHaveProVersion()) {
                            binding.totalValue.text = context?.getString(
                                R.string.market_value,
                                requireContext().getString(R.string.luckyCoin_pro)
                            )
                        }
                    }
                }

                // calculate the coin's value
                viewModel.calculateTotalValue(userCoinsForYearList)
            }
        }

        return root
    }
}
