// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served here): a plain
// service whose subclasses receive new tokens.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Receives no messages: unlike FCM's service, it has no onMessageReceived to override.
 */
open class FirebaseMessagingService : Service() {

    /** Called with a new registration token; does nothing unless overridden. */
    open fun onNewToken(token: String) {
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
