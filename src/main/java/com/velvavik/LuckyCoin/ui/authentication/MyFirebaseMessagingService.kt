/*
 * Receives Firebase Cloud Messaging token refreshes, logs each new token under the tag below, and
 * then asks FirebaseMessaging for the current token again.
 */
package com.velvavik.LuckyCoin.ui.authentication

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService

class MyFirebaseMessagingService: FirebaseMessagingService() {

    val tag = "MyFirebaseMessagingS"

    override fun onNewToken(token: String) {
        Log.d(tag, "Refreshed token: $token");

        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val result = task.result
        }
    }

}
