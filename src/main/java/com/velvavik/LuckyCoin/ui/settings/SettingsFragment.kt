/*
 * Builds the settings screen from its view binding, shows the observed profile in a spinner and
 * two switches, and saves each change through the view model's profile repository while also
 * setting an analytics user property. Other buttons start the email, social-page, upgrade and
 * sign-out intents. Export takes two steps: newFile asks the system document picker for a new CSV
 * file, then onActivityResult passes the returned URI to writeFileContent, which writes rows from
 * the view model's loaded coin list. The profile and the coin list are read from the view model's
 * LiveData values when they are used, so both must already be observed by then.
 */
package com.velvavik.LuckyCoin.ui.settings

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.databinding.FragmentSettingsBinding
import com.velvavik.LuckyCoin.ui.authentication.SignUpActivity
import com.velvavik.LuckyCoin.ui.settings.premium.LuckyCoinProActivity
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter

class SettingsFragment : Fragment() {
    private val viewModel: SettingsViewModel by viewModels()
    private lateinit var binding: FragmentSettingsBinding
    private lateinit var auth: FirebaseAuth
    /**
     * These request codes tell the picker flows apart in onActivityResult: CREATE and SAVE share
     * the write path, and OPEN goes to the read path.
     */
    private val CREATE_REQUEST_CODE = 40
    private val OPEN_REQUEST_CODE = 41
    private val SAVE_REQUEST_CODE = 42

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentSettingsBinding.inflate(inflater, container, false)

        val root: View = binding.root

        // auth is kept for the contact-us subject, which embeds the current user's uid, or an
        // empty string when no one is signed in.
        auth = FirebaseAuth.getInstance()

        // The observer only ever checks switches and collapses the pro button. A profile whose
        // flag is false leaves that control as it was, a null profile changes nothing, and an
        // unknown collectionType leaves the spinner on its current item.
        val profileObserver = Observer<Profile?> { newProfile ->
            // Reflect the profile's settings in the controls.
            if (newProfile != null){
                // This string-to-index mapping must keep the same order as the when block in
                // onItemSelected, which maps positions 0 to 3 back to these strings. For example,
                // "mintmarks" selects 1, and position 1 writes "mintmarks".
                if (newProfile.collectionType == "onePerYear") {
                    binding.modeSpinner.setSelection(0)
                } else if (newProfile.collectionType == "mintmarks") {
                    binding.modeSpinner.setSelection(1)
                } else if (newProfile.collectionType == "mintmarksAndVarieties") {
                    binding.modeSpinner.setSelection(2)
                } else if (newProfile.collectionType == "mintmarksVarietiesAndErrors") {
                    binding.modeSpinner.setSelection(3)
                }
            }
            if (newProfile != null && newProfile.usingMultipleCoinMode){
                // The check listeners below are attached before LiveData delivers a value, so
                // checking a switch here fires its listener when the state changes. That listener
                // writes the same value back through updateProfile.
                binding.multipleCoinMode.isChecked = true
                // jumpDrawablesToCurrentState skips the toggle animation, so the loaded state
                // shows at once.
                binding.multipleCoinMode.jumpDrawablesToCurrentState()
            }
            if (newProfile != null && newProfile.collectingProofs == true){
                binding.collectProofs.isChecked = true
                binding.collectProofs.jumpDrawablesToCurrentState()
            }
            if (newProfile != null && newProfile.collectingSpecimens == true){
                binding.collectSpecimens.isChecked = true
                binding.collectSpecimens.jumpDrawablesToCurrentState()
            }
            // Collapse the upgrade button once the user has the pro version.
            if (newProfile != null && newProfile.doesHaveProVersion()){
                val layoutParams = binding.luckyCoinProButton.layoutParams
                layoutParams.height = 0
                binding.luckyCoinProButton.layoutParams = layoutParams
            }
        }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // observer does not touch the binding after that.
        viewModel.profile.observe(viewLifecycleOwner, profileObserver)
        // Keeps the user's coins loaded for Export collection.
        viewModel.userCoinsForYears.observe(viewLifecycleOwner) { }

        binding.luckyCoinProButton.setOnClickListener {
            startActivity(Intent(requireContext(), LuckyCoinProActivity::class.java))
        }

