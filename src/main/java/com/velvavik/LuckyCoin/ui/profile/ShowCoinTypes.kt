/*
 * Three string constants, each value equal to its own name.
 */
package com.velvavik.LuckyCoin.ui.profile

object ShowCoinTypes {
    const val allCoins = "allCoins"
    const val coinsInCollection = "coinsInCollection"
    const val coinsNotInCollection = "coinsNotInCollection"
}
