/*
 * Builds the names under which coin and user images are stored remotely or kept in the app's
 * private files directory, and reads, writes, crops and rotates the bitmaps themselves.
 * getImageFileName and getLargeImageFileName both delegate to fileName and differ only in the
 * ending they pass. For a local name, fileName prefixes the remote name with the country, category
 * and subcategory. Saving and loading both resolve names under context.filesDir, so a name written
 * by saveToInternalStorage can later be read back with getImageFromInternalStorage. For photos,
 * returnPictureOrientation reads the needed rotation from the raw bytes, and rotateBitmap can then
 * apply it before cropBitmap cuts a square.
 */
package com.velvavik.LuckyCoin.db

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLEncoder

/**
 * Names, stores and transforms the coin images.
 *
 * Catalogue images in Storage sit under <country>/<category>[/<subcategory>]/, named after the
 * coin's customImageName, else the subcategory id, else the category id: "<name>_200x200.jpg" for
 * the small image and "<name>.jpg" for the large one, with "_reverse" after the name for a
 * reverse side (showObverse false). Local copies all share context.filesDir, so their names carry
 * the country, category and subcategory too: each part URL-encoded and joined by "~".
 */
class ImageManager(private val context: Context) {
    private val tag = "ImageManager"

    fun getImageFileName(
        remote: Boolean,
        countryID: String,
        categoryID: String,
        subCategoryID: String? = null,
        customImageName: String? = null,
        showObverse: Boolean = true
    ): String {
        return fileName(remote, countryID, categoryID, subCategoryID, customImageName, showObverse, "_200x200.jpg")
    }

    fun getLargeImageFileName(
        remote: Boolean,
        countryID: String,
        categoryID: String,
        subCategoryID: String? = null,
        customImageName: String? = null,
        showObverse: Boolean = true
    ): String {
        return fileName(remote, countryID, categoryID, subCategoryID, customImageName, showObverse, ".jpg")
    }

    private fun fileName(
        remote: Boolean, countryID: String, categoryID: String, subCategoryID: String?,
        customImageName: String?, showObverse: Boolean, ending: String
    ): String {
        val side = if (showObverse) "" else "_reverse"
        // The first non-null of customImageName, subCategoryID and categoryID is used. For
        // example, category "c1", subcategory "s1", no custom name, the reverse side and the small
        // ending give "s1_reverse_200x200.jpg".
        val remoteName = (customImageName ?: subCategoryID ?: categoryID) + side + ending
        // The remote form is only the bare name, with no country or category in it. Locally,
        // country "a b", category "c1", no subcategory and remote name "c1.jpg" give
        // "a+b~c1~~c1.jpg", because a null subcategory still leaves an empty part and so every
        // part keeps its position.
        if (remote) {
            return remoteName
        }
        // URLEncoder leaves no "~" or "/" in a part, so the joined name is one file name and
        // differs whenever any part differs.
        return listOf(countryID, categoryID, subCategoryID ?: "", remoteName)
            .joinToString("~") { URLEncoder.encode(it, "UTF-8") }
    }

    /**
     * The user's photo thumbnail, stored in Storage as users/<uid>/<uniqueID>_200x200.jpg.
     */
    fun getCustomUserImageFileName(uniqueID: String): String {
        return uniqueID + "_200x200.jpg"
    }

    /**
     * The user's full-size photo, stored in Storage as users/<uid>/<uniqueID>.jpg.
     */
    fun getLargeCustomUserImageFileName(uniqueID: String): String {
        return "$uniqueID.jpg"
    }

    /**
     * Returns null when no such file exists or it does not decode.
     */
    fun getImageFromInternalStorage(name: String): Bitmap? {
        // Names are resolved under context.filesDir, the same directory that saveToInternalStorage
        // writes to.
        val file = File(context.filesDir, name)
        if (!file.exists()) {
            return null
        }
        return BitmapFactory.decodeFile(file.path)
    }

    /**
     * Written as PNG whatever the name's ending, so transparent backgrounds survive; reading
     * decodes by content. A failed write is only logged.
     */
    fun saveToInternalStorage(bitmap: Bitmap, name: String) {
        try {
            // use closes the stream even when compress throws. The quality value of 100 is ignored
            // for PNG, which is lossless.
            FileOutputStream(File(context.filesDir, name)).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (e: IOException) {
            Log.w(tag, "could not save $name", e)
        }
    }

    /**
     * The largest centred square of the bitmap.
     */
    fun cropBitmap(bitmap: Bitmap): Bitmap {
        // For example, a 400x300 bitmap gives a size of 300 and offsets (50, 0), cutting 50 pixels
        // from each side.
        val size = minOf(bitmap.width, bitmap.height)
        return Bitmap.createBitmap(bitmap, (bitmap.width - size) / 2, (bitmap.height - size) / 2, size, size)
    }

    /**
     * The clockwise rotation in degrees (0, 90, 180 or 270) that the photo's EXIF orientation asks
     * for; 0 when the bytes carry no readable EXIF data.
     */
    fun returnPictureOrientation(bytes: ByteArray): Int {
        val orientation = try {
            ExifInterface(ByteArrayInputStream(bytes))
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: IOException) {
            ExifInterface.ORIENTATION_NORMAL
        }
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            // Mirrored and transposed orientations also fall to 0, so flips are never corrected.
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    /**
     * Returns the same bitmap for 0 degrees, otherwise a rotated copy.
     */
    fun rotateBitmap(bitmap: Bitmap, orientation: Int): Bitmap {
        if (orientation == 0) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(orientation.toFloat())
        // The true flag filters the rotated pixels. For 90 and 270 degrees the width and height of
        // the result swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