        // The spinner also reports selections made by setSelection in the observer, so this path
        // runs when the profile loads too. It changes the profile object held by the LiveData
        // directly before passing it to updateProfile.
        binding.modeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val profile = viewModel.profile.value
                // Until the profile has loaded, value is null and the selection is neither saved
                // nor recorded.
                if (profile != null) {
                    // A position outside 0 to 3 changes no field, but the unchanged profile is
                    // still passed to updateProfile.
                    when (position) {
                        0 -> {
                            profile.collectionType = "onePerYear"
                            // context?.let skips analytics while the fragment is detached; the
                            // profile change still goes through.
                            context?.let {
                                FirebaseAnalytics.getInstance(it).setUserProperty("collectionType", "onePerYear")
                            }
                        }
                        1 -> {
                            profile.collectionType = "mintmarks"
                            context?.let {
                                FirebaseAnalytics.getInstance(it).setUserProperty("collectionType", "mintmarks")
                            }
                        }
                        2 -> {
                            profile.collectionType = "mintmarksAndVarieties"
                            context?.let {
                                FirebaseAnalytics.getInstance(it).setUserProperty("collectionType", "mintmarksAndVarieties")
                            }
                        }
                        3 -> {
                            profile.collectionType = "mintmarksVarietiesAndErrors"
                            context?.let {
                                FirebaseAnalytics.getInstance(it).setUserProperty("collectionType", "mintmarksVarietiesAndErrors")
                            }
                        }
                    }
                    viewModel.profileRepo.updateProfile(profile)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Each toggle sets the flag, records it as the string "true" or "false", then saves the
        // profile. With no profile loaded, the switch moves but nothing is saved.
        binding.collectProofs.setOnCheckedChangeListener { _, isCollectingProofs ->
            val profile = viewModel.profile.value
            if (profile != null) {
                if (isCollectingProofs) {
                    profile.collectingProofs = true
                    context?.let {
                        FirebaseAnalytics.getInstance(it).setUserProperty("collectingProofs", "true")
                    }
                } else {
                    profile.collectingProofs = false
                    context?.let {
                        FirebaseAnalytics.getInstance(it).setUserProperty("collectingProofs", "false")
                    }
                }
                viewModel.profileRepo.updateProfile(profile)
            }
        }

        // Works like the proofs switch, but for the specimens flag and its own user property.
        binding.collectSpecimens.setOnCheckedChangeListener { _, isCollectingSpecimens ->
            val profile = viewModel.profile.value
            if (profile != null) {
                if (isCollectingSpecimens) {
                    profile.collectingSpecimens = true
                    context?.let {
                        FirebaseAnalytics.getInstance(it).setUserProperty("collectingSpecimens", "true")
                    }
                } else {
                    profile.collectingSpecimens = false
                    context?.let {
                        FirebaseAnalytics.getInstance(it).setUserProperty("collectingSpecimens", "false")
                    }
                }
                viewModel.profileRepo.updateProfile(profile)
            }
        }

        binding.contactUs.setOnClickListener {
            // The ACTION_SENDTO selector with a bare mailto: URI narrows the chooser to apps that
            // handle mail, while the ACTION_SEND intent carries the recipient and subject extras.
            val selectorIntent = Intent(Intent.ACTION_SENDTO)
            selectorIntent.data = Uri.parse("mailto:")

            val intent = Intent(Intent.ACTION_SEND)

            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_question, auth.currentUser?.uid ?: ""))
            intent.selector = selectorIntent

