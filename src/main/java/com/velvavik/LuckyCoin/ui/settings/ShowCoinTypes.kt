/*
 * String values for Profile.showCoinType, which filter the coin list; allCoins is the default.
 */
package com.velvavik.LuckyCoin.ui.settings

object ShowCoinTypes {
    const val allCoins: String = "allCoins"
    const val coinsInCollection: String = "coinsInCollection"
    const val coinsNotInCollection: String = "coinsNotInCollection"
}
