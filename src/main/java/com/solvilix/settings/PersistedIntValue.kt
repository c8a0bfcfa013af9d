/*
 * Exposes one SharedPreferences int key as a read-write value, with writes going through
 * PreferenceUtils.set.
 */
package com.solvilix.settings

import android.content.SharedPreferences

class PersistedIntValue(private val sharedPreferences: SharedPreferences, private val key: String, private val defaultValue: Int?)
    : PersistedValue<Int> {

    fun storeInt(value: Int) {
        with(PreferenceUtils) { sharedPreferences.set(key, value) }
    }

    override var value: Int
        get() = if (defaultValue == null && !sharedPreferences.contains(key)) {
            throw IllegalArgumentException("The value for key '$key' was never set")
        } else {
            sharedPreferences.getInt(key, defaultValue ?: 0)
        }
        set(value) = storeInt(value)
}
