/*
 * Edits an existing coin instance or creates a new one, then hands the result back to the
 * launching screen in the result intent. An optional UserCoinInstance and a required Profile
 * arrive as intent extras. onCreate fills the notes field and two spinners, one for grades read
 * from an asset file and one for quantities 0 to 100. Save or delete rebuilds the instance from
 * the form and returns it with a "shouldDelete" flag. The photo buttons check the live profile
 * first, then open the album picker or the camera. onActivityResult stores the image URI in
 * addedPhoto, which dismissWithSavedData uploads to Firebase Storage.
 */
package com.velvavik.LuckyCoin.ui.coins.detailCoin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.databinding.ActivityEditDetailCoinBinding
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.ui.coins.UserCoinInstance
import com.velvavik.LuckyCoin.ui.settings.Profile
import java.io.File
import java.util.Date
import java.util.UUID
import kotlin.io.forEachLine

class EditDetailCoinActivity : AppCompatActivity() {

    /**
     * Null means a new coin is being added; this decides the title, whether delete is shown and
     * the default spinner selections.
     */
    var userCoinInstance: UserCoinInstance? = null
    /**
     * Filled by setGradeOptions in file order; used to map the grade spinner's shortened title
     * back to a grade number.
     */
    var gradeList = arrayOf<Grade>()
    private lateinit var binding: ActivityEditDetailCoinBinding
    private lateinit var notesTextView: EditText
    /**
     * Set before the camera opens, replaced by an album pick, and uploaded only when the user
     * saves.
     */
    var addedPhoto: Uri? = null

    lateinit var profile: Profile

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityEditDetailCoinBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // TODO: fix deprecated getParcelableExtra function
        @Suppress("DEPRECATION")
        userCoinInstance = intent.getParcelableExtra("userCoinInstance")

        @Suppress("DEPRECATION")
        profile = intent.getParcelableExtra<Profile>("profile")!!


        notesTextView = binding.editTextTextMultiLine

        if (userCoinInstance != null) {
            binding.editTextTextMultiLine.setText(userCoinInstance!!.notes)
        }
        if (userCoinInstance == null) {
            // INVISIBLE hides the button but keeps its space in the layout.
            binding.deleteCollection.visibility = View.INVISIBLE
        }

