package com.solvilix.manager

sealed class TimerState {
    object IdleState : TimerState()

    data class Work(val current: Int) : TimerState()

    data class Rest(val next: Int) : TimerState()

    object PausedState : TimerState()

    object StoppedState: TimerState()

    object DoneState: TimerState()

    data class Number(val number: Int): TimerState()
}
