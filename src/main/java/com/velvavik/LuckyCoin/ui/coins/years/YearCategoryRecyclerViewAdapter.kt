/*
 * Fills a grid of coin cells for one country's chosen category and subcategory, showing each
 * coin's year-and-mintmark label, its mintage, and an image that is faded when the user does not
 * own the coin. Every per-cell lookup goes through returnCoinAndCoinsForYearFromPosition, which
 * walks the year list in order and skips coins that shouldDisplayCoin rejects for the profile's
 * collection type. getItemCount counts with the same filter, so positions and counts agree. Images
 * come from internal storage first and otherwise from Firebase Storage, and downloads are cached
 * locally. Ownership is looked up in the user's coin list, which setUserCoinsForYearList replaces
 * before redrawing, while taps and long presses go to the listener, whose returned value becomes
 * the cell's alpha.
 */
package com.velvavik.LuckyCoin.ui.coins.years

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.db.ImageManager
import com.velvavik.LuckyCoin.ui.coins.Coin
import com.velvavik.LuckyCoin.ui.coins.CoinsForYear
import com.velvavik.LuckyCoin.ui.coins.Country
import com.velvavik.LuckyCoin.ui.coins.UserCoin
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear
import com.velvavik.LuckyCoin.ui.settings.Profile
import java.text.DecimalFormat
import java.util.Calendar

