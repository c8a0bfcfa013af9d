/*
 * Adds a fragment into R.id.container on the back stack, returning the commit identifier.
 */
package com.solvilix.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solvilix.R

fun FragmentManager.pushFragment(fragment: Fragment): Int {
    val transaction = beginTransaction()
    transaction.add(R.id.container, fragment)
    transaction.addToBackStack(null)
    return transaction.commit()
}
