/*
 * Declares SubCategoryViewModel, an internal class with no members or constructor parameters.
 */
package com.velvavik.LuckyCoin.ui.coins.subCategory

internal class SubCategoryViewModel
