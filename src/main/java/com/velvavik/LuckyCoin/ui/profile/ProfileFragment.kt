/*
 * Builds the profile screen: it inflates the layout, binds the stored profile's collection mode
 * and its proof and specimen choices to a spinner and two switches, and shows collection
 * statistics computed from the user's coins. The profile observer installs the coin observer, so
 * statistics appear only after a profile arrives, and the oldest-coin text depends on that
 * profile's mode. Edits to the spinner or switches change the current profile object in place,
 * record a matching analytics user property, and save it through the view model's repository. The
 * other buttons open the upgrade screen, open an email chooser, or sign the user out.
 */
package com.velvavik.LuckyCoin.ui.profile

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.ui.authentication.SignUpActivity
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear
import com.velvavik.LuckyCoin.ui.profile.pro.LuckyCoinProActivity
import com.velvavik.LuckyCoin.ui.settings.Profile

class ProfileFragment : Fragment() {

    /**
     * Scoped to this fragment, so the profile and coin LiveData survive view recreation and are
     * shared by every observer and listener below.
     */
    private val viewModel: ProfileViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val root = inflater.inflate(R.layout.fragment_profile, container, false)

        val modeSpinner: Spinner = root.findViewById(R.id.modeSpinner)
        val collectProofSwitch: Switch = root.findViewById(R.id.collectProofs)
        val collectSpecimenSwitch: Switch = root.findViewById(R.id.collectSpecimens)
        val contactUsButton: Button = root.findViewById(R.id.contactUs)
        val accountEmailText: TextView = root.findViewById(R.id.accountEmail)
        val versionString: TextView = root.findViewById(R.id.version)
        val signOutButton: Button = root.findViewById(R.id.sign_out)
        val upgradeToProButton: Button = root.findViewById(R.id.luckyCoinProButton)

        // Runs on each profile emission while the view is at least started; a null profile only
        // logs and leaves the views and statistics as they are.
        viewModel.profile.observe(viewLifecycleOwner, object : Observer<Profile?> {
            override fun onChanged(profile: Profile?) {
                if (profile == null) {
                    Log.d(tag, "Profile is null")
                } else {
                    // Maps the stored mode string to a spinner position; the order must match the
                    // position mapping in onItemSelected below, and an unknown or null mode leaves
                    // the spinner where it is.
                    when (profile.collectionType) {
                        "onePerYear" -> {
                            modeSpinner.setSelection(0)
                        }
                        "mintmarks" -> {
                            modeSpinner.setSelection(1)
                        }
                        "mintmarksAndVarieties" -> {
                            modeSpinner.setSelection(2)
                        }
                        "mintmarksVarietiesAndErrors" -> {
                            modeSpinner.setSelection(3)
                        }
                    }
                    // Switches are only turned on from the profile; false or null leaves their
                    // current state, and jumpDrawablesToCurrentState skips the toggle animation.
                    // The listeners below are already attached when LiveData first delivers, so a
                    // change here also runs the switch listener, which saves the profile again.
                    if (profile.collectingProofs == true) {
                        collectProofSwitch.isChecked = true
                        collectProofSwitch.jumpDrawablesToCurrentState()
                    }
                    if (profile.collectingSpecimens == true) {
                        collectSpecimenSwitch.isChecked = true
                        collectSpecimenSwitch.jumpDrawablesToCurrentState()
                    }

                    // The coin observer is replaced each time the profile changes; the captured
                    // profile decides whether mintmarks appear in the oldest coin text.
                    viewModel.userCoinsForYears.removeObservers(viewLifecycleOwner)
                    viewModel.userCoinsForYears.observe(viewLifecycleOwner, object : Observer<List<UserCoinsForYear>> {
                        override fun onChanged(userCoinsForYearList: List<UserCoinsForYear>?) {
                            if (userCoinsForYearList == null) {
                                Log.d(tag, "UserCoinsForYear is null")
                            } else {
                                // requireView is usable because this observer is bound to
                                // viewLifecycleOwner and is dropped when the view is destroyed.
                                val totalCoinsTextView: TextView =
                                    requireView().findViewById(R.id.totalCoins)
                                totalCoinsTextView.text = getString(
                                    R.string.total_coins,
                                    returnTotalCoinCount(userCoinsForYearList)
                                )
                                val uniqueYearsTextView: TextView =
                                    requireView().findViewById(R.id.uniqueYears)
                                uniqueYearsTextView.text = getString(
                                    R.string.unique_years,
                                    returnUniqueYearsCount(userCoinsForYearList)
                                )
                                // A null result means no mintmark entry holds any coin; the line
                                // is then emptied and collapsed to zero height.
                                val oldestCoinString = returnOldestCoinName(userCoinsForYearList, profile)
                                if (oldestCoinString != null) {
                                    val oldestCoinTextView: TextView =
                                        requireView().findViewById(R.id.oldestCoin)
                                    // Opens the line again if an earlier update collapsed it.
                                    oldestCoinTextView.maxHeight = Int.MAX_VALUE
                                    oldestCoinTextView.text = getString(
                                        R.string.oldest_coin,
                                    oldestCoinString
                                )
                                } else {
                                    val oldestCoinTextView: TextView =
                                        requireView().findViewById(R.id.oldestCoin)
                                    oldestCoinTextView.text = ""
                                    oldestCoinTextView.height = 0
                                }

                                val highestGrade = returnHighestGrade(userCoinsForYearList)
                                // -1 is the sentinel from returnHighestGrade for no graded
                                // coin, including when the best grade found is 0.
                                if (highestGrade != -1) {
                                    val highestGradeTextView: TextView =
                                        requireView().findViewById(R.id.highestGrade)
                                    highestGradeTextView.maxHeight = Int.MAX_VALUE
                                    highestGradeTextView.text = getString(
                                        R.string.highest_grade,
                                        highestGrade
                                    )
                                } else {
                                    val highestGradeTextView: TextView =
                                        requireView().findViewById(R.id.highestGrade)
                                    highestGradeTextView.text = ""
                                    highestGradeTextView.height = 0
                                }
                                // Face value is never computed here; the line is always blanked
                                // and collapsed.
                                val faceValueTextView: TextView =
                                    requireView().findViewById(R.id.faceValue)
                                faceValueTextView.text = ""
                                faceValueTextView.height = 0
                            }
                        }
                    })
                }
            }
        })

