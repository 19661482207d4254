/*
 * Fills a RecyclerView with one country's categories, skipping any whose shouldDisplay is false;
 * null counts as shown. Each bound row gets the category title, then a coin total and percentage
 * that CoinRepo computes in a coroutine and posts to the main thread. Its image comes from
 * internal storage, or else from Firebase Storage and is then cached locally. Adapter positions
 * count only shown categories, and returnCategoryEntryOnlyShouldDisplay maps them back to entries.
 */
package com.velvavik.LuckyCoin.ui.coins.category

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.db.CoinRepo
import com.velvavik.LuckyCoin.db.ImageManager
import com.velvavik.LuckyCoin.ui.coins.Category
import com.velvavik.LuckyCoin.ui.coins.Country
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ListSelectionRecyclerViewAdapter(
    val country: Country,
    private val clickListener: ListSelectionRecyclerViewClickListener,
    private val context: Context)
    : RecyclerView.Adapter<ListSelectionViewHolder>() {

    val tag = "RecyclerViewAdapter"
    private val imageManager = ImageManager(context)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListSelectionViewHolder {

        val view: View = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.list_selection_view_holder, parent, false)
        return ListSelectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: ListSelectionViewHolder, position: Int) {

        // Get Category
        val thisCategory = returnCategoryEntryOnlyShouldDisplay(position)

        //Set Title
        holder.listTitle.text = thisCategory?.name ?: thisCategory.id

        // The totals are fetched off the main thread and the text is set on Main, unless the
        // holder has since been bound to another position. A category with no coins shows 0%.
        GlobalScope.launch {
            CoinRepo(context).returnTotalCoinsForCategory(
                country.documentID, thisCategory) { totalCoin, totalUserCoin ->
                launch(Dispatchers.Main) {
                    if (holder.layoutPosition != position) return@launch
                    // The two counts appear with a percentage, for example 3 of 12 gives 25.0.
                    holder.listPosition.text = context.resources.getString(
                        R.string.coin_type_subheading,
                        totalUserCoin,
                        totalCoin) + " " + context.resources.getString(
                        R.string.coin_percentage_subheading,
                        (if (totalCoin > 0) totalUserCoin.toDouble() / totalCoin.toDouble() else 0.0) * 100)
                }
            }
        }

        // The placeholder shows until this row's image arrives; an image that arrives after the
        // holder was bound to another position is dropped.
        holder.imageView.setImageResource(R.drawable.coin_placeholder)
        setImage(position) {
            if (it != null && holder.layoutPosition == position) {
                // The bitmap is cropped by ImageManager before display, both for cached and for
                // downloaded images.
                val newBitmap = imageManager.cropBitmap(it)
                holder.imageView.setImageBitmap(newBitmap)
            }
        }

        // Determine click
        holder.itemView.setOnClickListener{
            // This reports the index in the full categories list, not the adapter position. If the
            // first category is hidden, position 0 reports index 1.
            clickListener.listItemClicked(country, country.categories.indexOf(thisCategory))
        }

    }

    override fun getItemCount(): Int {
        // Keeps categories whose shouldDisplay is true or null; this must match the counting in
        // returnCategoryEntryOnlyShouldDisplay.
        return country.categories.filterNot { !(it.shouldDisplay ?: true) }.count()
    }

    private fun returnCategoryEntryOnlyShouldDisplay(number: Int): Category {
        // Starting at -1 makes the first shown category count as 0. For shouldDisplay values
        // [false, null, true], position 0 maps to the second entry and position 1 to the third.
        var sum: Int = -1
        for (category in country.categories) {
            if (category.shouldDisplay ?: true) {
                sum += 1
                if (sum == number) {
                    return category
                }
            }
        }
        // A position past the shown count falls back to the first category even if it is hidden.
        // An empty list makes first() throw.
        return country.categories.first()
    }

    /**
     * Loads the category image from internal storage, downloading it if it doesn't exist,
     * and passes it to the callback.
     */
    private fun setImage(position: Int, callback: (Bitmap?) -> Unit) {
        Log.d(tag, "setImage")
        // The false flag selects the local file name; downloadImage asks for the remote name with
        // true and saves under this local one.
        val imageName = imageManager.getImageFileName(
            false,
            country.documentID,
            returnCategoryEntryOnlyShouldDisplay(position).id)
        val bm = imageManager.getImageFromInternalStorage(imageName)
        if (bm != null) {
            callback(bm)
        } else {
            // When the image is not cached, the callback runs later, from the Firebase completion
            // listener, not during onBindViewHolder.
            downloadImage(country.documentID, returnCategoryEntryOnlyShouldDisplay(position).id) {
                Log.d(tag, "downloaded Image")
                callback(it)
            }
        }
    }

    private fun downloadImage(countryID: String,
                              categoryID: String,
                              callback: (Bitmap?) -> Unit) {
        // Point to the root reference
        val storageRef = FirebaseStorage.getInstance().reference
        val imageName = imageManager.getImageFileName(
            true,
            country.documentID,
            categoryID)
        val imageRef = storageRef
            .child(countryID)
            .child(categoryID)
            .child(imageName)

        // Downloads are capped at 1024*1024 bytes (1 MiB); a larger file makes the task fail, and
        // the callback receives null.
        imageRef.getBytes(1024*1024)
            .addOnCompleteListener{ downloadStatus ->
            if (downloadStatus.isSuccessful && downloadStatus.result != null) {
                val result = downloadStatus.result as ByteArray
                val bm = BitmapFactory.decodeByteArray(result, 0, result.count())
                val imageName = imageManager.getImageFileName(
                    false,
                    country.documentID,
                    categoryID
                )
                //Save bitmap
                imageManager.saveToInternalStorage(bm, imageName)
                callback(bm)
            } else {
                callback(null)
            }
        }
    }

    /**
     * Implemented by the screen that hosts the list, which receives the country and the full-list
     * index of the tapped category.
     */
    interface ListSelectionRecyclerViewClickListener {
        fun listItemClicked(country: Country, index: Int)
    }
}
