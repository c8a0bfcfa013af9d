/*
 * Declares the workout commands and an observable stream of WorkoutState values.
 */
package com.solvilix.manager

import io.reactivex.Observable

interface WorkoutController {

    val states: Observable<WorkoutState>

    fun start()

    fun pause()

    fun stop()

    fun next()

    fun previous()
}
