/*
 * Covers the coin detail screen and its edit form. The detail shows prices and the owned count,
 * and it turns each edit result into a save or delete in Firestore and Room. The form returns a
 * UserCoinInstance with a shouldDelete flag, and photos are refused to profiles that are not pro.
 * A recycled collection row must not show another instance's notes or a photo downloaded for it.
 */
package com.velvavik.LuckyCoin.ui.coins.detailCoin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.LuckyCoin.AppTest
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.UserManager
import com.velvavik.LuckyCoin.db.UserCoinRepo
import com.velvavik.LuckyCoin.ui.coins.Coin
import com.velvavik.LuckyCoin.ui.coins.CoinsForYear
import com.velvavik.LuckyCoin.ui.coins.UserCoin
import com.velvavik.LuckyCoin.ui.coins.UserCoinInstance
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear
import com.velvavik.LuckyCoin.ui.settings.Profile
import com.velvavik.LuckyCoin.ui.settings.SubscriptionTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import java.util.Date

class CoinDetailTest : AppTest() {

    /**
     * The uniqueID comes from the grade, so instance(63, 2) has id63, the id that the delete check
     * and the storage path below rely on.
     */
    private fun instance(grade: Int, quantity: Int) =
        UserCoinInstance("id$grade", grade, quantity, "", false, false, null, null, null, null, null, Date(), Date())

    /**
     * The coins document is named by country, category, subcategory and year joined with
     * underscores, and toObject gives null when the document is missing.
     */
    private fun storedYear(): UserCoinsForYear? = UserManager.db.collection("users")
        .document(FirebaseAuth.getInstance().currentUser!!.uid).collection("coins")
        .document("USA_Dollars_Morgan_1921").get().result.toObject(UserCoinsForYear::class.java)

