/*
 * Fixed string values that a profile's collectionType field is set to.
 */
package com.velvavik.LuckyCoin.ui.profile

object CollectionTypes {
    const val onePerYear = "onePerYear"
    const val mintmarks = "mintmarks"
    const val mintmarksAndVarieties = "mintmarksAndVarieties"
    const val mintmarksVarietiesAndErrors = "mintmarksVarietiesAndErrors"
}
