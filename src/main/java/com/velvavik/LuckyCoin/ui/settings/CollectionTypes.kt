/*
 * String values that Profile.collectionType holds for how much a collection covers; mintmarks is
 * the default.
 */
package com.velvavik.LuckyCoin.ui.settings

object CollectionTypes {
    const val onePerYear: String = "onePerYear"
    const val mintmarks: String = "mintmarks"
    const val mintmarksAndVarieties: String = "mintmarksAndVarieties"
    const val mintmarksVarietiesAndErrors: String = "mintmarksVarietiesAndErrors"
}
