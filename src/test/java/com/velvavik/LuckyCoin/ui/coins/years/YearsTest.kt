/*
 * Drives YearsActivity end to end for one Canadian sub-category. Each test seeds catalogue years
 * into Firestore, uploads the sub-category image and opens the activity with the country and both
 * indexes as extras. It then taps cells and menu items and checks the user's Firestore document,
 * the local Room copy and the cells' alpha. cell() lays the grid out before looking up a holder,
 * and the await calls let asynchronous writes and redraws finish before each assertion.
 */
package com.velvavik.LuckyCoin.ui.coins.years

import android.content.Intent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.velvavik.LuckyCoin.AppTest
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.UserManager
import com.velvavik.LuckyCoin.db.CoinRepo
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.db.UserCoinRepo
import com.velvavik.LuckyCoin.ui.coins.Coin
import com.velvavik.LuckyCoin.ui.coins.CoinsForYear
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear
import com.velvavik.LuckyCoin.ui.coins.detailCoin.CoinDetailActivity
import com.velvavik.LuckyCoin.ui.settings.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import java.util.Date

class YearsTest : AppTest() {

    private val canada = country("CAN", category("Cents", 1.0, subCategory("Small", 2010, 2011, 3)))

    /**
     * The id is "$mintmark-$mintType", while the cell titles read "year-mintmark", so titles do
     * not come from the id.
     */
    private fun coin(mintmark: String, mintType: String = "circulated") =
        Coin(mintmark, 1000, null, null, mintType, null, "$mintmark-$mintType", null, null, null, null, null, null, null)

    private fun seed(year: Int, vararg coins: Coin) {
        // Writes to coins/CAN/Cents/Small/years/<year>, the path that the activity loads the
        // sub-category from.
        UserManager.db.collection("coins").document("CAN").collection("Cents").document("Small")
            .collection("years").document("$year").set(CoinsForYear(arrayListOf(*coins), Date(), year, null, null, null, null, null))
    }

    private fun open(): YearsActivity {
        // The image is uploaded before the activity opens, under the same
        // country/category/sub-category path.
        FirebaseStorage.getInstance().reference.child("CAN/Cents/Small/Small_200x200.jpg").putBytes(png())
        val intent = Intent(app, YearsActivity::class.java)
            .putExtra("country", canada).putExtra("categoryIndex", 0).putExtra("subCategoryIndex", 0)
        return Robolectric.buildActivity(YearsActivity::class.java, intent).setup().get()
    }

    private fun YearsActivity.cell(position: Int): YearCategorySelectionViewHolder {
        val grid = binding.yearsRecyclerview
        // rows() makes the grid lay out its rows, so findViewHolderForAdapterPosition can find a
        // holder for the position.
        grid.rows()
        return grid.findViewHolderForAdapterPosition(position) as YearCategorySelectionViewHolder
    }

    /**
     * The document id joins country, category, sub-category and year. The result is null while no
     * such document exists.
     */
    private fun storedUserCoins(uid: String) =
        UserManager.db.collection("users").document(uid).collection("coins").document("CAN_Cents_Small_2010")
            .get().result.toObject(UserCoinsForYear::class.java)?.coins

    /**
     * The repository call runs through background rather than on the test thread.
     */
    private fun localUserCoins() = background { UserCoinRepo(app).loadUserCoinsForSubCategory("CAN", "Cents", "Small") }

    @Test
    fun newestFirstATapAddsTheCoinToTheCollectionAndASecondTapRemovesIt() {
        val uid = signUp().documentID
        seed(2010, coin("P"), coin("D"), coin("S", "proof"))
        seed(2011, coin("P"))
        val activity = open()
        fun titles() = (0..2).map { activity.cell(it).coinTitle.text.toString() }

        // Three cells from four seeded coins, because the default profile does not collect proofs.
        await { activity.binding.yearsRecyclerview.adapter?.itemCount == 3 }
        // Opening the screen also stored both catalogue years in Room.
        assertEquals(2, background { CoinRepo(app).loadCoinsForSubCategory("CAN", "Cents", "Small") }.size)
        assertEquals(listOf("2010-P", "2010-D", "2011-P"), titles())
        activity.onOptionsItemSelected(RoboMenuItem(R.id.coinOrder))
        // Waits both for the flag to reach the Room profile and for the grid to redraw in the new
        // order.
        await { background { ProfileRepo(app).getUserProfile() }.startListFromNewest == true && titles()[0] == "2011-P" }
        assertEquals(listOf("2011-P", "2010-P", "2010-D"), titles())
        // An alpha of 0.34 marks an uncollected coin and 1 a collected one. After the reversal,
        // cell 2 is 2010-D.
        await { activity.cell(2).imageView.alpha == 0.34f }

        // In the default mode a tap adds one instance of the coin.
        activity.cell(2).itemView.performClick()
        await { storedUserCoins(uid) != null && activity.userCoinsForYears?.size == 1 }
        // Firestore holds one user coin, D, with exactly one instance.
        assertEquals(listOf("D" to 1), storedUserCoins(uid)!!.map { it.mintmark to it.coins.size })
        assertEquals(listOf("D"), localUserCoins().single().coins.map { it.mintmark })
        await { activity.cell(2).imageView.alpha == 1f }

        activity.cell(2).itemView.performClick()
        // The second tap removes the coin, and both copies end with an empty list rather than
        // losing the year record.
        await { storedUserCoins(uid)!!.isEmpty() && localUserCoins().single().coins.isEmpty() }
        await { activity.cell(2).imageView.alpha == 0.34f }
    }

    @Test
    fun theMenuSavesModeAndLockAndLockModeBlocksTaps() {
        val uid = signUp().documentID
        seed(2010, coin("P"))
        val activity = open()
        await { activity.binding.yearsRecyclerview.adapter?.itemCount == 1 }
        fun localProfile() = background { ProfileRepo(app).getUserProfile() }

        // Coin mode makes a tap open the detail screen instead of adding the coin.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.coinMode))
        await { localProfile().usingMultipleCoinMode }
        // A profile read before the change may still reach the screen: taps wait until it has.
        awaitBackgroundWork()
        activity.cell(0).itemView.performClick()
        assertEquals(CoinDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.onOptionsItemSelected(RoboMenuItem(R.id.lock))
        await { localProfile().usingLockMode }
        awaitBackgroundWork()
        // Lock mode answers a long press with a toast and writes nothing, locally or remotely.
        activity.cell(0).itemView.performLongClick()
        await { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.using_locked_mode) }
        assertTrue(localUserCoins().isEmpty())
        assertTrue(UserManager.db.collection("users").document(uid).collection("coins").get().result.isEmpty)

        val stored = UserManager.db.collection("users").document(uid).get().result.toObject(Profile::class.java)!!
        // Both menu toggles were saved to the remote profile as well as to Room.
        assertEquals(listOf(true, true), listOf(stored.usingMultipleCoinMode, stored.usingLockMode))
    }

    @Test
    fun upReturnsWhenNoProfileIsStored() {
        // This user has an account but no stored profile, and Up must still finish the screen.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret12")
        val activity = open()
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }
}
