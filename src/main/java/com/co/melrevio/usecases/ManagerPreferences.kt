/*
 * Wraps one SharedPreferences file, named from the package name plus "_preferences" and opened in
 * private mode, behind typed get and put calls. Every call takes a Context and looks the file up
 * again, so instances hold no state and can be created wherever they are needed. Writes go through
 * apply, which updates the in-memory values at once and saves to disk in the background, so a read
 * right after a put already sees the new value.
 */
package com.co.melrevio.usecases

import android.content.Context
import android.content.SharedPreferences

/**
 * Plain (not encrypted) app preferences, kept in the app's default shared preferences file.
 * Sensitive session values belong in ManagerPreferencesSecure; UpdateReceiver moves any plain-text
 * copies found here into it.
 */
class ManagerPreferences {

    /**
     * The package name plus "_preferences" is the same file name the framework uses for the
     * default shared preferences.
     */
    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    fun putBoolean(context: Context, nameKey: String, value: Boolean) {
        getPreferences(context).edit().putBoolean(nameKey, value).apply()
    }

    fun getBoolean(context: Context, nameKey: String, defValue: Boolean): Boolean {
        return getPreferences(context).getBoolean(nameKey, defValue)
    }

    fun putString(context: Context, nameKey: String, value: String) {
        getPreferences(context).edit().putString(nameKey, value).apply()
    }

    fun getString(context: Context, nameKey: String, defValue: String): String? {
        return getPreferences(context).getString(nameKey, defValue)
    }

    fun putInt(context: Context, nameKey: String, value: Int) {
        getPreferences(context).edit().putInt(nameKey, value).apply()
    }

    fun getInt(context: Context, nameKey: String, defValue: Int): Int {
        return getPreferences(context).getInt(nameKey, defValue)
    }

    fun putLong(context: Context, nameKey: String, value: Long) {
        getPreferences(context).edit().putLong(nameKey, value).apply()
    }

    fun getLong(context: Context, nameKey: String, defValue: Long): Long {
        return getPreferences(context).getLong(nameKey, defValue)
    }

    fun putFloat(context: Context, nameKey: String, value: Float) {
        getPreferences(context).edit().putFloat(nameKey, value).apply()
    }

    fun getFloat(context: Context, nameKey: String, defValue: Float): Float {
        return getPreferences(context).getFloat(nameKey, defValue)
    }

    /**
     * Removing a key that is not stored changes nothing; later gets on that key return the default
     * passed in.
     */
    fun removePreference(context: Context, key: String) {
        getPreferences(context).edit().remove(key).apply()
    }
}
