/*
 * Tests the workout store directly with a 2 s exercise, 1 s rest, 1 s countdown and two exercises.
 * A fake coach logs each call by name, and AppDriver's test scheduler drives the ticks. state()
 * takes the first value of the states stream as the current state.
 */
package com.solvilix

import com.solvilix.manager.CoachController
import com.solvilix.manager.WorkoutConfig
import com.solvilix.manager.WorkoutState.Finished
import com.solvilix.manager.WorkoutState.Idle
import com.solvilix.manager.WorkoutState.Paused
import com.solvilix.manager.WorkoutState.Preparing
import com.solvilix.manager.WorkoutState.Resting
import com.solvilix.manager.WorkoutState.WorkingOut
import com.solvilix.manager.WorkoutStore
import io.reactivex.disposables.CompositeDisposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Duration

@RunWith(RobolectricTestRunner::class)
class WorkoutStoreTest {
    private val app = AppDriver()
    private val calls = mutableListOf<String>()
    private val coach = object : CoachController {
        override fun playWorkoutStart() { calls += "start" }
        override fun stop() { calls += "stop" }
        override fun playSoundAt(index: Int) { calls += "number $index" }
        override fun playExerciseAt(index: Int) { calls += "exercise $index" }
        override fun playHalfway() { calls += "halfway" }
        override fun playLongTaunt() { calls += "taunt" }
        override fun playTimedCue(restSeconds: Int, exerciseIndex: Int) { calls += "rest $restSeconds $exerciseIndex" }
    }
    private val prepare = Duration.ofSeconds(1)
    private val disposables = CompositeDisposable()
    private val store = WorkoutStore(WorkoutConfig(Duration.ofSeconds(2), Duration.ofSeconds(1), prepare, 2), coach, disposables)

    @After
    fun tearDown() = app.release()

    private fun state() = store.states.blockingFirst()

    @Test
    fun previousStopsAtPreparingAndNextEndsAfterTheLastExercise() {
        store.start()
        // Previous from the countdown stays there.
        store.previous()
        assertEquals(Preparing(prepare), state())
        store.next()
        store.previous()
        assertEquals(Preparing(prepare), state())

        store.next()
        store.next()
        // Two nexts from the countdown pass the first exercise and land on the 1 s rest before
        // exercise index 1.
        assertEquals(Resting(Duration.ofSeconds(1), 1), state())
        store.previous()
        assertEquals(WorkingOut(Duration.ofSeconds(2), 0), state())
        store.next()
        store.next()
        store.next()
        // Next from the last exercise finishes the workout.
        assertEquals(Finished, state())
        // Entering an exercise plays it and entering a rest plays the rest length with the next
        // exercise index. Going back to the countdown plays nothing.
        assertEquals(listOf("start", "exercise 0", "exercise 0", "rest 1 1", "exercise 0", "rest 1 1", "exercise 1"), calls)
    }

    @Test
    fun pausingTwiceNeedsOneResume() {
        store.start()
        store.pause()
        store.pause()
        // The second pause wraps nothing more, and one start unwraps it; only one taunt is logged
        // for both pauses.
        assertEquals(Paused(Preparing(prepare)), state())
        store.start()
        assertEquals(Preparing(prepare), state())
        assertEquals(listOf("start", "taunt"), calls)
    }

    @Test
    fun unhandledChangesKeepTheState() {
        // Next before start is ignored.
        store.next()
        assertEquals(Idle, state())
        store.start()
        store.next()
        store.start()
        // Start while working out leaves the exercise as it is.
        assertEquals(WorkingOut(Duration.ofSeconds(2), 0), state())
        store.stop()
        store.next()
        store.previous()
        // Once finished, next and previous change nothing.
        assertEquals(Finished, state())
    }

    @Test
    fun ticksCountDownHalfwayAndStreamFinishedOnce() {
        // Subscribed before start so every Finished emission is counted, including any from ticks
        // after stop.
        val finished = store.states.filter { it == Finished }.test()
        store.start()
        store.next()
        app.advance(1_000)
        // One second into the 2 s exercise leaves 1 s, and the halfway cue has played.
        assertEquals(WorkingOut(Duration.ofSeconds(1), 0, 0.55f), state())
        store.stop()
        app.advance(500)

        finished.assertValueCount(1)
        assertEquals(listOf("start", "exercise 0", "halfway", "stop"), calls)
    }

    @Test
    fun disposingStopsTheTicksAndChanges() {
        store.start()
        // Disposing the shared CompositeDisposable cuts both the ticks and the changes, so neither
        // 500 ms of time nor next moves the countdown.
        disposables.dispose()
        app.advance(500)
        store.next()

        assertEquals(Preparing(prepare), state())
        assertEquals(listOf("start"), calls)
    }
}
