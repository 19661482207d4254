/*
 * Names the string keys for mint marks, plus the special values all, none and wNone.
 */
package com.velvavik.LuckyCoin.ui.coins

object MintMarks{
    const val all = "all"
    const val c = "C"
    const val cc = "CC"
    const val d = "D"
    const val da = "DA"
    const val m = "M"
    const val none = "none"
    const val o = "O"
    const val p = "P"
    const val s = "S"
    const val w = "W"
    const val wNone = "wNone"
}
