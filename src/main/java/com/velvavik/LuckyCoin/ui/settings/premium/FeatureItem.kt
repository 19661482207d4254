/*
 * One feature row: its label and whether FeatureAdapter marks it premium.
 */
package com.velvavik.LuckyCoin.ui.settings.premium

data class FeatureItem(val name: String, val isPremium: Boolean)
