/*
 * Fills one list row for each stored instance of a user's coin, showing its quantity, grade,
 * notes, a price taken from the coin's grade-to-price map, and an image. A row with its own photo
 * first looks for it in internal storage. If the photo is not there, it is downloaded from
 * Firebase Storage under the signed-in user's folder, saved locally, and passed back through a
 * callback. Any other row shows the shared coin bitmap. Tapping a row's edit text hands that row's
 * instance to the click listener.
 */
package com.velvavik.LuckyCoin.ui.coins.detailCoin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.db.ImageManager
import com.velvavik.LuckyCoin.ui.coins.Coin
import com.velvavik.LuckyCoin.ui.coins.CoinsForYear
import com.velvavik.LuckyCoin.ui.coins.UserCoin
import com.velvavik.LuckyCoin.ui.coins.UserCoinInstance
import com.velvavik.LuckyCoin.ui.settings.Profile
import java.util.Locale
import kotlin.math.abs

/**
 * imageBitmap is the picture for rows without their own photo, coin supplies the price map, and
 * profile decides whether the price is shown.
 */
class SpecificCoinCollectionViewAdapter(val context: Context, val userCoin: UserCoin?, val coin: Coin, val profile: Profile, val coinsForYear: CoinsForYear, val imageBitmap: Bitmap?, private val clickListener: SpecificCollectionViewClickListener) : RecyclerView.Adapter<SpecificCoinCollectionViewHolder>() {
    val tag = "SpecificCoinCollectVA"
    private val imageManager = ImageManager(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecificCoinCollectionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.specific_coin_collection_view_holder, parent, false)
        return SpecificCoinCollectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SpecificCoinCollectionViewHolder, position: Int) {
        // userCoin is not null here, because getItemCount reports zero rows when it is null, so
        // this method is never called in that case.
        val instance = userCoin!!.coins[position]
        val gradeString = instance.grade.toString()

        // A grade of -1 is shown as None, and any other grade number is shown as it is.
        val gradeName = if (gradeString == "-1") "None" else gradeString

        holder.quantity.text = context.getString(R.string.quantity, instance.quantity)
        holder.grade.text = context.getString(R.string.grade, gradeName)
        holder.notes.text = context.getString(R.string.notes, instance.notes)

        //collapse the notes when there are none, and undo that on a reused row that has notes
        if (instance.notes.isEmpty()) {
            holder.notes.height = 0
        } else {
            holder.notes.maxLines = Int.MAX_VALUE
        }

        val coinValue = getCoinValueString(instance.grade)
        // With no price, the value row is collapsed to zero height instead of showing empty text.
        if (coinValue.isNullOrEmpty() == false) {
            holder.value.text = context.getString(R.string.value, coinValue)
        } else {
            holder.value.height = 0
        }

        // For non-pro users this replaces any price with the pro label, but a row already
        // collapsed to zero height stays collapsed.
        if (profile.doesHaveProVersion() == false) {
            holder.value.text = context.getString(R.string.value, context.getString(R.string.luckyCoin_pro))
        }

        //custom instance photo if there is one, otherwise the coin image
        if (instance.hasPhoto == true) {
            // The layout's placeholder shows until the photo is ready, not a reused row's image.
            holder.coinImageView.setImageResource(R.drawable.coin_placeholder)
            setCustomImage(position) { customImage ->
                customImage?.let {
                    // Runs when the image is ready, possibly after a download completes; a null
                    // image leaves the placeholder, and a row since rebound elsewhere is left alone.
                    if (holder.layoutPosition == position) holder.coinImageView.setImageBitmap(imageManager.cropBitmap(it))
                }
            }
        } else {
            holder.coinImageView.setImageBitmap(imageBitmap)
        }

        holder.editText.setOnClickListener {
            clickListener.listItemClicked(instance)
        }
    }

    /**
     * Returns null when the coin has no prices. Otherwise it uses the exact grade key or, failing
     * that, the nearest integer key: with keys 60, 63 and 70, grade 62 picks 63, at a distance of
     * 1. On a tie, the first key in iteration order wins. Keys that do not parse as integers are
     * skipped, and if none parse the value is 0.0.
     */
    private fun getCoinValueString(grade: Int): String? {
        val gradeToPrice = coin.gradeToPrice
        if (gradeToPrice == null || gradeToPrice.isEmpty()) { return null }

        val value = if (gradeToPrice.containsKey(grade.toString())) {
            gradeToPrice[grade.toString()]
        } else {
            // fall back to the price of the nearest numeric grade
            val nearestGrade = gradeToPrice.keys.mapNotNull { it?.toIntOrNull() }.minByOrNull { abs(it - grade) }?.toString()
            if (nearestGrade != null) gradeToPrice[nearestGrade] else 0.0
        }

        // Uses the US locale with grouping and two decimals, so 1234.5 becomes $1,234.50.
        return String.format(Locale.US,"$%,.2f", value)
    }

    override fun getItemCount(): Int {
        return userCoin?.coins?.size ?: 0
    }

    fun interface SpecificCollectionViewClickListener {
        fun listItemClicked(specificInstance: UserCoinInstance)
    }

    /**
     * The local file name is derived from the instance's uniqueID. The callback runs at once on a
     * local hit, or later when the download finishes.
     */
    private fun setCustomImage(index: Int, callback: (Bitmap?) -> Unit) {
        val instance = userCoin?.coins?.get(index)
        val fileName = imageManager.getCustomUserImageFileName(instance!!.uniqueID)
        val customImage = imageManager.getImageFromInternalStorage(fileName)

        if (customImage != null) {
            callback(customImage)
        } else {
            downloadCustomImage(fileName) { downloadedImage ->
                callback(downloadedImage)
            }
        }
    }

    private fun downloadCustomImage(imageName: String, callback: (Bitmap?) -> Unit) {
        val storage = FirebaseStorage.getInstance()
        // A signed-in user is required, and the storage path is scoped to that user's ID.
        val userID = Firebase.auth.currentUser!!.uid
        val storageRef = storage.reference.child("users/$userID/${imageName}")

        val megabyte = 1024 * 1024.toLong()
        // Downloads are limited to one megabyte; a larger file makes the task fail, and the
        // callback then gets null.
        storageRef.getBytes(megabyte).addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                val imageData = task.result
                val theBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
                //save image to fs
                imageManager.saveToInternalStorage(theBitmap, imageName)
                callback(theBitmap)
            } else {
                callback(null)
            }

        }
    }
}
