/*
 * Gives every screen fragment a shortcut that asks its hosting MainActivity to push another
 * fragment.
 */
package com.solvilix.view

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    protected fun pushFragment(fragment: BaseFragment, transition: Transition = Transition.SlideHorizontal): Int {
        // Casts the host activity to MainActivity, so this only works inside that activity, and
        // returns the back stack entry id from its pushFragment.
        return (activity as MainActivity).pushFragment(fragment, transition)
    }
}
