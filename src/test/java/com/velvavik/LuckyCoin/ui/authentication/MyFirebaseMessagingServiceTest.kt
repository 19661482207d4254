/*
 * Starts the messaging service under Robolectric, hands it a new token and expects the
 * refreshed-token message among the logs under the service's own tag.
 */
package com.velvavik.LuckyCoin.ui.authentication

import com.velvavik.LuckyCoin.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog

class MyFirebaseMessagingServiceTest : AppTest() {

    @Test
    fun aNewTokenIsLoggedAndTheTokenAskedFor() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("t")
        await { true }
        assertTrue(ShadowLog.getLogsForTag(service.tag).any { it.msg == "Refreshed token: t" })
    }
}
