/*
 * Holds the two string constants used as subscription type values, none and pro.
 */
package com.velvavik.LuckyCoin.ui.profile

object SubscriptionTypes {
    const val none = "none"
    const val pro = "pro"
}
