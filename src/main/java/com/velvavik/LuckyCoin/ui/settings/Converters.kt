/*
 * Turns dates, string lists, object lists and maps into Longs or strings and back, in matching
 * pairs. Dates become epoch milliseconds, string lists become one comma-joined string, and lists
 * and maps become JSON through Gson. The list functions share the gson instance below. The map
 * functions each build a default Gson, so null fields inside their values are left out of the
 * JSON.
 */
package com.velvavik.LuckyCoin.ui.settings

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.velvavik.LuckyCoin.ui.coins.Category
import com.velvavik.LuckyCoin.ui.coins.Coin
import com.velvavik.LuckyCoin.ui.coins.UserCoin
import com.velvavik.LuckyCoin.ui.coins.detailCoin.CoinPricing
import java.lang.reflect.Type
import java.util.Date

object Converters {

    // Nulls are written, or a field whose no-argument default is not null (Coin.varietyName) reads back as that default.
    var gson : Gson = GsonBuilder().serializeNulls().create()
    /**
     * Null passes through both date functions unchanged; otherwise a Date maps to its epoch
     * milliseconds, so 0L is the epoch itself.
     */
    @JvmStatic  fun toDate(dateLong: Long?): Date?{
        return dateLong?.let{ Date(it)}
    }
    @JvmStatic fun fromDate(date: Date?): Long?{
        return date?.time
    }

    /**
     * Inverse of fromListOfStrings: ["a","b"] joins to "a,b" and splits back to ["a","b"].
     */
    @JvmStatic  fun toListOfStrings(flatStringList: String) = flatStringList.split(",")
    @JvmStatic fun fromListOfStrings(listOfString: List<String>) = listOfString.joinToString (",")

    /**
     * A null input yields a new empty list instead of null. Otherwise the TypeToken keeps the
     * element type, so Gson builds Category objects rather than generic maps.
     */
    @JvmStatic fun stringToCategoryList(data: String?): ArrayList<Category> {
        if (data == null) {
            return ArrayList<Category>()
        }

        val listType = object : TypeToken<ArrayList<Category?>?>() {}.type
        return gson.fromJson(data, listType)
    }

    @JvmStatic fun categoryListToString(someObjects: ArrayList<Category>?): String? {
        return gson.toJson(someObjects)
    }


    /**
     * Same scheme as stringToCategoryList, with Coin elements.
     */
    @JvmStatic
    fun stringToCoinList(data: String?): ArrayList<Coin> {
        if (data == null) {
            return ArrayList<Coin>()
        }
        val listType = object : TypeToken<ArrayList<Coin?>?>() {}.type
        return gson.fromJson(data, listType)
    }

    @JvmStatic
    fun coinListToString(someObjects: ArrayList<Coin>?): String? {
        return gson.toJson(someObjects)
    }


    /**
     * Same scheme again, with UserCoin elements.
     */
    @JvmStatic
    fun stringToUserCoinList(data: String?): ArrayList<UserCoin> {
        if (data == null) {
            return ArrayList<UserCoin>()
        }
        val listType = object : TypeToken<ArrayList<UserCoin?>?>() {}.type
        return gson.fromJson(data, listType)
    }

    @JvmStatic
    fun userCoinListToString(someObjects: ArrayList<UserCoin>?): String? {
        return gson.toJson(someObjects)
    }

    /**
     * JSON object keys are strings, so Gson writes Int keys as names such as "1990" and parses
     * them back to Int through the type token.
     */
    @JvmStatic fun fromString1(value: String): Map<Int, CoinPricing?> {
        val mapType: Type = object : TypeToken<Map<Int?, CoinPricing?>?>() {}.getType()
        return Gson().fromJson(value, mapType)
    }

    @JvmStatic fun fromMap1(map: Map<Int, CoinPricing>): String {
        return Gson().toJson(map)
    }

    @JvmStatic fun fromString2(value: String): Map<String, CoinPricing?> {
        val mapType: Type = object : TypeToken<Map<String?, CoinPricing?>?>() {}.getType()
        return Gson().fromJson(value, mapType)
    }

    @JvmStatic fun fromMap2(map: Map<String, CoinPricing>): String {
        return Gson().toJson(map)
    }


    /**
     * Float values use the same Int-key handling as fromString1.
     */
    @JvmStatic fun fromString(value: String): Map<Int, Float> {
        val mapType: Type = object : TypeToken<Map<Int?, Float?>?>() {}.getType()
        return Gson().fromJson(value, mapType)
    }

    @JvmStatic fun fromMap(map: Map<Int, Float>): String {
        return Gson().toJson(map)
    }


    fun fromString3(value: String): Map<String, Double> {
        val mapType: Type = object : TypeToken<Map<String?, Double?>?>() {}.getType()
        return Gson().fromJson(value, mapType)
    }

    fun fromMap3(map: Map<String, Double>): String {
        return Gson().toJson(map)
    }

}
