/*
 * Subclasses call these after signing up: coin builds one entry, storeUserCoins writes a year of
 * them to Room for the current user, and the list helpers read row texts and wait for them.
 */
package com.velvavik.LuckyCoin.ui.coins

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.LuckyCoin.AppTest
import com.velvavik.LuckyCoin.db.LuckyCoinDatabase
import org.junit.Assert.assertEquals
import java.util.Date

/** Helpers of the catalogue tests: the user's coins in Room, and the texts of a list's rows. */
abstract class CatalogueTest : AppTest() {

    /**
     * The third value joins mintmark and mint type, so coin("D") gives "D circulated", and the
     * instance list starts empty.
     */
    protected fun coin(mintmark: String, mintType: String = "circulated") =
        UserCoin(mintmark, mintType, "$mintmark $mintType", arrayListOf(), null, null)

    /**
     * Needs a signed-in Firebase user, else the !! throws; the country and category are always USA
     * and Cents.
     */
    protected fun storeUserCoins(subCategory: String, year: Int, vararg coins: UserCoin) = background {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        LuckyCoinDatabase.getInstance(app).userCoinsDao()
            .insertUserCoinsForYear(UserCoinsForYear("USA", "Cents", subCategory, year, arrayListOf(*coins), Date(), uid))
    }

    /** The text of the view [id] in each row. */
    protected fun RecyclerView.texts(id: Int): List<String> = rows().map { it.findViewById<TextView>(id).text.toString() }

    /** Waits for texts set in the background, then compares them. */
    protected fun <T> awaitEquals(expected: T, actual: () -> T) {
        // runCatching swallows a wait that timed out, so the assertEquals below fails showing the
        // expected and actual values.
        runCatching { await { actual() == expected } }
        assertEquals(expected, actual())
    }
}
