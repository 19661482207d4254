/*
 * Sets up the default FirebaseApp and RevenueCat's Purchases once per process, from string
 * resources, in Application.onCreate. That method runs before any activity's onCreate, so both are
 * ready for every screen.
 */
package com.velvavik.LuckyCoin

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration

/**
 * Sets up, before any screen opens, what the screens need from the SDKs: the default FirebaseApp
 * (analytics and the Firebase services) and RevenueCat's Purchases. Any activity can be the first
 * one in a process, so this can't wait for MainActivity.
 */
open class LuckyCoinApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Skips setup when this process already has a FirebaseApp, because initializing the
        // default app a second time throws.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.firebase_application_id))
                    .setProjectId(getString(R.string.firebase_project_id))
                    .setApiKey(getString(R.string.firebase_api_key))
                    .build()
            )
        }
        // Purchases is configured on every process start, after Firebase, with the RevenueCat key
        // from resources.
        Purchases.configure(
            PurchasesConfiguration.Builder(this, getString(R.string.revenuecat_api_key)).build()
        )
    }
}
