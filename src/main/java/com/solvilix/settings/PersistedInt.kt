/*
 * Wraps a preferences key as an Int PersistedValue backed by this SharedPreferences.
 */
package com.solvilix.settings

import android.content.SharedPreferences

fun SharedPreferences.persistedInt(key: String, defaultValue: Int?): PersistedValue<Int> =
        PersistedIntValue(this, key, defaultValue)