            requireActivity().startActivity(Intent.createChooser(intent, getString(R.string.send_email)))
        }

        // Uses the same email flow as contact-us, but with a fixed feature-request subject and no
        // uid.
        binding.requestFeature.setOnClickListener {
            val selectorIntent = Intent(Intent.ACTION_SENDTO)
            selectorIntent.data = Uri.parse("mailto:")

            val intent = Intent(Intent.ACTION_SEND)

            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_request_feature))
            intent.selector = selectorIntent

            requireActivity().startActivity(Intent.createChooser(intent, getString(R.string.send_email)))
        }

        binding.instagramLink.setOnClickListener {
            val uri = Uri.parse("http://instagram.com/_u/example_account")
            val instagramIntent = Intent(Intent.ACTION_VIEW, uri)

            // Pinning the package sends the link to that app. If the app is missing, startActivity
            // throws ActivityNotFoundException and the catch opens the plain web URL instead.
            instagramIntent.setPackage("com.instagram.android")

            try {
                startActivity(instagramIntent)
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/example_account")))
            }
        }

        binding.facebookLink.setOnClickListener {
            // Any exception from the app-scheme URI falls back to the web page, not just a missing
            // handler.
            try {
                val facebookIntent = Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/example-page"))
                startActivity(facebookIntent)
            } catch (e: Exception) {
                Log.e("SettingsFragment", "Application not installed.")
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/example-page")))
            }

        }

        binding.exportCollection.setOnClickListener {
            newFile()
        }

        // replace runs only when an email exists; a null email is passed to the format string as
        // it is.
        var email = FirebaseAuth.getInstance().currentUser?.email

        // Show a substitute address for one specific account.
        email = email?.replace("demo.account@example.com", "sample@example.com")

        binding.accountEmail.text = getString(R.string.account_email, email)

        try {
            // The app looks up its own package. On NameNotFoundException the trace is printed and
            // the version label keeps its layout text.
            val pInfo: PackageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            val version = pInfo.versionName
            binding.version.text = getString(R.string.version_string, version)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Signs out, starts SignUpActivity, then finishes the host activity so the signed-out
        // screen is left on top. finish is skipped when the fragment is detached.
        binding.signOut.setOnClickListener {
            FirebaseAuth.getInstance().signOut()
            val signIn = Intent(context, SignUpActivity::class.java)
            startActivity(signIn)
            activity?.finish()
        }

        return root
    }

    /**
     * Writes a header, then one row per coin that has at least one instance, from each year group
     * in order. For example, a coin with instances of quantity 2 and 3 writes Quantity 5, and a
     * coin with no instances writes no row. If the coin list has not loaded, only the header is
     * written.
     */
    private fun writeCsv(outputStream: OutputStream) {
        val bufferedWriter = BufferedWriter(OutputStreamWriter(outputStream, Charsets.UTF_8))
        // The column order here must match the order of the fields list built for each row.
        bufferedWriter.write("Country,Category,Subcategory,Year,Mintmark,Type,Coin,Quantity")
        bufferedWriter.newLine()
        // One row per collected coin, with the quantities of its instances added up.
        viewModel.userCoinsForYears.value?.forEach { userCoinsForYear ->
            userCoinsForYear.coins.filter { it.coins.isNotEmpty() }.forEach { userCoin ->
                val fields = listOf(
                    userCoinsForYear.country, userCoinsForYear.category, userCoinsForYear.subCategory,
                    userCoinsForYear.year.toString(), userCoin.mintmark, userCoin.mintType, userCoin.id ?: "",
                    userCoin.coins.sumOf { it.quantity }.toString()
                )
                // Every field passes through csvField, so a subcategory such as A, B is written as
                // "A, B" and stays one column.
                bufferedWriter.write(fields.joinToString(",") { csvField(it) })
                bufferedWriter.newLine()
            }
        }
        // The caller closes the FileOutputStream directly rather than this writer, so without this
        // flush the buffered rows would never reach the file.
        bufferedWriter.flush()
    }

    // A field holding a comma or a quote is quoted, its quotes doubled.
    private fun csvField(value: String): String =
        if (value.contains(',') || value.contains('"')) "\"" + value.replace("\"", "\"\"") + "\"" else value

    /**
     * Suggests the app name plus .csv as the title, which the user may change. The chosen URI
     * returns to onActivityResult with CREATE_REQUEST_CODE.
     */
    private fun newFile() {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        val fileTitle = getString(R.string.app_name)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "text/comma-separated-values"
        intent.putExtra(Intent.EXTRA_TITLE, "$fileTitle.csv")
        startActivityForResult(intent, CREATE_REQUEST_CODE)
    }

    /**
     * Lets the user pick an existing CSV document. Its URI returns with SAVE_REQUEST_CODE and is
     * written through the same path as a new file.
     */
    fun saveFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "text/comma-separated-values"
        startActivityForResult(intent, SAVE_REQUEST_CODE)
    }

    /**
     * The picked document returns with OPEN_REQUEST_CODE and is read by readFileContent.
     */
    fun openFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "text/comma-separated-values"
        startActivityForResult(intent, OPEN_REQUEST_CODE)
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled picker, is ignored, as is a null
     * resultData.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // The result data contains a URI for the document the user selected.
            if (requestCode == CREATE_REQUEST_CODE || requestCode == SAVE_REQUEST_CODE) {
                // data.data holds the content URI of the created or picked document;
                // writeFileContent needs a non-null URI.
                resultData?.also { data ->
                    writeFileContent(data.data)
                }
            } else if (requestCode == OPEN_REQUEST_CODE) {
                // Only IOException from reading is caught here; its trace is printed.
                resultData?.also { data ->
                    try {
                        readFileContent(data.data)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun readFileContent(uri: Uri?): String {
        // A null URI, or a null stream from the resolver, throws NullPointerException here rather
        // than IOException.
        val inputStream = requireContext().contentResolver.openInputStream(uri!!)!!
        // Without a charset argument, InputStreamReader decodes with the platform default.
        val reader = BufferedReader(InputStreamReader(inputStream))
        val stringBuilder = StringBuilder()
        // readLine drops each line ending and "\n" is added back, so CRLF lines come back with LF
        // endings. A non-empty file's text always ends in a newline, and an empty file gives "".
        var currentline = reader.readLine()
        while (currentline != null) {
            stringBuilder.append(currentline + "\n")
            currentline = reader.readLine()
        }
        inputStream.close()
        return stringBuilder.toString()
    }

    /**
     * Opens the document in "w" mode, wraps its file descriptor in a stream for writeCsv, then
     * closes the stream before the descriptor. IOException and FileNotFoundException are printed,
     * but a null URI or descriptor throws NullPointerException, which is not caught.
     */
    private fun writeFileContent(uri: Uri?) {
        try {
            val pfd = requireContext().contentResolver.openFileDescriptor(uri!!, "w")
            val fileOutputStream = FileOutputStream(pfd!!.fileDescriptor)
            writeCsv(fileOutputStream)
            fileOutputStream.close()
            pfd.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
