/*
 * Turns the controller's stream of workout states into LiveData for a workout screen, and passes
 * the screen's actions back to the controller. Every exposed value comes from the one shared
 * states Observable, and most pass through distinctUntilChanged so observers fire only on real
 * changes. Timer values read only states that implement Timekeeper. Commands call the controller,
 * and its next state flows back through these same streams.
 */
package com.solvilix.view.workout

import androidx.lifecycle.MutableLiveData
import com.gojuno.koptional.None
import com.gojuno.koptional.toOptional
import com.solvilix.manager.Timekeeper
import com.solvilix.manager.WorkoutController
import com.solvilix.manager.WorkoutState
import com.solvilix.model.DifficultyLevel
import com.solvilix.model.VideoResource
import com.solvilix.model.Workout
import com.solvilix.extensions.toLiveData
import com.solvilix.extensions.toLiveEvent
import com.solvilix.extensions.toTextRef
import com.solvilix.view.DisposableViewModel
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import org.threeten.bp.Duration
import common.text.format.FormattedText
import java.util.concurrent.TimeUnit

class WorkoutViewModel(
    private val workout: Workout,
    private val level: DifficultyLevel,
    private val workoutStateManager: WorkoutController) : DisposableViewModel(), WorkoutEventListener {
    /**
     * Emits Unit for each Finished state, delivered as an event rather than as held state.
     */
    override val finishEvents = workoutStateManager.states.ofType(WorkoutState.Finished::class.java).map { Unit }.toLiveEvent()

    override val exerciseLabel = MutableLiveData<FormattedText>().apply {
        value = FormattedText("%s (%s)", workout.name, level.name)
    }

    /**
     * The filter drops untimed states, so the Duration.ZERO branch only satisfies the type check.
     * The text shows whole seconds, so 4.9 s left reads "4".
     */
    override val remainingTime = workoutStateManager.states.filter { it is Timekeeper }.map { if (it is Timekeeper) it.duration else Duration.ZERO }
            .map { it.seconds.toString() }.distinctUntilChanged().toLiveData()

    /**
     * Maps each state to a zero-based exercise index, then shifts it by one for display. Resting
     * before index 2 in a five-exercise workout reads "3 of 5".
     */
    override val progressText = workoutStateManager.states.map {
        when (it) {
            WorkoutState.Idle,
            is WorkoutState.Preparing,
            WorkoutState.Finished -> 0
            is WorkoutState.WorkingOut -> it.exerciseIndex
            is WorkoutState.Resting -> it.nextExerciseIndex
            is WorkoutState.Paused -> when (it.nextState) {
                // A pause shows the index of the state it returns to, and a nested Paused falls
                // back to 0.
                WorkoutState.Idle,
                is WorkoutState.Preparing,
                WorkoutState.Finished,
                is WorkoutState.Paused -> 0
                is WorkoutState.WorkingOut -> it.nextState.exerciseIndex
                is WorkoutState.Resting -> it.nextState.nextExerciseIndex
            }
        }
    }.map { it + 1 }.map { "$it of ${workout.exercises.size}" }.distinctUntilChanged().toLiveData()


    /**
     * Scales remainingPortion to degrees, so a portion of 0.25 gives 90.
     */
    override val rotation = workoutStateManager.states.filter { it is Timekeeper }
            .map { if (it is Timekeeper) (360 * it.remainingPortion).toOptional() else None }
            .distinctUntilChanged().toLiveData()

    /**
     * combineLatest emits only after both the ticker and the states have emitted. Timed states
     * hold a fixed 0.5, while other states scale the sine into the range 0 to 0.5.
     */
    override val pulse = Observables.combineLatest(sineWave, workoutStateManager.states.map { it is Timekeeper }) { sine, isTimed ->
                if (isTimed) 0.5f
                else {
                    (0.5f * sine).toFloat()
                }
            }.toLiveData()

    /**
     * Preparing and Resting share the workout's rest video. The filter admits only these three
     * states, so the else branch is not reached.
     */
    override val video = workoutStateManager.states.filter { it is WorkoutState.Preparing || it is WorkoutState.WorkingOut || it is WorkoutState.Resting }
            .map {
                        when (it) {
                            is WorkoutState.Preparing, is WorkoutState.Resting -> workout.restVideo
                            is WorkoutState.WorkingOut -> {
                                // exerciseIndex must lie within exercises, or this throws.
                                workout.exercises[it.exerciseIndex].video
                            }
                            else -> throw IllegalStateException("Unexpected state $it")
                        }
            }
            .distinctUntilChanged()
            .toLiveData()


    override val paused = workoutStateManager.states.map { it is WorkoutState.Paused }
            .distinctUntilChanged()
            .toLiveData()


    /**
     * Preparing always names exercise 0, so an empty exercise list throws here.
     */
    override val statusText = workoutStateManager.states.map {
        when (it) {
            is WorkoutState.WorkingOut -> workout.exercises[it.exerciseIndex].name
            is WorkoutState.Preparing -> FormattedText("%s %s", FormattedText("Next Exercise:"), workout.exercises[0].name)
            is WorkoutState.Paused -> FormattedText.PAUSED
            is WorkoutState.Resting -> FormattedText("%s %s", FormattedText("Next exercise:"), workout.exercises[it.nextExerciseIndex].name)
            else -> "Unknown".toTextRef()
        }
    }
            .distinctUntilChanged().toLiveData()

    override fun nextExercise() {
        workoutStateManager.next()
    }

    override fun pauseWorkout() {
        workoutStateManager.pause()
    }

    override fun startWorkout() {
        workoutStateManager.start()
    }


    override fun previousExercise() {
        workoutStateManager.previous()
    }

    /**
     * Resuming uses the same start call as starting.
     */
    override fun resumeWorkout() {
        workoutStateManager.start()
    }

    override fun stopWorkout() {
        workoutStateManager.stop()
    }

    // Oscillates between 0 and 1, ticking every 20 ms
    private val sineWave
        get() = Observable.interval(20, TimeUnit.MILLISECONDS)
                .map { (kotlin.math.sin(it / 10.0) + 1) / 2 }


}
