/*
 * Shows one catalogue coin with its grade prices, a title built from year and mintmark, a
 * description, and the list of copies the user owns, and lets the user add, edit or delete those
 * copies through EditDetailCoinActivity. onCreate reads all input from the launching intent and
 * shows the passed-in bitmap at once, then swaps in a larger image downloaded from Firebase
 * Storage. Results from the edit screen arrive in onActivityResult and go to
 * updateListWithCollection or deleteUserCoinInstance. Both change updatedUserCoin and
 * userCoinsForYear, save through UserCoinRepo and rebuild the collection adapter. setUserCoinCount
 * prefers updatedUserCoin, so it must run after those changes.
 */
package com.velvavik.LuckyCoin.ui.coins.detailCoin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.databinding.ActivityCoinDetailBinding
import com.velvavik.LuckyCoin.db.ImageManager
import com.velvavik.LuckyCoin.db.UserCoinRepo
import com.velvavik.LuckyCoin.ui.coins.Coin
import com.velvavik.LuckyCoin.ui.coins.CoinsForYear
import com.velvavik.LuckyCoin.ui.coins.Country
import com.velvavik.LuckyCoin.ui.coins.UserCoin
import com.velvavik.LuckyCoin.ui.coins.UserCoinInstance
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear
import com.velvavik.LuckyCoin.ui.settings.Profile
import java.util.Date

/**
 * Implements the collection adapter's click listener, so tapping a copy in the list calls
 * listItemClicked with that instance.
 */
class CoinDetailActivity : AppCompatActivity(), SpecificCoinCollectionViewAdapter.SpecificCollectionViewClickListener {

    private lateinit var coinPricingRecyclerView: RecyclerView
    private lateinit var collectionRecyclerView: RecyclerView

    private lateinit var imageManager: ImageManager

    private lateinit var coinsForYear: CoinsForYear

    lateinit var coin: Coin
    lateinit var country: Country
    lateinit var profile: Profile

    private var subCategoryIndex: Int = 0
    private var categoryIndex: Int = 0

    /**
     * Null when the user owns no copy of this coin when the screen opens.
     */
    private var userCoin: UserCoin? = null
    /**
     * Stays null until the first add, edit or delete, which points it at userCoin or a new record.
     * From then on it is the record that is shown, counted and saved.
     */
    private var updatedUserCoin: UserCoin? = null
    /**
     * Holds every owned coin for this year and is the object written to UserCoinRepo. It is null
     * if the user had no record for the year.
     */
    private var userCoinsForYear: UserCoinsForYear? = null

    private var imageBitmap: Bitmap? = null

    private lateinit var binding: ActivityCoinDetailBinding

