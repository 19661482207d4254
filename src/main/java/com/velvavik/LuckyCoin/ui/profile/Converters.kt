/*
 * Converts dates to and from epoch milliseconds, string lists to and from comma-joined text, and
 * category, coin and user-coin lists to and from JSON through one shared Gson instance. Each pair
 * of methods is meant to be used as inverses, and each list reader turns null text into an empty
 * list instead of null.
 */
package com.velvavik.LuckyCoin.ui.profile

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvavik.LuckyCoin.ui.coins.Category
import com.velvavik.LuckyCoin.ui.coins.Coin
import com.velvavik.LuckyCoin.ui.coins.UserCoin
import java.lang.reflect.Type
import java.util.Date

object Converters {

    @JvmStatic
    fun toDate(dateLong: Long?): Date? {
        return dateLong?.let { Date(it) }
    }

    @JvmStatic
    fun fromDate(date: Date?): Long? {
        return date?.time
    }

    @JvmStatic
    fun toListOfStrings(flatStringList: String): List<String> {
        // Splitting reverses fromListOfStrings only when no element itself contains a comma.
        return flatStringList.split(",")
    }

    @JvmStatic
    fun fromListOfStrings(listOfString: List<String>): String {
        return listOfString.joinToString(",")
    }

    /**
     * Shared by all six JSON converters below.
     */
    var gson = Gson()

    @JvmStatic
    fun stringToCategoryList(data: String?): ArrayList<Category> {
        if (data == null) {
            return ArrayList()
        }

        // The anonymous TypeToken subclass keeps the ArrayList<Category> element type, which
        // erasure would otherwise drop, so Gson builds Category objects.
        val listType: Type = object : TypeToken<ArrayList<Category>>() {}.type

        return gson.fromJson(data, listType)
    }

    @JvmStatic
    fun categoryListToString(someObjects: ArrayList<Category>?): String {
        return gson.toJson(someObjects)
    }

    @JvmStatic
    fun stringToCoinList(data: String?): ArrayList<Coin> {
        if (data == null) {
            return ArrayList()
        }

        val listType: Type = object : TypeToken<ArrayList<Coin>>() {}.type

        return gson.fromJson(data, listType)
    }

    @JvmStatic
    fun coinListToString(someObjects: ArrayList<Coin>?): String {
        return gson.toJson(someObjects)
    }

    @JvmStatic
    fun stringToUserCoinList(data: String?): ArrayList<UserCoin> {
        if (data == null) {
            return ArrayList()
        }

        val listType: Type = object : TypeToken<ArrayList<UserCoin>>() {}.type

        return gson.fromJson(data, listType)
    }

    @JvmStatic
    fun userCoinListToString(someObjects: ArrayList<UserCoin>?): String {
        return gson.toJson(someObjects)
    }
}
