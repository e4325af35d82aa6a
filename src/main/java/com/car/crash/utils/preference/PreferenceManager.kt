/*
 * Wraps one private SharedPreferences file that stores a string, a count, a timestamp,
 * Gson-serialized string lists under caller-chosen keys, and a serialized UtilsData object.
 * Setters use apply(), so later reads in the same process see the new value at once while the disk
 * write finishes in the background. Getters fall back to an empty string, zero, an empty list or a
 * fresh UtilsData when their key is absent.
 */
package com.car.crash.utils.preference

import android.content.Context
import android.content.SharedPreferences
import com.car.crash.data.cars.UtilsData
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class PreferenceManager(context: Context) {


    private val PREF_NAME = "car_crash_mods.PREF_NAME"
    private val KEY_STRING = "car_crash_mods.KEY_STRING"
    private val KEY_COUNT = "car_crash_mods.KEY_COUNT"
    private val KEY_UTILS = "car_crash_mods.KEY_UTILS"
    private val KEY_TIME = "car_crash_mods.KEY_TIME"


    private val sharedPref: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    /**
     * Lenient parsing accepts slightly malformed JSON when reading stored lists and UtilsData.
     */
    private val gson: Gson = GsonBuilder().setLenient().create()
    var context: Context? = null

    fun getString(): String {
        return sharedPref.getString(KEY_STRING, "")!!
    }

    fun setString(value: String?) {
        sharedPref.edit().putString(KEY_STRING, value).apply()
    }

    fun getCount(): Int {
        return sharedPref.getInt(KEY_COUNT, 0)
    }

    fun setCount(value: Int) {
        sharedPref.edit().putInt(KEY_COUNT, value).apply()
    }

    fun setList(list: ArrayList<String>?, key: String?) {
        val json = gson.toJson(list)
        sharedPref.edit().putString(key, json).apply()
    }

    fun getList(key: String?): ArrayList<String> {
        val json = sharedPref.getString(key, null)
        // The anonymous TypeToken subclass keeps the generic element type, so Gson rebuilds an
        // ArrayList of String rather than a raw list.
        val type = object : TypeToken<ArrayList<String>>() {}.type
        // A missing key yields null JSON, which Gson parses to null, so an empty list is returned.
        return gson.fromJson(json, type) ?: ArrayList()
    }

    fun getUtils(): UtilsData {
        val string: String? = sharedPref.getString(KEY_UTILS, null)
        val type = object : TypeToken<UtilsData>() {}.type
        return gson.fromJson(string, type) ?: UtilsData()
    }

    fun setUtils(utilsData: UtilsData?) {
        val string: String? = gson.toJson(utilsData)
        sharedPref.edit().putString(KEY_UTILS, string).apply()
    }


    fun getTime(): Long {
        return sharedPref.getLong(KEY_TIME, 0L)
    }

    fun setTime(value: Long) {
        sharedPref.edit().putLong(KEY_TIME, value).apply()
    }
}
