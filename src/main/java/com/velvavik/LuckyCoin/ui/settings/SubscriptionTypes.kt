/*
 * String values for Profile.subscriptionType; only pro grants the pro version by itself.
 */
package com.velvavik.LuckyCoin.ui.settings

object SubscriptionTypes {
    const val none: String = "none"
    const val pro: String = "pro"
}
