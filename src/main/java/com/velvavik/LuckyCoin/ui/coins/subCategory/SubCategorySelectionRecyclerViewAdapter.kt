package com.velvavik.LuckyCoin.ui.coins.subCategory

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.storage.FirebaseStorage
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.db.CoinRepo
import com.velvavik.LuckyCoin.db.ImageManager
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.ui.coins.Category
import com.velvavik.LuckyCoin.ui.coins.Country
import com.velvavik.LuckyCoin.ui.coins.SubCategory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SubCategorySelectionRecyclerViewAdapter(val country: Country,
                                                       /**
                                                        * clickedCategoryIndex is the index in country.categories of the category that was clicked by the user.
                                                        */
                                                       private val clickedCategoryIndex: Int, private val clickListener: SubCategorySelectionRecyclerViewClickListener,
                                                       private val context: Context) : RecyclerView.Adapter<SubCategoryListSelectionViewHolder?>() {
    private val imageManager = ImageManager(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryListSelectionViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.activity_sub_category, parent, false)

        return SubCategoryListSelectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubCategoryListSelectionViewHolder, position: Int) {
        // Position is an index into the filtered list, not into subCategories, so hidden entries
        // shift every later position.
        val subCategory = returnSubCategoryEntryOnlyShouldDisplay(position)
        holder.listYears.text = returnYearsString(position)

        //If a subcategory has no name, its id is shown instead.
        holder.listTitle.text = subCategory.name ?: subCategory.id

        //Set the user's total coins in one subcategory and the total number of coins in that subcategory (i.e. 1/2).
        GlobalScope.launch {
            // The count arrives off the main thread; it is dropped if the holder has since been bound
            // to another position.
            CoinRepo(context).returnTotalCoinsCountForSubCategory(ProfileRepo(context).getUserProfile(), subCategory, country.documentID, returnCategoryEntry(clickedCategoryIndex).id) { allCoinsCount, userCoinsCount ->
                launch(Dispatchers.Main) {
                    if (holder.layoutPosition != position) return@launch
                    // Shows counts and a percentage, e.g. 1 of 4 coins gives 25.0; with zero coins
                    // in the subcategory it gives 0.0.
                    holder.listPosition.text = ((context.getString(R.string.coin_type_subheading, userCoinsCount, allCoinsCount)
                            + " ") + context.getString(R.string.coin_percentage_subheading, ((if (allCoinsCount > 0) userCoinsCount.toDouble() / allCoinsCount else 0.0) *100)))
                }
            }
        }

        //Show the subcategory image.
        setImage(position) { bitmap: Bitmap? ->
            if (bitmap != null) {
                // Runs on whatever thread delivers the bitmap, which for a download is the task's
                // completion listener.
                val croppedBitmap = imageManager.cropBitmap(bitmap)
                holder.imageView.setImageBitmap(croppedBitmap)
            }
        }

        //Set the click listener for the subcategory item.
        holder.itemView.setOnClickListener { view -> clickListener.listItemClicked(country, clickedCategoryIndex, returnCategoryEntry(clickedCategoryIndex).subCategories.indexOf(subCategory)) }
    }

    //Builds the year range text; an end year of -1 means the range is still open.
    private fun returnYearsString(position: Int): String {
        val subCategory = returnSubCategoryEntryOnlyShouldDisplay(position)
        var years = subCategory.startYear.toString()
        // An end year of -1 marks an open range, e.g. 1999 plus the date string; a single year
        // such as 2001 to 2001 shows just 2001.
        if (subCategory.endYear == -1) {
            years = years + " - " + context.getString(R.string.date)
        } else if (subCategory.endYear != subCategory.startYear) {
            years = years + " - " + subCategory.endYear
        }
        return years
    }

    override fun getItemCount(): Int {
        var count = 0
        // Counts only subcategories whose shouldDisplay is not false, so a null flag still counts
        // as shown; must match the filter used to look up positions.
        for (subCategory in returnCategoryEntry(clickedCategoryIndex).subCategories) {
            if (subCategory.shouldDisplay != false) {
                count++
            }
        }
        return count
    }

    //Returns the clicked category; its index counts every category, as SubCategoryActivity's does.
    private fun returnCategoryEntry(categoryIndex: Int): Category {
        return country.categories[categoryIndex]
    }

    //Takes in a position of a subcategory and returns the subcategory object itself.
    private fun returnSubCategoryEntryOnlyShouldDisplay(position: Int): SubCategory {
        var filteredItemCount = 0
        for (subCategory in returnCategoryEntry(clickedCategoryIndex).subCategories) {
            if (subCategory.shouldDisplay != false) {
                if (filteredItemCount == position) {
                    return subCategory
                }
                filteredItemCount++
            }
        }

        // Falls back to the first subcategory when the position is past the filtered list; throws
        // if the category has none.
        return returnCategoryEntry(clickedCategoryIndex).subCategories.first()
    }

    //Loads the image from internal storage, or downloads it from Firebase if it isn't stored yet.
    private fun setImage(position: Int, callback: (Bitmap?) -> Unit) {
        // The false flag selects the local file name form; the download path passes true for the
        // remote name.
        val imageFileName = imageManager.getImageFileName(false, country.documentID, returnCategoryEntry(clickedCategoryIndex).id,
            returnSubCategoryEntryOnlyShouldDisplay(position).id)
        //Check to see if the image exists in internal storage.
        val imageBitmap = imageManager.getImageFromInternalStorage(imageFileName)
        //If it does, return that image.
        if (imageBitmap != null) {
            callback(imageBitmap)
        } else {
            //If it doesn't, download the image from Firebase.
            downloadImage(country.documentID, returnCategoryEntry(clickedCategoryIndex).id,
                returnSubCategoryEntryOnlyShouldDisplay(position).id)
            { bitmap ->

                //This callback will be called once the image is fetched from Firebase.
                callback(bitmap)
            }
        }
    }

    private fun downloadImage(countryID: String?, categoryID: String, subCategoryID: String, callback: (Bitmap?) -> Unit) {
        val storageRef = FirebaseStorage.getInstance().reference
        val imageFileName = imageManager.getImageFileName(true, country.documentID, categoryID, subCategoryID)

        // The remote path nests country, category and subcategory ids, then the file name.
        val imageRef = storageRef.child(countryID).child(categoryID).child(subCategoryID).child(imageFileName)

        // Files over 1 MiB (1024 * 1024 bytes) fail the task and reach the null callback.
        imageRef.getBytes(1024 * 1024)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful && task.result != null) {
                        val imageBytes = task.result!!
                        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, task.result!!.size)


                        //Save the image to internal storage here.
                        val imageFileName = imageManager.getImageFileName(false, country.documentID, categoryID, subCategoryID)
                        // decodeByteArray returns null for bytes it cannot decode, which makes
                        // this assertion throw.
                        imageManager.saveToInternalStorage(bitmap!!, imageFileName)

                        //This callback will be called once the image is fetched from Firebase.
                        callback(bitmap)
                    } else {
                        //The download failed, so no image is passed on.
                        callback.invoke(null)
                    }
                }
    }

    /**
     * The second argument receives the clicked category index and the third the subcategory's
     * index in that category's subCategories.
     */
    fun interface SubCategorySelectionRecyclerViewClickListener {
        fun listItemClicked(country: Country?, categoryIndex: Int, subCategoryIndex: Int)
    }
}
