/*
 * Closed set of timer states; WorkState, RestState and CountdownState carry an Int, the others are
 * singletons.
 */
package com.solvilix.manager

sealed class TimerState {
    object HalfwayState : TimerState()

    data class WorkState(val current: Int) : TimerState()

    data class RestState(val next: Int) : TimerState()

    object PausedState : TimerState()

    object StoppedState: TimerState()

    object StartState: TimerState()

    data class CountdownState(val number: Int): TimerState()
}