    val tag: String = "CoinDetailActivity"

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.coin_detail_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Only the add item is handled here; every item, this one included, still goes on to the
        // superclass.
        if (item.itemId == R.id.nav_add_coin) {
            addNewCollectionClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCoinDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The coin, coinsForYear, profile, country and image extras are forced with !!, so a
        // launch without any of them throws. userCoin and userCoinsForYear may be missing, and
        // both indexes default to 0.
        coin = intent.getParcelableExtra("coin")!!
        coinsForYear = intent.getParcelableExtra("coinsForYear")!!
        profile = intent.getParcelableExtra("profile")!!
        userCoin = intent.getParcelableExtra("userCoin")
        userCoinsForYear = intent.getParcelableExtra("userCoinsForYear")
        subCategoryIndex = intent.getIntExtra("subCategoryIndex", 0)
        categoryIndex = intent.getIntExtra("categoryIndex", 0)
        country = intent.getParcelableExtra("country")!!

        // The bitmap passed in is shown right away, so the screen has an image before the large
        // download finishes. The same bitmap is also handed to the collection adapter.
        imageBitmap = intent.getParcelableExtra("image")!!
        binding.detailImageView.setImageBitmap(imageBitmap)

        //Pricing list
        coinPricingRecyclerView = binding.coinPricingView
        coinPricingRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // The cast is unchecked, so a map holding other value types only fails later, when the
        // adapter reads a value as Double.
        @Suppress("UNCHECKED_CAST")
        val gradeToPrice = coin.gradeToPrice as Map<String, Double>?
        val coinPricingAdapter = CoinPricingViewAdapter(applicationContext, gradeToPrice, profile)
        coinPricingRecyclerView.adapter = coinPricingAdapter
        coinPricingRecyclerView.isNestedScrollingEnabled = false

        //Collection Recyclerview
        collectionRecyclerView = binding.collectionRecyclerview
        collectionRecyclerView.layoutManager = LinearLayoutManager(this)
        collectionRecyclerView.adapter = SpecificCoinCollectionViewAdapter(applicationContext, userCoin, coin, profile, coinsForYear, imageBitmap, this)
        collectionRecyclerView.isNestedScrollingEnabled = false

        title = returnTitle()

        setCoinDescription()

        setUserCoinCount()

        imageManager = ImageManager(applicationContext)
        // The user's own main photo takes priority over the catalogue image. Either download crops
        // its result before showing it and leaves the first bitmap in place if it returns null.
        if (userCoin?.mainPhotoID != null) {
            val photoId = userCoin?.mainPhotoID
            downloadLargeCustomImage(photoId!!) { bitmap ->
                if (bitmap != null) {

                    val croppedBitmap = imageManager.cropBitmap(bitmap)
                    binding.detailImageView.setImageBitmap(croppedBitmap)
                }
            }
        } else {
            //No user photo, so load the catalogue image from Storage
            val countryID = country.documentID
            // The two indexes pick the category and subcategory inside country, so an index out of
            // range throws here.
            val categoryID = country.categories[categoryIndex].id
            val subCategoryID = country.categories[categoryIndex].subCategories[subCategoryIndex].id

            downloadLargeImage(countryID, categoryID, subCategoryID, coin, coinsForYear) { bitmap ->
                if (bitmap != null) {
                    val croppedBitmap = imageManager.cropBitmap(bitmap)
                    binding.detailImageView.setImageBitmap(croppedBitmap)
                }
            }
        }

        binding.detailImageView.setOnClickListener {
            //TODO show a detailed image zoomed out.
        }

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Coin Details")
        analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)

    }

    /**
     * The title is the year, then "-mintmark" unless the mintmark ends up as "none" or the profile
     * collects one coin per year, then the coin name if it has one. For example, year 1999 with
     * mintmark "DCA" becomes "D" and gives "1999-D", while "wNone" becomes "none" and adds
     * nothing. A null mintmark throws at the !!.
     */
    private fun returnTitle(): String {

        var newTitle = coinsForYear.year.toString() //Always the year

        var mintmark = coin.mintmark
        if (mintmark == "DA") mintmark = "D"
        if (mintmark == "wNone") mintmark = "none"
        mintmark = mintmark!!.replace("CA","")
        mintmark = mintmark.replace("CH","")
        mintmark = mintmark.replace("None","none")
        if (mintmark != "none" && profile.collectionType != "onePerYear") newTitle = "$newTitle-$mintmark"

        if (coin.name != null) newTitle = "$newTitle ${coin.name}"

        return newTitle
    }

    /**
     * If both descriptions exist they are joined with a space. If only the year's exists, it is
     * used alone. If neither exists, the text is null, and the height is not collapsed because
     * null does not equal "". Two empty descriptions join to " ", which does collapse the view.
     * For USA and Canada without the pro version, a fixed message replaces the text.
     */
    private fun setCoinDescription() {
        var displayText: String? = coin.description
        if (coin.description == null) {
            displayText = coinsForYear.description
        } else if (coinsForYear.description != null) {
            displayText = "$displayText ${coinsForYear.description}"
        }

        binding.coinDescription.text = displayText

        if (!profile.doesHaveProVersion() &&
            (country.documentID == "USA" || country.documentID == "Canada")) {
            binding.coinDescription.text = getString(R.string.detail_pro_version_text)
        } else if (displayText == "" || displayText == " ") {
            binding.coinDescription.height = 0
        }
    }

    /**
     * Adds up the quantity of every owned copy; with no record the total is 0. A total of exactly
     * 1 uses the singular string; all other totals, including 0, use the formatted plural string.
     */
    private fun setUserCoinCount() {
        var userCoinCount = 0
        val userCoinToDisplay =
            if (updatedUserCoin != null) {
                updatedUserCoin
            } else {
                userCoin
            }

        userCoinToDisplay?.coins?.forEach {
            userCoinCount += it.quantity
        }

        if (userCoinCount == 1) {
            binding.userCoinCount.text = getString(R.string.detail_total_coins_one)
        } else {
            binding.userCoinCount.text = getString(R.string.detail_total_coins, userCoinCount)
        }
    }

    /**
     * Always returns RESULT_OK with an empty extras bundle, whether or not anything changed on
     * this screen.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val intent = Intent()
        val b = Bundle()
        intent.putExtras(b)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Without an instance extra, the edit screen is opened to create a new copy.
     */
    private fun addNewCollectionClicked() {
        val intent = Intent(applicationContext, EditDetailCoinActivity::class.java)
        intent.putExtra("profile", profile)
        // Both launches use request code 1. onActivityResult does not check the code; it tells the
        // cases apart by the returned shouldDelete flag.
        startActivityForResult(intent, 1)
    }

    override fun listItemClicked(specificInstance: UserCoinInstance) {

        val intent = Intent(applicationContext, EditDetailCoinActivity::class.java)
        intent.putExtra("userCoinInstance", specificInstance)
        intent.putExtra("profile", profile)
        startActivityForResult(intent, 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (data != null) {
            val userCoinInstance: UserCoinInstance = data.getParcelableExtra("userCoinInstance")!!
            val shouldDelete = data.getBooleanExtra("shouldDelete", false)

            if (shouldDelete) {
                //Delete item
                deleteUserCoinInstance(userCoinInstance)
            } else {
                //Update collection list
                updateListWithCollection(userCoinInstance)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateListWithCollection(userCoinInstance: UserCoinInstance) {
        if (updatedUserCoin == null) {
            updatedUserCoin = userCoin
        }

        if (updatedUserCoin == null) {

            //Make the user coin object
            val newUserCoin = UserCoin(
                coin.mintmark,
                coin.mintType,
                coin.name ?: coin.id,
                arrayListOf(),
                coin.customImageName,
                coin.mintage
            )

            // A copy saved with a photo becomes the coin's main photo, both here and when a copy
            // is replaced below.
            if (userCoinInstance.hasPhoto == true) newUserCoin.mainPhotoID = userCoinInstance.uniqueID
            updatedUserCoin = newUserCoin

            //Add user coin
            updatedUserCoin!!.coins.add(userCoinInstance)

            // Appends only if a year container exists. Otherwise the new record is put into the
            // container built just below.
            userCoinsForYear?.coins?.add(updatedUserCoin!!)

            //Save the coins for this year
            val userID = Firebase.auth.currentUser!!.uid
            val userCoinRepo = UserCoinRepo(applicationContext)

            var coinsForYearToSave = userCoinsForYear
            if (coinsForYearToSave == null) {
                // The new container takes the catalogue year's ids and year, the current date and
                // the user id.
                coinsForYearToSave = UserCoinsForYear(
                    coinsForYear.countryID,
                    coinsForYear.categoryID,
                    coinsForYear.subCategoryID,
                    coinsForYear.year,
                    arrayListOf(updatedUserCoin!!),
                    Date(),
                    userID
                )
                userCoinsForYear = coinsForYearToSave
            }

            userCoinRepo.updateUserCoinsForYear(coinsForYearToSave)
        } else {
            if (userCoinInstance.hasPhoto == true) {
                updatedUserCoin!!.mainPhotoID = userCoinInstance.uniqueID

            }

            //Remove updatedUserCoin from userCoinsForYear, it is added back below
            if (userCoinsForYear != null) {
                // The record is taken out of the year list before its copies change and added back
                // after, so the year list holds the changed record.
                userCoinsForYear?.coins?.remove(updatedUserCoin)
            }

            //If an instance update it
            var foundInstance: UserCoinInstance? = null
            // Copies are matched by uniqueID. If several match, the last one is removed, and the
            // incoming instance is then appended in any case.
            updatedUserCoin!!.coins.forEach {
                if (it.uniqueID == userCoinInstance.uniqueID) {
                    foundInstance = it
                }
            }

            if (foundInstance != null) {
                updatedUserCoin!!.coins.remove(foundInstance)
            }

            //Then add it
            updatedUserCoin!!.coins.add(userCoinInstance)

            //Put the updated coin back into the coins for year
            userCoinsForYear?.coins?.add(updatedUserCoin!!)

            // Saved only when a year container exists; this branch never creates one.
            if (userCoinsForYear != null) {
                val userCoinRepo = UserCoinRepo(applicationContext)
                userCoinRepo.updateUserCoinsForYear(userCoinsForYear!!)
            }
        }

        //Collection Recyclerview
        collectionRecyclerView = binding.collectionRecyclerview
        collectionRecyclerView.layoutManager = LinearLayoutManager(this)
        collectionRecyclerView.adapter = SpecificCoinCollectionViewAdapter(applicationContext, updatedUserCoin, coin, profile, coinsForYear, imageBitmap, this)
        collectionRecyclerView.isNestedScrollingEnabled = false
        setUserCoinCount()
    }

    /**
     * Removes the copy with the same uniqueID. If it had a photo, the method also clears the main
     * photo reference when it points at that copy and deletes both the full image and the 200x200
     * thumbnail from users/<profile documentID>. The delete tasks have no listeners, so saving and
     * redrawing do not wait for them.
     */
    private fun deleteUserCoinInstance(userCoinInstance: UserCoinInstance) {
        if (updatedUserCoin == null) {
            updatedUserCoin = userCoin
        }

        // The record leaves the year list first and is appended again after its copies change,
        // even if no copy matched.
        if (userCoinsForYear != null && userCoinsForYear?.coins != null && updatedUserCoin != null) {
            userCoinsForYear?.coins?.remove(updatedUserCoin!!)
        }

        if (updatedUserCoin != null) {
            //If an instance remove it
            var foundInstance: UserCoinInstance? = null
            updatedUserCoin!!.coins.forEach {
                if (it.uniqueID == userCoinInstance.uniqueID) {
                    foundInstance = it
                }
            }

            if (foundInstance != null) {
                updatedUserCoin!!.coins.remove(foundInstance)
            }

            userCoinsForYear?.coins?.add(updatedUserCoin!!)

            if (foundInstance != null) {
                if (foundInstance!!.hasPhoto == true) {
                    // The coin no longer refers to a photo that is being deleted.
                    if (updatedUserCoin!!.mainPhotoID == foundInstance!!.uniqueID) updatedUserCoin!!.mainPhotoID = null
                    val storage = FirebaseStorage.getInstance().reference
                    val userImages = storage.child("users").child(profile.documentID)

                    var fileName = "${foundInstance!!.uniqueID}.jpg"
                    var photoPath = userImages.child(fileName)

                    //Delete the file if there is a photo
                    photoPath.delete()

                    //Delete the thumbnail
                    fileName = "${foundInstance!!.uniqueID}_200x200.jpg"
                    photoPath = userImages.child(fileName)

                    photoPath.delete()
                }
            }

            // If the record has no year container, the change stays in memory only.
            if (userCoinsForYear != null) {
                val userCoinRepo = UserCoinRepo(applicationContext)
                userCoinRepo.updateUserCoinsForYear(userCoinsForYear!!)
            }

            //Collection Recyclerview
            collectionRecyclerView = binding.collectionRecyclerview
            collectionRecyclerView.layoutManager = LinearLayoutManager(this)
            collectionRecyclerView.adapter = SpecificCoinCollectionViewAdapter(applicationContext, updatedUserCoin, coin, profile, coinsForYear, imageBitmap, this)
            collectionRecyclerView.isNestedScrollingEnabled = false
            setUserCoinCount()
        }
    }

    private fun downloadLargeCustomImage(imageID: String, callback: (Bitmap?) -> Unit) {
        val fileName: String = imageManager.getLargeCustomUserImageFileName(imageID)

        val storage = FirebaseStorage.getInstance().reference
        val userImages = storage.child("users").child(Firebase.auth.currentUser!!.uid)

        val imagePath = userImages.child(fileName)
        imagePath.getBytes(100000000L).addOnCompleteListener { task ->
           if (task.isSuccessful && task.result != null) {
                val bytes = task.result

               val photoBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
               val matrixRotation = imageManager.returnPictureOrientation(bytes)
               val finalBitmap = imageManager.rotateBitmap(photoBitmap, matrixRotation)

               callback(finalBitmap)
           } else {
               callback(null)
           }
        }
    }


    /**
     * Reads the catalogue image at country/category/subcategory/file. The image name comes from
     * the coin and falls back to the year's; the obverse flag comes from the coin, then the year,
     * then true. The decoded bitmap is null if the bytes are not an image, and that null is passed
     * on to the callback.
     */
    private fun downloadLargeImage(
        countryID: String, categoryID: String, subCategoryID: String,
        coin: Coin, coinsForYear: CoinsForYear, callback: (Bitmap?) -> Unit) {

        val storage = FirebaseStorage.getInstance().reference

        // The file name is built from country.documentID, but the storage path below uses the
        // countryID parameter; the one caller passes the same value for both.
        var fileName: String = imageManager.getLargeImageFileName(true, country.documentID,
            categoryID, subCategoryID, coin.customImageName ?: coinsForYear.customImageName,
            coin.showObverse ?: coinsForYear.showObverse ?: true)

        val referenceBig = storage.child(countryID).child(categoryID).child(subCategoryID).child(fileName)

        referenceBig.getBytes(100000000L).addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                val bytes = task.result

                val photoBitmap: Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes!!.size)
                callback(photoBitmap)
            } else {
                callback(null)
            }
        }
    }
}
