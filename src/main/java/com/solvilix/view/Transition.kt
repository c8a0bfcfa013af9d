package com.solvilix.view

import androidx.annotation.AnimRes
import com.solvilix.R

/**
 * Animations of a fragment that is pushed and later popped.
 */
sealed class Transition(
    @AnimRes val enterAnim: Int,
    @AnimRes val exitAnim: Int,
    @AnimRes val popEnterAnim: Int,
    @AnimRes val popExitAnim: Int
) {
    /** Slides in from the right when pushed, and back out to the right on pop. */
    object SlideHorizontal : Transition(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
}
