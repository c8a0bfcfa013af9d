/*
 * Models each phase of a workout as one value: idle, preparing, working out, resting, finished or
 * paused. The three timed phases carry a Duration and a remainingPortion that defaults to 1f.
 */
package com.solvilix.manager

import org.threeten.bp.Duration

sealed class WorkoutState {

    object Idle : WorkoutState()

    data class Preparing(
        override val duration: Duration,
        override val remainingPortion: Float = 1f
    ) : WorkoutState(), Timekeeper

    data class WorkingOut(
        override val duration: Duration,
        val exerciseIndex: Int,
        override val remainingPortion: Float = 1f
    ) : WorkoutState(), Timekeeper

    /**
     * Resting holds the index of the exercise that comes after the rest.
     */
    data class Resting(
        override val duration: Duration,
        val nextExerciseIndex: Int,
        override val remainingPortion: Float = 1f
    ) : WorkoutState(), Timekeeper

    object Finished : WorkoutState()

    /**
     * Wraps the state kept in nextState, whose type is any WorkoutState.
     */
    data class Paused(val nextState: WorkoutState) : WorkoutState()
}
