package com.solvilix.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Returns the top most [BaseFragment] of this manager, or null if there is none.
 */
fun FragmentManager.topFragment(): Fragment? {
    // Walks from the end of the list, so the last fragment that is a BaseFragment wins.
    val list = fragments
    val reversedList = list.listIterator(list.size)

    while (reversedList.hasPrevious()) {
        // Fragments that are not BaseFragment are skipped instead of ending the search.
        return reversedList.previous() as? BaseFragment ?: continue
    }

    return null
}
