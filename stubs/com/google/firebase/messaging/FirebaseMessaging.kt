// Stand-in for Firebase Cloud Messaging (not served here): a registration token made in this process.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/** No token can come from Google's servers here; the one made for this process stays the same. */
class FirebaseMessaging private constructor() {

    /**
     * The task is already complete when returned, whereas FCM's getToken finishes only after
     * reaching its servers.
     */
    val token: Task<String>
        get() = Tasks.forResult(processToken)

    companion object {
        private val instance = FirebaseMessaging()
        private val processToken: String by lazy { "local-" + UUID.randomUUID().toString().replace("-", "") }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
