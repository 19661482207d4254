/*
 * Declares CoinPricingActivity as an empty class with no supertype or members.
 */
package com.velvavik.LuckyCoin.ui.coins.coinPricing

class CoinPricingActivity
