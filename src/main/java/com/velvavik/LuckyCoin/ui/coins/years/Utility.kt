package com.velvavik.LuckyCoin.ui.coins.years

import android.content.Context

object Utility {

    /**
     * The utility function to calculate number of columns to be used in Grid layout
     * @param columnWidthDp Column width in dp
     * @param context Context
     * @return Number of columns needed for Grid
     */
    fun calculateNoOfColumns(context: Context, columnWidthDp: Float): Int {
        val displayMetrics = context.resources.displayMetrics
        // Screen width in dp is widthPixels / density; adding 0.5 rounds to nearest, e.g.
        // 1080/2.625/120 = 3.43 gives 3.
        return (displayMetrics.widthPixels / displayMetrics.density / columnWidthDp + 0.5).toInt()
    }
}
