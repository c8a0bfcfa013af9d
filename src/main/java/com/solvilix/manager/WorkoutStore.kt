/*
 * Runs an interval workout as a state machine: idle, a preparation countdown, alternating work and
 * rest periods for each exercise, pause, and finish. The public controller methods dispatch cues
 * into a store, and a 100 ms interval stream supplies tick cues. The reducer maps each cue and the
 * current state to a new state and an optional TimerState effect. Effect watchers match each
 * effect by type to a CoachController sound call. The store is added to the given
 * CompositeDisposable, and observers read progress through states.
 */
package com.solvilix.manager

import app.state.StoreFactory
import app.state.TypedWatcher
import com.solvilix.manager.CoachCue.TickCue
import com.solvilix.manager.TimerState.*
import com.solvilix.manager.WorkoutState.*
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.threeten.bp.Duration

/**
 * config supplies the period durations and totalExercises, sounds receives every effect, and
 * disposables is the container the store is added to.
 */
class WorkoutStore(
    private val config: WorkoutConfig,
    private val sounds: CoachController,
    private val disposables: CompositeDisposable
) : WorkoutController {

    /**
     * The store is typed over WorkoutState states, CoachCue inputs and TimerState effects; the
     * second argument of transition and withEffect carry the effect.
     */
    private val store = StoreFactory.create<WorkoutState, CoachCue, TimerState> {
        reset {
            // Idle is left only by StartCue; ticks do nothing there.
            setState(Idle)
        }
        ticks {
            emit {
                // Emits a TickCue every 100 ms, generated on the io scheduler and delivered on the
                // Android main thread.
                Observable.interval(TICK_INTERVAL.toMillis(), TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { TickCue as CoachCue }
            }
        }
        changes {
            reduce { change ->
                val state = this
                // Cases are matched on the cue first and then on the state, and order matters
                // where a later branch is a broader form of an earlier one.
                when {
                    change == StartCue -> {
                        when {
                            state is Idle -> {
                                // A fresh start always begins with the full preparation time and
                                // plays the start sound.
                                transition(
                                    Preparing(config.prepare),
                                    StartState
                                )
                            }
                            state is Paused -> {
                                // StartCue on a paused workout acts like ResumeCue.
                                transition(state.nextState)
                            }
                            else -> {
                                unhandled(state, change)
                            }
                        }
                    }
                    change == StopCue -> {
                        // StopCue applies from any state, including Idle and Paused.
                        transition(Finished, StoppedState)
                    }
                    // This must come before the next branch so pausing twice keeps a single Paused
                    // layer rather than wrapping Paused in Paused.
                    change == PauseCue && state is Paused -> {
                        transition(state)
                    }
                    change == PauseCue -> {
                        // Paused holds the interrupted state, so its remaining duration and
                        // exercise index survive until resume.
                        transition(Paused(state)).withEffect(PausedState)
                    }
                    change == ResumeCue -> {
                        when {
                            state is Paused -> {
                                // The saved state comes back as it was, with no effect, so no cue
                                // sound replays.
                                transition(state.nextState)
                            }
                            else -> {
                                unhandled(state, change)
                            }

                        }
                    }
                    change == NextCue -> {
                        when {
                            state is WorkingOut -> {
                                // With totalExercises = 3, index 0 or 1 skips to a full rest
                                // before the next index, while index 2 ends the workout without an
                                // effect.
                                if (state.exerciseIndex != config.totalExercises - 1) {
                                    transition(
                                        Resting(
                                            config.rest,
                                            state.exerciseIndex
                                                .inc()
                                        ),
                                        RestState(state.exerciseIndex.inc())
                                    )
                                } else {
                                    transition(
                                        Finished
                                    )
                                }
                            }
                            state is Resting -> {
                                // Skipping a rest starts the upcoming exercise with its full
                                // workout duration.
                                transition(
                                    WorkingOut(
                                        config.workout,
                                        state.nextExerciseIndex
                                    ),
                                    WorkState(state.nextExerciseIndex)
                                )
                            }
                            state is Preparing -> {
                                // Skipping preparation starts exercise 0.
                                transition(WorkingOut(config.workout, 0), WorkState(0))
                            }
                            else -> {
                                unhandled(state, change)
                            }
                        }
                    }
                    change == PreviousCue -> {
                        when {
                            state is WorkingOut -> {
                                // From exercise 2, Previous gives a full rest leading to exercise
                                // 1; from exercise 0, it goes back to preparation.
                                if (state.exerciseIndex != 0) {
                                    transition(
                                        Resting(
                                            config.rest,
                                            state.exerciseIndex.dec()
                                        ),
                                        RestState(state.exerciseIndex.dec())
                                    )
                                } else {
                                    transition(Preparing(config.prepare))
                                }
                            }
                            // Checked before the general Resting branch, because decrementing a
                            // nextExerciseIndex of 0 would give -1.
                            state is Resting && state.nextExerciseIndex == 0 -> {
                                transition(Preparing(config.prepare))
                            }
                            state is Resting -> {
                                // A rest before exercise 2 steps back to exercise 1 with its full
                                // workout duration.
                                transition(
                                    WorkingOut(
                                        config.workout,
                                        state.nextExerciseIndex.dec()
                                    ),
                                    WorkState(
                                        state.nextExerciseIndex.dec()
                                    )
                                )
                            }
                            state is Preparing -> {
                                // Previous during preparation restarts the preparation from its
                                // full length.
                                transition(Preparing(config.prepare))
                            }
                            else -> {
                                unhandled(state, change)
                            }
                        }
                    }
                    change == TickCue -> {
                        when {
                            // Idle, Paused and Finished ignore ticks, which is what freezes the
                            // clock while paused.
                            state == Idle -> {
                                transition(state)
                            }
                            state is Paused -> {
                                transition(state)
                            }
                            state == Finished -> {
                                transition(state)
                            }
                            state is Preparing -> {
                                // remainingPortion is computed from the duration before this
                                // tick's decrement: with a 10 s preparation, the first tick gives
                                // duration 9.9 s and remainingPortion 1.0.
                                if (!state.isFinished()) {
                                    val newState =
                                        state.copy(
                                            duration = state.countdown(),
                                            remainingPortion = progress(state, config.prepare)
                                        )
                                    transition(newState, countdownStateFor(newState, REST_END))
                                } else {
                                    // When preparation reaches zero, exercise 0 starts and its
                                    // sound plays.
                                    transition(WorkingOut(config.workout, 0)).withEffect(WorkState(0))
                                }
                            }
                            state is Resting -> {
                                if (!state.isFinished()) {
                                    val newState =
                                        state.copy(
                                            duration = state.countdown(),
                                            remainingPortion = progress(state, config.rest)
                                        )
                                    transition(newState, countdownStateFor(newState,
                                        REST_END
                                    ))
                                } else {
                                    // When a rest reaches zero, the exercise it was leading to
                                    // starts.
                                    transition(
                                        WorkingOut(
                                            config.workout,
                                            state.nextExerciseIndex
                                        ), WorkState(state.nextExerciseIndex)
                                    )
                                }
                            }
                            state is WorkingOut -> {
                                if (!state.isFinished()) {
                                    val newState =
                                        state.copy(
                                            duration = state.countdown(),
                                            remainingPortion = progress(state, config.workout)
                                        )
                                    val timerState =
                                        if (newState.duration == config.workout.dividedBy(2)) HalfwayState else countdownStateFor(
                                            newState,
                                            WORKOUT_END
                                        )
                                    transition(newState, timerState)
                                } else {
                                    // When a period ends, the same rules as NextCue apply: a rest
                                    // if another exercise follows, otherwise Finished.
                                    if (state.exerciseIndex != config.totalExercises - 1) {
                                        transition(
                                            Resting(
                                                config.rest,
                                                state.exerciseIndex
                                                    .inc()
                                            ),
                                            RestState(state.exerciseIndex.inc())
                                        )
                                    } else {
                                        transition(Finished)
                                    }
                                }
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    else -> {
                        // Any other cue resets to Idle.
                        transition(Idle)
                    }
                }
            }
        }
        effects {
            // Each watcher reacts only to effects of its class, and it uses fields of the effect
            // and config to pick the sound.
            add(TypedWatcher(CountdownState::class.java) {
                sounds.playSoundAt(it.number)
            })
            add(TypedWatcher(HalfwayState::class.java) {
                sounds.playHalfway()
            })
            add(TypedWatcher(RestState::class.java) {
                // The rest length is passed in whole seconds, so fractions are truncated.
                sounds.playTimedCue(config.rest.seconds.toInt(), it.next)
            })
            add(TypedWatcher(WorkState::class.java) {
                sounds.playExerciseAt(it.current)
            })
            add(TypedWatcher(StartState::class.java) {
                sounds.playWorkoutStart()
            })
            add(TypedWatcher(StoppedState::class.java) {
                sounds.stop()
            })
            add(TypedWatcher(PausedState::class.java) {
                sounds.playLongTaunt()
            })
        }
    }

    init {
        // The store is disposed along with the shared container, which ends its tick subscription
        // with it.
        disposables += store
    }

    /**
     * Each call returns the store's stream of WorkoutState values.
     */
    override val states: Observable<WorkoutState>
        get() = store.getStream()

    override fun pause() {
        // Each controller method only dispatches a cue, and the reducer decides whether the
        // current state accepts it.
        store.dispatch(PauseCue)
    }

    override fun next() {
        store.dispatch(NextCue)
    }

    override fun previous() {
        store.dispatch(PreviousCue)
    }

    override fun start() {
        store.dispatch(StartCue)
    }

    override fun stop() {
        store.dispatch(StopCue)
    }

    // Counts down on every whole second once the remaining time reaches the given mark.
    private fun countdownStateFor(newState: Timekeeper, eventTime: Duration): CountdownState? {
        val millisThreshold = 1000L
        // With REST_END of 6 s, a duration of 6000 ms gives CountdownState(5) and 5000 ms gives
        // CountdownState(4); 5900 ms gives null because it is not a whole second.
        return if (newState.duration <= eventTime && newState.duration.toMillis() % millisThreshold == 0L)
            CountdownState(newState.duration.seconds.toInt() - 1) else null
    }
}
