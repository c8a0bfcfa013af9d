/*
 * Declares the observable state of a workout screen and the commands it can send. That state
 * covers labels, remaining time, progress, an optional rotation angle, pulse, video, pause flag
 * and status text. The commands start, pause, resume and stop the workout and move between
 * exercises.
 */
package com.solvilix.view.workout

import androidx.lifecycle.LiveData
import com.gojuno.koptional.Optional
import com.solvilix.model.VideoResource
import common.text.format.FormattedText

/**
 * What the workout screen shows and the actions it sends.
 */
interface WorkoutEventListener {
    /**
     * Carries no data; each emission only signals that the workout has ended.
     */
    val finishEvents: LiveData<Unit>
    val exerciseLabel: LiveData<FormattedText>
    val remainingTime: LiveData<String>
    val progressText: LiveData<String>
    /**
     * An empty Optional means there is currently no angle, as opposed to a value of zero.
     */
    val rotation: LiveData<Optional<Float>>
    val pulse: LiveData<Float>
    val video: LiveData<VideoResource>
    val paused: LiveData<Boolean>
    val statusText: LiveData<FormattedText>

    fun nextExercise()

    fun pauseWorkout()

    fun startWorkout()

    fun previousExercise()

    fun resumeWorkout()

    fun stopWorkout()
}