    @Test
    fun detailShowsTheCoinAndSavesAndDeletesInstances() {
        val profile = signUp()
        // gradeToPrice lists 63 before 60, yet the price rows show $50.0 and then $80.0, in grade
        // order.
        val coin = Coin().apply {
            mintmark = "S"; name = "Morgan"; description = "Struck in San Francisco"
            gradeToPrice = mapOf("63" to 80.0, "60" to 50.0)
        }
        val year = CoinsForYear(arrayListOf(coin), Date(), 1921, null, null, null, null, null)
            .apply { countryID = "USA"; categoryID = "Dollars"; subCategoryID = "Morgan" }
        val intent = Intent(app, CoinDetailActivity::class.java)
            .putExtra("country", country("USA", category("Dollars", 1.0, subCategory("Morgan", 1878, 1921, 96))))
            .putExtra("coin", coin).putExtra("coinsForYear", year).putExtra("profile", profile)
            .putExtra("image", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        val activity = Robolectric.buildActivity(CoinDetailActivity::class.java, intent).setup().get()
        val count = activity.findViewById<TextView>(R.id.userCoinCount)

        assertEquals("1921-S Morgan", activity.title)
        val description = activity.findViewById<TextView>(R.id.coinDescription).text.toString()
        // With the profile left as signUp() made it, the description area shows the pro-version
        // text instead of the coin's own description.
        assertEquals(activity.getString(R.string.detail_pro_version_text), description)
        val prices = activity.findViewById<RecyclerView>(R.id.coinPricingView).rows().map { it.findViewById<TextView>(R.id.value_text_view) }
        assertEquals(listOf("$50.0", "$80.0"), prices.map { it.text.toString() })
        // For this profile the price paint carries a mask filter.
        assertNotNull(prices[0].paint.maskFilter)
        assertEquals("0 coins in your collection", count.text.toString())

        // The add item starts the edit form for a result and hands it the same profile.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.nav_add_coin))
        val edit = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(EditDetailCoinActivity::class.java.name, edit.component!!.className)
        assertEquals(profile, edit.getParcelableExtra<Profile>("profile"))

        fun reply(result: Int, instance: UserCoinInstance, delete: Boolean = false) {
            shadowOf(activity).receiveResult(edit, result, Intent().putExtra("userCoinInstance", instance).putExtra("shouldDelete", delete))
            awaitBackgroundWork() // the local save still reads the year that the next reply changes
        }
        // Quantities add up: 2 after the first save, the cancelled 65 × 5 changes nothing, and 65
        // × 1 brings the total to 3.
        reply(Activity.RESULT_OK, instance(63, 2))
        assertEquals("2 coins in your collection", count.text.toString())
        // Firestore holds one UserCoin for the coin, with the saved instance under it.
        assertEquals(listOf(63), storedYear()!!.coins.single().coins.map { it.grade })
        reply(Activity.RESULT_CANCELED, instance(65, 5))
        reply(Activity.RESULT_OK, instance(65, 1))
        assertEquals("3 coins in your collection", count.text.toString())
        val shown = activity.findViewById<RecyclerView>(R.id.collectionRecyclerview).rows().map { it.findViewById<TextView>(R.id.grade) }
        assertEquals(listOf("Grade: 63", "Grade: 65"), shown.map { it.text.toString() })
        // Waits until Room's copy also holds both instances.
        await { background { UserCoinRepo(app).loadUserCoins() }.singleOrNull()?.coins?.single()?.coins?.size == 2 }

        // Deleting 63 × 2 leaves 1, worded in the singular, and only id65 stays in Firestore.
        reply(Activity.RESULT_OK, instance(63, 2), delete = true)
        assertEquals("1 coin in your collection", count.text.toString())
        assertEquals(listOf("id65"), storedYear()!!.coins.single().coins.map { it.uniqueID })
    }

    @Test
    fun editFillsTheFormReturnsTheInstanceAndKeepsPhotosToPro() {
        val profile = signUp()
        val add = Robolectric.buildActivity(EditDetailCoinActivity::class.java,
            Intent(app, EditDetailCoinActivity::class.java).putExtra("profile", profile)).setup().get()
        val grades = add.findViewById<Spinner>(R.id.gradeSpinner)
        val quantities = add.findViewById<Spinner>(R.id.quantitySpinner)
        // With no instance passed, the delete control stays invisible.
        assertEquals(View.INVISIBLE, add.findViewById<View>(R.id.deleteCollection).visibility)
        assertEquals(listOf("P-1", "None"), listOf(grades.getItemAtPosition(0), grades.selectedItem))
        // There are 101 quantities with 1 selected; setSelection(3) below yields quantity 3, as
        // the saved instance shows.
        assertEquals(listOf(101, 1), listOf(quantities.count, quantities.selectedItem))

        add.findViewById<View>(R.id.takePhoto).performClick()
        // With a profile left as signUp() made it, the photo button shows the premium toast and
        // the form stays open.
        await { ShadowToast.getTextOfLatestToast() == add.getString(R.string.photo_premium_description) }
        assertFalse(add.isFinishing)

        grades.setSelection((0 until grades.count).first { grades.getItemAtPosition(it) == "MS-63" })
        quantities.setSelection(3)
        add.findViewById<TextView>(R.id.editTextTextMultiLine).text = "Toned"
        add.onOptionsItemSelected(RoboMenuItem(R.id.save))
        assertTrue(add.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        val saved = shadowOf(add).resultIntent.getParcelableExtra<UserCoinInstance>("userCoinInstance")!!
        assertEquals(listOf(63, 3, "Toned"), listOf(saved.grade, saved.quantity, saved.notes))
        // The default of true here means only an explicitly written false passes.
        assertFalse(shadowOf(add).resultIntent.getBooleanExtra("shouldDelete", true))

        // Passing the saved instance opens the form filled in with its grade and quantity.
        val edit = Robolectric.buildActivity(EditDetailCoinActivity::class.java, Intent(app, EditDetailCoinActivity::class.java)
            .putExtra("profile", profile).putExtra("userCoinInstance", saved)).setup().get()
        assertEquals("MS-63", edit.findViewById<Spinner>(R.id.gradeSpinner).selectedItem)
        assertEquals(3, edit.findViewById<Spinner>(R.id.quantitySpinner).selectedItem)
        edit.findViewById<View>(R.id.deleteCollection).performClick()
        // Here the default is false, so a true shows that the delete click wrote the flag.
        assertTrue(shadowOf(edit).resultIntent.getBooleanExtra("shouldDelete", false))
        val deleted = shadowOf(edit).resultIntent.getParcelableExtra<UserCoinInstance>("userCoinInstance")!!
        assertEquals(saved.uniqueID, deleted.uniqueID)
    }

    @Test
    fun aPhotoIsKeptOnlyWhenTakenAndItsUploadIsReported() {
        val profile = signUp { subscriptionType = SubscriptionTypes.pro }
        // Builds a fresh form for the pro profile, answers the camera request with result and
        // saves. It then runs the main looper so the upload's outcome gets reported.
        fun saveAfterCapture(result: Int): UserCoinInstance {
            val add = Robolectric.buildActivity(EditDetailCoinActivity::class.java,
                Intent(app, EditDetailCoinActivity::class.java).putExtra("profile", profile)).setup().get()
            add.findViewById<View>(R.id.takePhoto).performClick()
            // The camera request does not appear at once after the click, so the wait polls for
            // it.
            await { shadowOf(add).peekNextStartedActivityForResult() != null }
            shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, result, Intent())
            add.onOptionsItemSelected(RoboMenuItem(R.id.save))
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(add).resultIntent.getParcelableExtra("userCoinInstance")!!
        }
        // A cancelled capture saves the instance with hasPhoto false.
        assertFalse(saveAfterCapture(Activity.RESULT_CANCELED).hasPhoto!!)
        saveAfterCapture(Activity.RESULT_OK) // the camera wrote no file, so the upload fails
        assertEquals(app.getString(R.string.image_add_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aReusedRowShowsOnlyItsOwnNotesAndPhoto() {
        signUp()
        val withPhoto = instance(63, 1).apply { hasPhoto = true }
        val withNotes = UserCoinInstance("id65", 65, 1, "Toned", false, false, null, null, null, null, null, Date(), Date())
        // Stores withPhoto's thumbnail in the user's folder under its uniqueID id63 plus
        // _200x200.jpg, so row 1 has a photo to download.
        FirebaseStorage.getInstance().reference.child("users/${FirebaseAuth.getInstance().currentUser!!.uid}/id63_200x200.jpg").putBytes(png())
        val image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val userCoin = UserCoin("S", "circulated", "Morgan", arrayListOf(withNotes, withPhoto), null, null)
        // image is the picture handed to the adapter, and a row without a photo is expected to
        // show it.
        val adapter = SpecificCoinCollectionViewAdapter(app, userCoin, Coin(), Profile(), CoinsForYear(), image) {}
        val holder = adapter.createViewHolder(FrameLayout(ContextThemeWrapper(app, R.style.Theme_LuckyCoin)), 0)
        fun shown() = (holder.coinImageView.drawable as? BitmapDrawable)?.bitmap

        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1) // no notes; the photo is still downloading
        assertNotSame(image, shown())
        adapter.bindViewHolder(holder, 0)
        // Measuring at 1000 px wide shows that the notes have height again after row 1, which has
        // no notes, was bound.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        assertTrue(holder.notes.measuredHeight > 0)
        // Idling lets the download for id63 finish; the holder now shows row 0 and must keep the
        // given picture.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(image, shown())
    }
}