class YearCategoryRecyclerViewAdapter(val country:Country,
                                      private val clickedCategoryIndex:Int,
                                      private val clickedSubIndex:Int,
                                      var coinsForYearList:List<CoinsForYear>,
                                      private var userCoinsForYearList:List<UserCoinsForYear>,
                                      val profile:Profile?,
                                      private val clickListener: YearSelectionRecyclerViewClickListener,
                                      private val context: Context
) : RecyclerView.Adapter<YearCategorySelectionViewHolder>() {

    /**
     * Builds file names for images and reads, writes and crops them in internal storage, using the
     * adapter's context.
     */
    private val imageManager:ImageManager = ImageManager(context)
    private val tag = "YearCategoryAdapter"
    /**
     * Records whether coinsForYearList currently holds the reversed view, so the reversal in
     * returnCoinAndCoinsForYearFromPosition is applied or undone only once per change of the
     * profile's startListFromNewest setting.
     */
    private var isListReversed = false

    interface YearSelectionRecyclerViewClickListener{
        /*
        Sends country, item index and image data to the listener; a returned value sets the image alpha
         */
        fun listItemClicked(country: Country,index: Int, imageData:Bitmap): Float?
        fun listItemPressed(country: Country,index: Int, imageData:Bitmap): Float?
    }



    /**
     * Takes the user's coins anew and redraws the grid, so a tap's result shows in its cell.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setUserCoinsForYearList(userCoinsForYearList: List<UserCoinsForYear>) {
        this.userCoinsForYearList = userCoinsForYearList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearCategorySelectionViewHolder {
        // Passing false for attachToRoot leaves adding the inflated cell to the RecyclerView
        // itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_years,parent,false)
        return YearCategorySelectionViewHolder(view)
    }

    /**
     * Label and mintage are set at once, the image arrives through a callback that may run later
     * after a download, and both click handlers capture this bind's position.
     */
    override fun onBindViewHolder(holder: YearCategorySelectionViewHolder, position: Int) {
        val coinDisplayName = returnCoinDisplayName(position)
        holder.coinTitle.text = coinDisplayName
        val mintage:Long = returnCoinMintage(position)
        // A coin without a mintage yields 0 from returnCoinMintage, so the field is blanked rather
        // than showing "0"; DecimalFormat uses the default locale's grouping, so 1234567 may show
        // as 1,234,567.
        if(mintage > 0){
            holder.mintageNumber.text = DecimalFormat().format(mintage)
        }else{
            holder.mintageNumber.text = ""
        }

        setImage(position){imageData ->
            // A download that ends after the holder was bound to another position is dropped.
            if(imageData!=null && holder.layoutPosition == position) {
                val croppedImage = imageManager.cropBitmap(imageData)
                holder.imageView.setImageBitmap(croppedImage)
                // Unowned coins are drawn at 0.34 alpha and owned ones at full alpha; both
                // branches set the value because a recycled holder keeps the alpha of its previous
                // coin.
                if(!doesUserHaveCoin(position)){
                    holder.imageView.alpha = 0.34f
                }else{
                    holder.imageView.alpha = 1f
                }


            }
        }

        // The current drawable is turned into a bitmap and passed on with this bind's position; a
        // null return from the listener leaves the alpha unchanged.
        holder.itemView.setOnClickListener{
            val drawable = holder.imageView.drawable
            val newAlpha = clickListener.listItemClicked(country,position, drawable.toBitmap())
            if (newAlpha!=null) {
                holder.imageView.alpha = newAlpha
            }
        }
        holder.itemView.setOnLongClickListener {
            val drawable = holder.imageView.drawable
            val newAlpha = clickListener.listItemPressed(country, position, drawable.toBitmap())
            if (newAlpha!=null) {
                holder.imageView.alpha = newAlpha
            }
            // Returning true consumes the long press, so a plain click is not also fired.
            true
        }
    }

    /**
     * Counts with the same shouldDisplayCoin filter as the position lookup, so every position
     * below this count resolves to a coin; order does not change the total, so the pending list
     * reversal need not be applied here.
     */
    override fun getItemCount(): Int {
        var count = 0
        for(unwrappedCoinsForYear in coinsForYearList){
            for (unwrappedCoin in unwrappedCoinsForYear.coins){
                if (shouldDisplayCoin(unwrappedCoinsForYear,unwrappedCoin)){
                    count ++
                }
            }
        }
        return count
    }

    // the following funtions return the coin based on position received
    private fun returnCoinDisplayName (position: Int): String {
        val pair = returnCoinAndCoinsForYearFromPosition(position)
        val coin=pair.first
        val coinsForYear = pair.second
        // A position that resolves to no coin gives an empty label.
        if(coin==null || coinsForYear==null){
            return ""
        }
        var displayName = coinsForYear.year.toString()
        var displayMintMark=coin.mintmark
        if(displayMintMark=="DA"){
            displayMintMark="D"
        }
        if(displayMintMark=="wNone"){
            displayMintMark="none"
        }
        // Stripping "CA" and "CH" runs after the exact checks, so "PCA" becomes "P", and "CANone"
        // becomes "None" and then "none", which is left off the label.
        displayMintMark = displayMintMark.replace("CA","")
        displayMintMark = displayMintMark.replace("CH","")
        displayMintMark = displayMintMark.replace("None","none")
        if(displayMintMark!="none"){
            // Without a profile the mintmark is shown, and the nickname checks below add nothing.
            if(profile?.collectionType!="onePerYear") {
                displayName += "-$displayMintMark"
            }}

        // adds coin's nickname if they collect onePerYear or if they collect all mintmarks
        if(coin.name!=null && (profile?.collectionType=="onePerYear" || profile?.collectionType=="mintmarks")){
            displayName+=" ${coin.name}"
        }else if(profile?.collectionType=="mintmarksAndVarieties" || profile?.collectionType=="mintmarksVarietiesAndErrors"){
            if(coin.varietyName!=null) {
                displayName += " ${coin.varietyName}"
            } else if (coin.name!=null) {
                displayName +=" ${coin.name}"
            }
        }
        // adds proof to end if coin is proof
        if(coin.mintType=="proof" || coin.mintType=="proofVariety" || coin.mintType=="proofError")
            displayName += " ${context.getString(R.string.proof)}"

        // adds specimen to end if coin is specimen
        if(coin.mintType=="specimen" || coin.mintType=="specimenVariety" || coin.mintType=="specimenError")
            displayName += " ${context.getString(R.string.specimen)}"

        // return the coin display name
        return displayName
    }

    /**
     * Resolves the coin at position and returns its mintage, or 0 when the position has no coin or
     * the coin has no mintage.
     */
    private fun returnCoinMintage(position: Int): Long {
        val pair = returnCoinAndCoinsForYearFromPosition(position)
        val coin=pair.first
        val coinsForYear = pair.second
        val coinMintage = coin?.mintage?.toString() ?:"no mintage found"
        Log.d("returnCoinMintage",coinMintage)
        return coin?.mintage ?: 0
    }

    /**
     * Maps an adapter position to a coin and its year by counting only displayed coins, starting
     * from -1. With years [A: a1 shown, a2 hidden] and [B: b1 shown], position 1 returns b1 with
     * year B. Both parts are null when the position lies past the last displayed coin.
     */
    fun returnCoinAndCoinsForYearFromPosition(position: Int): Pair<Coin?, CoinsForYear?> {
        var counter = -1
        // keeps the list order in line with the profile's start-from-newest setting
        if (profile != null) {
            // asReversed gives a reversed view of the list, and isListReversed keeps the flip from
            // repeating on every call, so each lookup sees the order the profile asks for.
            if(profile.startListFromNewest==true && isListReversed==false){
                coinsForYearList = coinsForYearList.asReversed()
                isListReversed = true
            }else if((profile.startListFromNewest==false || profile.startListFromNewest == null) && isListReversed == true){
                coinsForYearList = coinsForYearList.asReversed()
                isListReversed = false
            }
        }
        for(unwrappedCoinsForYear in coinsForYearList){
            for (unwrappedCoin in unwrappedCoinsForYear.coins){
                if (shouldDisplayCoin(unwrappedCoinsForYear,unwrappedCoin)){
                    counter ++
                }
                // The check follows the increment, so a hidden coin cannot match on its own: its
                // counter still equals the index of the previous shown coin, which was already
                // returned.
                if(counter==position){
                    return Pair(unwrappedCoin,unwrappedCoinsForYear)
                }
            }
        }
        return Pair(null,null)
    }

    // shouldDisplayCoin is used to filter out only the coins to be displayed in the list
    private fun shouldDisplayCoin(coinsForYear: CoinsForYear, coin: Coin) : Boolean {
        // limits years used to current year
        if (coinsForYear.year > Calendar.getInstance().get(Calendar.YEAR)){
            return false
        }
        if (profile != null) {
            when (profile.collectionType) {
                "onePerYear" -> {
                    // A year holding a single coin always shows it. In larger years a coin stays
                    // only if its mintmark is "none" or "P", or it is a proof or specimen being
                    // collected, so a year with P, D and S circulated coins shows just the P coin.
                    if ((coinsForYear.coins.size) != 1) {
                        if (coin.mintmark != "none" && coin.mintmark != "P" &&
                            (coin.mintType == "proof" && profile.collectingProofs == true) == false && (coin.mintType == "specimen" && profile.collectingSpecimens == true) == false ) {
                            return false
                        }
                    }
                }
                "mintmarks" -> {
                    // For example, a "proof" coin appears only when collectingProofs is true,
                    // while "variety" and "error" coins are always hidden under this type.
                    if (coin.mintType != "circulated" &&
                        (coin.mintType == "proof" && profile.collectingProofs == true) == false && (coin.mintType == "specimen" && profile.collectingSpecimens == true) == false) {
                        return false
                    }
                }

                "mintmarksAndVarieties" -> {
                    // Widens the "mintmarks" rule with "variety" coins and, under the same flags,
                    // with proof and specimen varieties.
                    if (coin.mintType != "circulated" && coin.mintType != "variety" &&
                        (coin.mintType == "proof" && profile.collectingProofs == true) == false &&
                        (coin.mintType == "specimen" && profile.collectingSpecimens == true) == false &&
                        (coin.mintType == "proofVariety" && profile.collectingProofs == true) == false &&
                        (coin.mintType == "specimenVariety" && profile.collectingSpecimens == true) == false) {
                        return false
                    }
                }
                "mintmarksVarietiesAndErrors" -> {
                    // Adds "error" coins, and under the same flags proof and specimen errors, to
                    // the variety rule.
                    if (coin.mintType != "circulated" && coin.mintType != "variety" && coin.mintType != "error" &&
                        (coin.mintType == "proof" && profile.collectingProofs == true) == false &&
                        (coin.mintType == "specimen" && profile.collectingSpecimens == true) == false &&
                        (coin.mintType == "proofVariety" && profile.collectingProofs == true) == false &&
                        (coin.mintType == "specimenVariety" && profile.collectingSpecimens == true) == false &&
                        (coin.mintType == "proofError" && profile.collectingProofs == true) == false &&
                        (coin.mintType == "specimenError" && profile.collectingSpecimens == true) == false) {
                        return false
                    }
                }
                else -> return false
            }
        } else {
            if (coin.mintType != "circulated") {
                return false
            }
        }
        return true
    }

    /**
     * Delivers the coin image through callback, either at once from internal storage or later when
     * a Firebase download ends; null is passed when the position has no coin or the download
     * fails.
     */
    private fun setImage(positionIndex: Int, callback: (Bitmap?) -> Unit) {
        val pair = returnCoinAndCoinsForYearFromPosition(positionIndex)
        val coin=pair.first
        val coinsForYear = pair.second
        if (coin == null || coinsForYear == null){
            callback(null)
        } else {
            // Non-USA coins without their own image name share one subcategory-wide image. Other
            // coins use the coin's custom image name, falling back to the year's, with showObverse
            // taken from the coin, then the year, and true when neither sets it.
            if (country.documentID != "USA" && coin.customImageName == null) {
                val imageFileName = imageManager.getImageFileName(false, country.documentID, country.categories[clickedCategoryIndex].id, country.categories[clickedCategoryIndex].subCategories[clickedSubIndex].id)
                val imageData = imageManager.getImageFromInternalStorage(imageFileName)
                if (imageData != null) {
                    callback(imageData)
                } else {
                    downloadAlternateImage(country.documentID, country.categories[clickedCategoryIndex].id, country.categories[clickedCategoryIndex].subCategories[clickedSubIndex].id) { image ->
                        callback(image)
                    }
                }
            } else {
                val imageFileName = imageManager.getImageFileName(false,
                        country.documentID,
                        country.categories[clickedCategoryIndex].id,
                        country.categories[clickedCategoryIndex].subCategories[clickedSubIndex].id,
                        coin.customImageName ?: coinsForYear.customImageName,
                        coin.showObverse ?: coinsForYear.showObverse ?: true)
                val localImage = imageManager.getImageFromInternalStorage(imageFileName)
                if (localImage != null) {
                    callback(localImage)
                } else {
                    downloadImage(country.documentID,
                            country.categories[clickedCategoryIndex].id,
                            country.categories[clickedCategoryIndex].subCategories[clickedSubIndex].id,
                            coin,
                            coinsForYear,
                            imageFileName) { image ->
                        callback(image)
                    }

                }
            }
        }
    }

    /**
     * True only when a matching user record exists and its coins list is non-empty; an unresolved
     * position or an unmatched coin counts as not owned.
     */
    private fun doesUserHaveCoin(position: Int):Boolean {
        val pair = returnCoinAndCoinsForYearFromPosition(position)
        val coin=pair.first
        val coinsForYear = pair.second
        if (coin == null || coinsForYear == null){
            return false
        }else {
            val userCoinPair = returnUserCoinAndUserCoinsForYear(coin, coinsForYear)
            val userCoin = userCoinPair.first
            val userCoinsForYear = userCoinPair.second
            if(userCoin==null || userCoinsForYear == null){
                return false
            }
            return !userCoin.coins.isEmpty()
        }
    }

    /**
     * Finds the user's year record by country, category, subcategory and year. Within it, the
     * method looks for the entry whose id equals the coin's name (or its id when the name is null)
     * and whose mint type and mintmark match. The search stops at the first matching year record
     * and returns that record with a null coin when no entry inside it matches.
     */
    fun returnUserCoinAndUserCoinsForYear (coin: Coin, coinsForYear: CoinsForYear): Pair<UserCoin?, UserCoinsForYear?> {
        for(unwrappedUserCoinsForYear in userCoinsForYearList){
            if(coinsForYear.countryID == unwrappedUserCoinsForYear.country && coinsForYear.categoryID==unwrappedUserCoinsForYear.category
                && coinsForYear.subCategoryID==unwrappedUserCoinsForYear.subCategory && coinsForYear.year==unwrappedUserCoinsForYear.year){
                Log.d(tag,coin.toString())
                for (unwrappedUserCoin in unwrappedUserCoinsForYear.coins){
                    Log.d(tag,unwrappedUserCoin.toString())
                    if(unwrappedUserCoin.id == (coin.name ?: coin.id)){
                        if(unwrappedUserCoin.mintType == coin.mintType && unwrappedUserCoin.mintmark == coin.mintmark){
                            return Pair(unwrappedUserCoin, unwrappedUserCoinsForYear)
                        }
                    }
                }
                return Pair(null,unwrappedUserCoinsForYear)
            }
        }
        return Pair(null,null)
    }

    /**
     * Fetches the coin's remote image of up to 1024*1024 bytes and decodes it. It saves the image
     * under localImageName so later binds read it from storage, then calls back; a failed task or
     * a null result gives null.
     */
    private fun downloadImage(countryID:String, categoryID:String, subCategoryID:String, coin: Coin, coinsForYear: CoinsForYear, localImageName:String, callback: (Bitmap?) -> Unit) {
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference
        val imageFileName = imageManager.getImageFileName(true,
                country.documentID,
                categoryID,
                subCategoryID,
                coin.customImageName ?: coinsForYear.customImageName,
                coin.showObverse ?: coinsForYear.showObverse ?: true)
        val imageFileRef = storageRef.child(countryID).child(categoryID).child(subCategoryID).child(imageFileName)
        // Firebase task listeners added without an executor run on the main thread, so the
        // callback can update views directly.
        imageFileRef.getBytes(1024 * 1024).addOnCompleteListener{ task ->
            if (task.isSuccessful && task.result!=null) {
                val bitmap = BitmapFactory.decodeByteArray(task.result, 0, task.result!!.size)
                imageManager.saveToInternalStorage(bitmap, localImageName)
                callback(bitmap)
            }else{
                callback(null)
            }
        }
    }

    /**
     * Fetches the shared subcategory image and saves it under the same local name setImage looks
     * for, so later binds for this subcategory skip the download.
     */
    private fun downloadAlternateImage(countryID: String, categoryID: String, subCategoryID: String, callback: (Bitmap?) -> Unit) {
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference
        val imageFileName = imageManager.getImageFileName(true, country.documentID, categoryID, subCategoryID)
        val imageFileRef = storageRef.child(countryID).child(categoryID).child(subCategoryID).child(imageFileName)
        imageFileRef.getBytes(1024 * 1024).addOnCompleteListener{ task ->
            if (task.isSuccessful && task.result!=null) {
                val bitmap = BitmapFactory.decodeByteArray(task.result, 0, task.result!!.size)
                val newFileName = imageManager.getImageFileName(false, country.documentID, categoryID, subCategoryID)
                imageManager.saveToInternalStorage(bitmap, newFileName)
                callback(bitmap)
            } else{
                callback(null)
            }
        }

    }
}
