/*
 * String values for Profile.platform, which defaults to the Android one.
 */
package com.velvavik.LuckyCoin.ui.settings

object Platforms {
    const val apple: String = "Apple"
    const val android: String = "Android"

}
