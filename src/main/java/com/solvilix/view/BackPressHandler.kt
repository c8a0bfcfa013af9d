/*
 * Lets a fragment claim a back press before the activity handles it.
 */
package com.solvilix.view

interface BackPressHandler {
    fun handleBackPressed(): Boolean
}
