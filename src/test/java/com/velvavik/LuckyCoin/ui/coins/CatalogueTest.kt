package com.velvavik.LuckyCoin.ui.coins

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.velvavik.LuckyCoin.AppTest
import com.velvavik.LuckyCoin.db.LuckyCoinDatabase
import org.junit.Assert.assertEquals
import java.util.Date

/** Helpers of the catalogue tests: the user's coins in Room, and the texts of a list's rows. */
abstract class CatalogueTest : AppTest() {

    protected fun coin(mintmark: String, mintType: String = "circulated") =
        UserCoin(mintmark, mintType, "$mintmark $mintType", arrayListOf(), null, null)

    protected fun storeUserCoins(subCategory: String, year: Int, vararg coins: UserCoin) = background {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        LuckyCoinDatabase.getInstance(app).userCoinsDao()
            .insertUserCoinsForYear(UserCoinsForYear("USA", "Cents", subCategory, year, arrayListOf(*coins), Date(), uid))
    }

    /** The text of the view [id] in each row, after a layout pass tall enough for all rows. */
    protected fun RecyclerView.texts(id: Int): List<String> {
        val exactly = View.MeasureSpec.EXACTLY
        measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(20000, exactly))
        layout(0, 0, 1000, 20000)
        return (0 until adapter!!.itemCount).map {
            findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString()
        }
    }

    /** Waits for texts set in the background, then compares them. */
    protected fun <T> awaitEquals(expected: T, actual: () -> T) {
        runCatching { await { actual() == expected } }
        assertEquals(expected, actual())
    }
}
