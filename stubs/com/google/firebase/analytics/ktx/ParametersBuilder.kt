// Stand-in for Firebase Analytics KTX's ParametersBuilder (not served here): collects event
// parameters in a Bundle for the served FirebaseAnalytics.
package com.google.firebase.analytics.ktx

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()

    /**
     * Only String values can be added in this stub, while Firebase's ParametersBuilder also takes
     * Long, Double and Bundle values.
     */
    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
