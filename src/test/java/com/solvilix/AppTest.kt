/*
 * Drives the whole app through AppDriver. Tests pick a level from the list, run the workout clock
 * and tap play/pause, next, previous and back. They then read the screen's texts, the fragment
 * stack and the recorded coach cues. Each test launches its own activity, and tearDown resets the
 * Rx and Koin hooks.
 */
package com.solvilix

import android.widget.ImageButton
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.view.level.LevelSelectionFragment
import com.solvilix.view.workout.WorkoutFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = AppDriver()

    @After
    fun tearDown() = app.release()

    private fun text(id: Int) = app.activity.findViewById<TextView>(id).text.toString()

    private fun topFragment() = app.activity.supportFragmentManager.fragments.last()

    @Test
    fun launchShowsTheLevelsAndATapOpensTheWorkoutAtThatLevel() {
        app.launch()
        assertEquals("Original", app.activity.title)
        // Three rows, one per entry in the difficulty list.
        assertEquals(3, app.activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        // Position 1 is the second level in the list, the medium one.
        app.chooseLevel(1)
        assertTrue(topFragment() is WorkoutFragment)
        assertEquals("Original (Medium)", app.activity.title.toString())
        assertEquals("20", text(R.id.titleText))
        assertEquals("Next Exercise: T Push-up", text(R.id.itemText))
    }

    @Test
    fun aWholeWorkoutRunsToFinishedAndTheScreenCloses() {
        app.launch()
        app.chooseLevel(2)

        // 20_200 ms is the 20 s countdown plus 200 ms, so the hard level's first 60 s exercise
        // shows 59 seconds left.
        app.advance(20_200)
        assertEquals("T Push-up", text(R.id.itemText))
        assertEquals("1 of 10", text(R.id.descriptionText))
        assertEquals("59", text(R.id.titleText))

        // 60 s more ends that exercise and shows the rest before the second one.
        app.advance(60_000)
        assertEquals("Next exercise: Dumbbell Row", text(R.id.itemText))
        assertEquals("2 of 10", text(R.id.descriptionText))

        // Continues from the 80_200 ms already advanced to 756_900 ms in all, where the last
        // exercise is still on screen.
        app.advance(756_900 - 80_200)
        assertEquals("10 of 10", text(R.id.descriptionText))
        assertTrue(topFragment() is WorkoutFragment)

        // 200 ms more is what pops the workout screen back to the level list.
        app.advance(200)
        assertTrue(topFragment() is LevelSelectionFragment)
        assertEquals(1, app.activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun theCoachCuesStartExerciseHalfwayCountdownAndRestInOrder() {
        app.recordCues()
        app.launch()
        app.chooseLevel(2)
        // 80_200 ms covers the 20 s countdown and the whole first hard exercise. So the countdown
        // ends with a 5 to 1 count, the exercise with a halfway cue and a 10 to 1 count, and then
        // the rest cue with its 15 s.
        app.advance(80_200)

        assertEquals(
            listOf(
                "welcome_to_sparta the_first_exercise ex_tpushup i_dont_care_if_it_hurts",
                "num_5_default", "num_4_default", "num_3_default", "num_2_default", "num_1_default",
                "begin ex_tpushup do_it",
                "helfway awesome",
                "num_10_default", "num_9_default", "num_8_default", "num_7_default", "num_6_default",
                "num_5_default", "num_4_default", "num_3_default", "num_2_default", "num_1_default",
                "recover_15 next_exercise ex_dumbbell_row not_a_ballet_class"
            ),
            app.cues
        )
    }

    @Test
    fun pauseHoldsTheTimeAndResumeCarriesOn() {
        app.recordCues()
        app.launch()
        app.chooseLevel(0)
        // Three seconds into the 20 s countdown; the opening cues are cleared so only the pause
        // cue is checked.
        app.advance(3_000)
        app.cues.clear()

        app.click(R.id.fabPlayPause)
        assertEquals("Paused", text(R.id.itemText))
        assertEquals(listOf("not_a_ballet_class"), app.cues)
        val fab = app.activity.findViewById<ImageButton>(R.id.fabPlayPause)
        // The button shows the play icon while paused.
        assertEquals(android.R.drawable.ic_media_play, shadowOf(fab.drawable).createdFromResId)
        app.advance(5_000)
        // Five seconds paused leave the countdown at 17.
        assertEquals("17", text(R.id.titleText))

        app.click(R.id.fabPlayPause)
        assertEquals("Next Exercise: T Push-up", text(R.id.itemText))
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(fab.drawable).createdFromResId)
        app.advance(1_000)
        // One second after resuming, the countdown moves from 17 to 16.
        assertEquals("16", text(R.id.titleText))
    }

    @Test
    fun nextAndPreviousJumpBetweenWorkAndRest() {
        app.launch()
        app.chooseLevel(0)

        // The first next skips the countdown to the first exercise, and the second goes to the
        // rest before exercise 2.
        app.click(R.id.rightButton)
        assertEquals("T Push-up", text(R.id.itemText))
        app.click(R.id.rightButton)
        assertEquals("Next exercise: Dumbbell Row", text(R.id.itemText))
        assertEquals("2 of 10", text(R.id.descriptionText))

        app.click(R.id.leftButton)
        assertEquals("T Push-up", text(R.id.itemText))
        app.click(R.id.leftButton)
        assertEquals("Next Exercise: T Push-up", text(R.id.itemText))

        // Three nexts reach the second exercise; two previous taps are enough to get back to the
        // countdown.
        repeat(3) { app.click(R.id.rightButton) }
        app.click(R.id.leftButton)
        app.click(R.id.leftButton)
        assertEquals("Next Exercise: T Push-up", text(R.id.itemText))
    }

    @Test
    fun backStopsTheCoachAndReturnsToTheListThenFinishes() {
        app.recordCues()
        app.launch()
        app.chooseLevel(0)

        // The first back stops the coach and returns to the level list without finishing the
        // activity.
        app.activity.onBackPressed()
        app.idle()
        assertEquals("stop", app.cues.last())
        assertTrue(topFragment() is LevelSelectionFragment)
        assertTrue(!app.activity.isFinishing)

        // With the list on top, back finishes the activity.
        app.activity.onBackPressed()
        app.idle()
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun tauntCountersMoveOnAndPersist() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // Counters are seeded before launch so the app reads them on its first taunt.
        prefs.edit().putInt("long", 3).putInt("short", 11).commit()
        app.recordCues()
        app.launch()
        app.chooseLevel(0)
        app.click(R.id.rightButton)
        app.click(R.id.fabPlayPause)

        assertEquals(
            listOf(
                "welcome_to_sparta the_first_exercise ex_tpushup blades_at_the_door",
                "begin ex_tpushup that_was_pitiful",
                "give_you_a_little_sword"
            ),
            app.cues
        )
        // Three taunts played in all, and the counters advanced by two and one and were written
        // back.
        assertEquals(5, prefs.getInt("long", 0))
        assertEquals(12, prefs.getInt("short", 0))
    }
}
