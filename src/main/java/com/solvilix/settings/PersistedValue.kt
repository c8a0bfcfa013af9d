/*
 * Declares a single readable and writable value, implemented here by preference-backed ints.
 */
package com.solvilix.settings

interface PersistedValue<T> {
    var value: T
}
