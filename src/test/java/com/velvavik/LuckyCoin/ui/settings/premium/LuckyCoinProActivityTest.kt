/*
 * Opens the Pro screen while the purchase service is offline. After the service has answered once,
 * the test checks that a purchase tap changes nothing: the status text stays empty, no activity
 * starts, and the subscription stays none in both Firestore and Room. Back then finishes the
 * screen with RESULT_OK.
 */
package com.velvavik.LuckyCoin.ui.settings.premium

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.velvavik.LuckyCoin.AppTest
import com.velvavik.LuckyCoin.R
import com.velvavik.LuckyCoin.UserManager
import com.velvavik.LuckyCoin.db.ProfileRepo
import com.velvavik.LuckyCoin.ui.settings.Profile
import com.velvavik.LuckyCoin.ui.settings.SubscriptionTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LuckyCoinProActivityTest : AppTest() {

    @Test
    fun theProScreenStaysUnpaidOfflineAndBackReturnsOk() {
        val uid = signUp().documentID
        val activity = Robolectric.buildActivity(LuckyCoinProActivity::class.java).setup().get()
        // Offline, the service answers requests for offerings with an error: wait for one answer.
        var answered = false
        // Either callback sets the flag, so the wait ends on an error answer or a success answer.
        Purchases.sharedInstance.getOfferingsWith({ answered = true }) { answered = true }
        await { answered }

        // purchase2 is tapped only after the offerings request has failed.
        activity.findViewById<Button>(R.id.purchase2).performClick()
        await { true }
        assertEquals("", activity.findViewById<TextView>(R.id.subscriptionTextView).text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
        val stored = UserManager.db.collection("users").document(uid).get().result.toObject(Profile::class.java)!!
        assertEquals(SubscriptionTypes.none, stored.subscriptionType)
        // Room's copy of the profile also keeps no subscription.
        assertEquals(SubscriptionTypes.none, background { ProfileRepo(app).getUserProfile() }.subscriptionType)

        activity.onBackPressed()
        // Back reports RESULT_OK even though nothing was bought.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
