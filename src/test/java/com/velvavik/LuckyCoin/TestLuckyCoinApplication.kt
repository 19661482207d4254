/*
 * Grants the permission on the application's shadow before the parent onCreate runs, so whatever
 * that startup reads already sees it granted.
 */
package com.velvavik.LuckyCoin

import android.Manifest
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric starts this in place of LuckyCoinApplication (its Test-named form): it first grants
 * the INTERNET permission that Android grants the app at install, which RevenueCat checks.
 */
class TestLuckyCoinApplication : LuckyCoinApplication() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        super.onCreate()
    }
}
