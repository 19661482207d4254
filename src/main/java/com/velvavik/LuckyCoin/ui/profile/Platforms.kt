/*
 * Platform names stored in a profile's platform field.
 */
package com.velvavik.LuckyCoin.ui.profile

object Platforms {
    const val android = "Android"

    const val apple = "Apple"

}
