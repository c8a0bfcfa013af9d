/*
 * Gives access to the default SharedPreferences and a setter that dispatches on type. The setter
 * is declared inside this object, so callers bring it into scope with with(PreferenceUtils).
 */
package com.solvilix.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager

object PreferenceUtils {

    fun getDefaultPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun SharedPreferences.set(key: String, value: Any) {
        // Each supported type writes in its own edit block, which applies asynchronously by
        // default; any other type, such as Double, throws.
        when (value) {
            is String -> edit { putString(key, value) }
            is Int -> edit { putInt(key, value) }
            is Boolean -> edit { putBoolean(key, value) }
            is Float -> edit { putFloat(key, value) }
            is Long -> edit { putLong(key, value) }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }
}
