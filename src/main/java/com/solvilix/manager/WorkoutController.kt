package com.solvilix.manager

import reactive.core.EventStream

interface WorkoutController {

    val states: EventStream<WorkoutState>

    fun start()

    fun release()

    fun stop()

    fun next()

    fun previous()
}