        // Opens the upgrade screen with no extras.
        upgradeToProButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                val intent = Intent(requireContext(), LuckyCoinProActivity::class.java)
                startActivity(intent)
            }
        })

        // Writes the chosen mode onto the current profile object and mirrors it to an analytics
        // user property; for example, position 2 stores "mintmarksAndVarieties". The profile is
        // saved for any position, so an unmapped position saves it unchanged. Nothing happens
        // while the profile has not loaded.
        modeSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val profile = viewModel.profile.value
                if (profile != null) {
                    when (position) {
                        0 -> {
                            profile.collectionType = "onePerYear"
                            // Analytics is skipped when the fragment has no context, but the
                            // profile is still saved below.
                            context?.let { context ->
                                FirebaseAnalytics.getInstance(
                                    context
                                ).setUserProperty("collectionType", "onePerYear")
                            }
                        }
                        1 -> {
                            profile.collectionType =
                                "mintmarks"
                            context?.let { context ->
                                FirebaseAnalytics.getInstance(
                                    context
                                ).setUserProperty("collectionType", "mintmarks")
                            }
                        }
                        2 -> {
                            profile.collectionType =
                                "mintmarksAndVarieties"
                            context?.let { context ->
                                FirebaseAnalytics.getInstance(
                                    context
                                ).setUserProperty("collectionType", "mintmarksAndVarieties")
                            }
                        }
                        3 -> {
                            profile.collectionType =
                                "mintmarksVarietiesAndErrors"
                            context?.let { context ->
                                FirebaseAnalytics.getInstance(
                                    context
                                ).setUserProperty(
                                    "collectionType", "mintmarksVarietiesAndErrors")
                            }
                        }
                    }
                    viewModel.profileRepo.updateProfile(profile) }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Nothing
            }
        }

        // Same pattern as the spinner: change the loaded profile, record the boolean as a string
        // user property, then save; nothing happens before the profile loads.
        collectProofSwitch.setOnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
            val profile = viewModel.profile.value
            if (profile != null) {
                if (isChecked) {
                    profile.collectingProofs = true
                    context?.let { context -> FirebaseAnalytics.getInstance(context).setUserProperty("collectingProofs", true.toString()) }
                } else {
                    profile.collectingProofs = false
                    context?.let { context -> FirebaseAnalytics.getInstance(context).setUserProperty("collectingProofs", false.toString())}
                }
                viewModel.profileRepo.updateProfile(profile)
            }
        }

        collectSpecimenSwitch.setOnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
            val profile = viewModel.profile.value
            if (profile != null) {
                if (isChecked) {
                    profile.collectingSpecimens = true
                    context?.let { context -> FirebaseAnalytics.getInstance(context).setUserProperty("collectingSpecimens", true.toString())}
                } else {
                    profile.collectingSpecimens = false
                    context?.let { context -> FirebaseAnalytics.getInstance(context).setUserProperty("collectingSpecimens", false.toString())}
                }
                viewModel.profileRepo.updateProfile(profile)
            }
        }

        contactUsButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The SENDTO intent with a bare mailto URI serves only as the selector: inside
                // apply, intent still refers to it, so the chooser offers email apps while the
                // SEND intent carries the recipient and subject.
                var intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                }

                intent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@coinapp.example"))
                    putExtra(Intent.EXTRA_SUBJECT, "Question About LuckyCoin Android")
                    selector = intent
                }
                requireActivity().startActivity(
                    Intent.createChooser(
                        intent,
                        "Send email..."
                    )
                )
            }
        })

        // A missing user or email reaches the format string as null. One specific address is
        // replaced by another before display; every other email is shown as is.
        val authentication = FirebaseAuth.getInstance()
        val currentUser = authentication.currentUser
        val email = currentUser?.email
        var emailString = email
        if (email != null) {
            emailString = email.replace("demo.user@mail.example", "user@mail.example")
        }
        accountEmailText.text = getString(R.string.account_email, emailString)
        // If the package lookup fails, the version view keeps its layout text.
        try {
            val context = requireContext()
            val pm = context.packageManager
            val packageName = context.packageName
            val pInfo = pm.getPackageInfo(packageName, 0)
            versionString.text = getString(R.string.version_string, pInfo.versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Finishing the host activity after starting sign-up keeps Back from returning to the
        // signed-out profile.
        signOutButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                FirebaseAuth.getInstance().signOut()
                startActivity(Intent(context, SignUpActivity::class.java))
                activity?.finish()
            }
        })

        return root
    }

    /**
     * Sums quantity over every coin instance at all three levels: years, mintmark entries,
     * instances. Example: one year whose mintmark entries hold quantities [2, 1] and [3] gives 6;
     * an empty list gives 0.
     */
    fun returnTotalCoinCount(userCoinsForYearList : List<UserCoinsForYear>) : Int {
        var count = 0
        for (userCoinsForYear in userCoinsForYearList) {
            for (userCoinMintmark in userCoinsForYear.coins) {
                for (userCoinInstance in userCoinMintmark.coins) {
                    count += userCoinInstance.quantity
                }
            }
        }
        return count
    }

    /**
     * Counts distinct years that have at least one mintmark entry, even when that entry holds no
     * instances. Example: entries for 1964, 1964 and a 1970 with no entries give 1.
     */
    fun returnUniqueYearsCount(userCoinsForYearList : List<UserCoinsForYear>) : Int {
        val uniqueYears = mutableListOf<Int?>()
        for (userCoinsForYear in userCoinsForYearList) {
            if (userCoinsForYear.coins.isNotEmpty()) {
                uniqueYears.add(userCoinsForYear.year)
            }
        }
        return uniqueYears.distinct().count()
    }

    /**
     * Walks years, then mintmark entries, skipping entries without instances, and keeps the first
     * entry with the smallest year, since only a strictly older year replaces it. Returns null
     * when no entry has instances. The text is subCategory, a space and the year, then -mintmark
     * when the mode is not onePerYear and the mintmark is not none, then the entry id if present:
     * subCategory X, 1909, mintmark S and id 4 give "X 1909-S 4". profile must be non-null
     * whenever a mintmark other than none is reached.
     */
    fun returnOldestCoinName(userCoinsForYearList : List<UserCoinsForYear>, profile : Profile?) : String? {

        var oldestYear: Int? = null
        var oldestCoinString: String? = null

        for (userCoinsForYear in userCoinsForYearList) {
            for (userCoinMintmark in userCoinsForYear.coins) {
                // If there are no coins, continue
                if (userCoinMintmark.coins.isEmpty()) {
                    continue
                }

                var isOldest = false
                if (oldestYear != null) {
                    if (oldestYear > userCoinsForYear.year) {
                        isOldest = true
                    }
                } else {
                    isOldest = true
                }

                if (isOldest) {
                    oldestCoinString =
                        userCoinsForYear.subCategory + " " + userCoinsForYear.year
                    // Normalises mintmark codes: DA becomes D, wNone and None become none, and
                    // every CA or CH substring is removed, so PCA becomes P.
                    var mintmark = userCoinMintmark.mintmark
                    if (mintmark.equals("DA")) {
                        mintmark = "D"
                    }
                    if (mintmark.equals("wNone")) {
                        mintmark = "none"
                    }
                    mintmark = mintmark.replace("CA", "")
                    mintmark = mintmark.replace("CH", "")
                    mintmark = mintmark.replace("None", "none")

                    // If we have mintmarks AND the mintmark isn't none, then add it
                    if (!mintmark.equals("none") && profile!!.collectionType != "onePerYear") {
                        oldestCoinString += "-$mintmark"
                    }

                    if (userCoinMintmark.id != null) {
                        oldestCoinString += " ${userCoinMintmark.id}"
                    }

                    oldestYear = userCoinsForYear.year
                }
            }
        }
        return oldestCoinString
    }

    /**
     * Returns the largest grade of any coin instance, or -1 when the list is empty or the largest
     * grade is 0 or less. Example: grades 0, 45 and 63 give 63; grades that are all 0 give -1.
     */
    fun returnHighestGrade(userCoinsForYearList : List<UserCoinsForYear>) : Int {

        var highestGrade: Int = -1;
        var gradeString: String = ""

        for (userCoinsForYear in userCoinsForYearList) {
            for (userCoinMintmark in userCoinsForYear.coins) {
                for (userCoinInstance in userCoinMintmark.coins) {
                    if (userCoinInstance.grade > highestGrade) {
                        highestGrade = userCoinInstance.grade
                        gradeString = userCoinsForYear.subCategory
                    }
                }
            }
        }
        if (highestGrade == 0) {
            highestGrade = -1;
        }
        return highestGrade
    }
}