        // setGradeOptions must run before any save or delete, since those read gradeList to turn
        // the spinner selection into a number.
        setTitle()
        setQuantityOptions()
        setGradeOptions()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // delete button functionality
        binding.deleteCollection.setOnClickListener {
            // Because of this early return, the fallbacks below (random UUID, new Dates) never
            // apply on the delete path.
            if (userCoinInstance == null) return@setOnClickListener

            val gradeSpinner = this.findViewById<Spinner>(R.id.gradeSpinner)
            var grade = -1
            // There is no break, so if two grades share a shortened title the last one wins; with
            // no match the grade stays -1.
            for (item in gradeList) {
                if (item.shortenedTitle == gradeSpinner.selectedItem) {

                    grade = item.number
                }
            }
            val quantitySpinner = this.findViewById<Spinner>(R.id.quantitySpinner)
            // The quantity list is 0..100 in order, so the selected position equals the quantity,
            // e.g. position 3 means 3.
            val quantity = quantitySpinner.selectedItemPosition

            val notes = notesTextView.text?.toString() ?: ""

            // The initializer reads the activity's property, copying the passed-in fields and
            // taking grade, quantity and notes from the form; the last argument stamps the current
            // time.
            val userCoinInstance = UserCoinInstance(
                userCoinInstance?.uniqueID ?: UUID.randomUUID().toString(),
                grade,
                quantity,
                notes,
                userCoinInstance?.hasPhoto ?: false,
                userCoinInstance?.hasPhoto2 ?: false,
                userCoinInstance?.lastUpdatedPhoto ?: Date(),
                userCoinInstance?.purchasePrice,
                userCoinInstance?.currentPrice,
                userCoinInstance?.sellerName,
                userCoinInstance?.coinLocation,
                userCoinInstance?.addedDate ?: Date(),
                Date()
            )

            val returnIntent = Intent()
            returnIntent.putExtra("userCoinInstance", userCoinInstance)
            // The caller tells a delete from a save only by this flag, since both return
            // RESULT_OK.
            returnIntent.putExtra("shouldDelete", true)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
        binding.selectPhoto.setOnClickListener {
            // Each tap creates its own repository and LiveData.
            val liveProfile = ProfileRepo(application).getLiveUserProfile()
            fun observer(profile: Profile?) {
                if (profile != null) {
                    liveProfile.removeObservers(this)
                    // Photos are offered only to profiles with the pro version; others get a toast
                    // and no picker.
                    if (profile.doesHaveProVersion()){
                        selectImageInAlbum()
                    } else {
                        Toast.makeText(this, getString(R.string.photo_premium_description), Toast.LENGTH_LONG).show()
                    }
                }
            }
            // Each tap observes its own profile LiveData until the first profile arrives, so a
            // later profile update does not launch the picker again.
            liveProfile.observe(this, ::observer)

        }

        binding.takePhoto.setOnClickListener {
            val liveProfile = ProfileRepo(application).getLiveUserProfile()
            fun observer(profile: Profile?) {
                if (profile != null) {
                    liveProfile.removeObservers(this)
                    if (profile.doesHaveProVersion()){
                        takePhoto()
                    } else {
                        Toast.makeText(this, getString(R.string.photo_premium_description), Toast.LENGTH_LONG).show()
                    }
                }
            }
            liveProfile.observe(this, ::observer)

        }


    }
    //Create menu
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The inflated menu supplies the save item handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.collection_detail_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                dismissWithSavedData()
            }

        }
        // finish() has already been called for save, so falling through to super only matters for
        // other items.
        return super.onOptionsItemSelected(item)
    }
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The intent carries an empty bundle; RESULT_CANCELED alone tells the caller nothing was
        // changed.
        val bundle = Bundle()
        val intent = Intent()
        intent.putExtras(bundle)
        setResult(Activity.RESULT_CANCELED, intent)
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow takes the same cancel path as the back button.
        onBackPressed()
        return true
    }

    // Builds the coin from the form, uploads an added photo and returns the result
    private fun dismissWithSavedData() {

        val gradeSpinner = this.findViewById<Spinner>(R.id.gradeSpinner)
        var grade = -1
        for (item in gradeList) {
            if (item.shortenedTitle == gradeSpinner.selectedItem) {

                grade = item.number
            }
        }
        val quantitySpinner = this.findViewById<Spinner>(R.id.quantitySpinner)
        val quantity = quantitySpinner.selectedItemPosition

        // Unlike the delete path, this reads the text without a null fallback.
        val notes = notesTextView.text.toString()

        var userCoinInstance = UserCoinInstance(
            userCoinInstance?.uniqueID ?: UUID.randomUUID().toString(),
            grade,
            quantity,
            notes,
            userCoinInstance?.hasPhoto ?: false,
            userCoinInstance?.hasPhoto2 ?: false,
            userCoinInstance?.lastUpdatedPhoto ?: Date(),
            userCoinInstance?.purchasePrice,
            userCoinInstance?.currentPrice,
            userCoinInstance?.sellerName,
            userCoinInstance?.coinLocation,
            userCoinInstance?.addedDate ?: Date(),
            Date()
        )

        // The upload is started but not awaited. hasPhoto is set and the result returned before
        // putFile finishes, so the caller may see hasPhoto true before the file exists in storage;
        // a toast reports whether the upload succeeded once it ends.
        addedPhoto?.let {

            // Only hasPhoto is changed; hasPhoto2 and lastUpdatedPhoto keep the values copied
            // above.
            userCoinInstance.hasPhoto = true

            //Add photo to cloud
            val storage = FirebaseStorage.getInstance()

            val storageRef = storage.reference
            val folderRef = storageRef.child("users").child(profile.documentID)
            // The path is users/<profile documentID>/<uniqueID>.jpg, so a later upload for the
            // same coin overwrites the earlier file, and a new coin's file is named after the UUID
            // returned to the caller.
            val fileRef = folderRef.child(userCoinInstance.uniqueID + ".jpg")

            fileRef.putFile(addedPhoto!!).addOnCompleteListener { task ->
                // This activity has finished by then, so the toast uses the application context.
                if (task.isSuccessful) {
                    Toast.makeText(applicationContext, "Image added successfully to database!", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(applicationContext, getString(R.string.image_add_error), Toast.LENGTH_LONG).show()
                }
            }
        }
        val returnIntent = Intent()
        returnIntent.putExtra("userCoinInstance", userCoinInstance)

        // False tells the caller to store the instance rather than remove it.
        returnIntent.putExtra("shouldDelete", false)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    val tag = "EditDetailCoinActivity"

    private fun setTitle() {
        // The title follows the same null test as the delete button's visibility.
        val title = if (userCoinInstance == null)
            getString(R.string.add_collection)
        else getString(R.string.edit_collection)
        setTitle(title)
    }

    private fun setGradeOptions() {
        @Suppress("UNUSED_VARIABLE")
        val file = Thread.currentThread().contextClassLoader?.getResourceAsStream("assets/specificGrades.txt")
        val rawGradeList = mutableListOf<String>()
        val returningGradeList = mutableListOf<Grade>()
        val shortenedTitleList = mutableListOf<String>()

        file?.bufferedReader()?.forEachLine {
            rawGradeList.add(it) }

        for (line in rawGradeList) {
            // Any line containing "//" anywhere, not only at its start, is skipped, as are empty
            // lines.
            if (line.contains("//") || line == "") continue
            // A line must split on ": " into exactly four parts, e.g. "3: A: B: C" gives Grade(3,
            // "A", "B", "C") and shows "B"; other part counts are dropped, and a non-integer first
            // part makes toInt throw.
            val lineSplit = line.split(": ")
            if (lineSplit.size == 4) {
                returningGradeList.add(Grade(lineSplit[0].toInt(),lineSplit[1],lineSplit[2],lineSplit[3]))
                shortenedTitleList.add(lineSplit[2])
            }
        }

        val spinner: Spinner = this.findViewById(R.id.gradeSpinner)

        gradeList = returningGradeList.toTypedArray()

        val adapter: ArrayAdapter<String> =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, shortenedTitleList)

        spinner.adapter = adapter
        // This width is in pixels.
        spinner.dropDownWidth = 250
        if (userCoinInstance != null) {
            // A stored grade of -1, meaning no match when it was saved, selects the last entry,
            // the same default a new coin gets.
            if (userCoinInstance!!.grade == -1) {
                spinner.setSelection(returningGradeList.size - 1)
                return
            }
        }
        if (userCoinInstance != null) {
            // idx mirrors the adapter position, because gradeList and the shortened titles were
            // added in the same order; with no match the spinner stays at position 0.
            var idx = 0
            for (grade in gradeList) {
                if (grade.number == userCoinInstance!!.grade) {
                    spinner.setSelection(idx)
                }
                idx += 1
            }
            return
        }

        // A new coin defaults to the last grade in the file.
        spinner.setSelection(returningGradeList.size - 1)
    }
    private fun setQuantityOptions() {
        val spinner: Spinner = this.findViewById(R.id.quantitySpinner)
        val maxQuantityNumber = 100
        val quantityList = mutableListOf<Int>()

        // 101 entries, 0 through 100 inclusive.
        for (curr in 0..maxQuantityNumber) {
            quantityList.add(curr)
        }
        val quantityListArray = quantityList.toTypedArray()

        val adapter: ArrayAdapter<Int> =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,  quantityListArray)

        spinner.adapter = adapter
        spinner.dropDownWidth = 150
        if (userCoinInstance != null) {
            spinner.setSelection(userCoinInstance!!.quantity)}
        else{
            // A new coin defaults to a quantity of 1.
            spinner.setSelection(1)}
    }

    private fun selectImageInAlbum() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        // With no app able to handle the intent, the tap does nothing and shows no message.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, REQUEST_SELECT_IMAGE_IN_ALBUM)
        }
    }

    private fun takePhoto() {
        // The fixed name imgShot in the app's external files directory means each capture
        // overwrites the previous one.
        val imagePath = File(getExternalFilesDir(null).toString() + "/imgShot")
        // The authority must match the FileProvider declared for the app; the camera writes the
        // image into this URI, so addedPhoto is set before the result arrives.
        addedPhoto = FileProvider.getUriForFile(
            this,
            packageName + ".fileprovider",
            imagePath
        )
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, addedPhoto)
        startActivityForResult(intent, REQUEST_TAKE_PHOTO)
    }

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled capture drops the camera URI set in takePhoto, so nothing is uploaded on
        // save. A cancelled or empty album result leaves addedPhoto as it was.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode != Activity.RESULT_OK) addedPhoto = null
        // The success or error toast runs only when a data intent comes back; for a capture,
        // addedPhoto was already set in takePhoto.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // TODO: Manage if no file chosen?

            if(requestCode != REQUEST_TAKE_PHOTO) {
                // For an album pick the chosen URI replaces any earlier photo; a null data.data
                // leads to the error toast.
                addedPhoto = data.data
            }

            if (addedPhoto != null) {
                Toast.makeText(this, getString(R.string.image_add_success), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.image_add_error),
                    Toast.LENGTH_LONG
                )
                    .show()
            }

        }
    }


    companion object {
        /**
         * Request codes let onActivityResult tell an album pick from a camera capture.
         */
        private const val REQUEST_SELECT_IMAGE_IN_ALBUM = 1
        private const val REQUEST_TAKE_PHOTO = 0
    }
}
