/*
 * Builds one list item per known difficulty level and turns taps into selection events. Each
 * item's onClick pushes its level into a relay, and the relay's events are exposed as
 * difficultySelections.
 */
package com.solvilix.view.level

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import com.solvilix.extensions.toLiveEvent
import com.solvilix.model.DifficultyLevel
import com.solvilix.model.Workout
import com.solvilix.model.difficulty.difficulties
import com.solvilix.view.SimpleListItem
import common.text.format.FormattedText

class LevelSelectionViewModel(
    workout: Workout
) : ViewModel() {
    /**
     * A PublishRelay keeps no value, so a level reaches only the subscribers present when it is
     * accepted.
     */
    private val difficultyRelay = PublishRelay.create<DifficultyLevel>()

    val difficultySelections = difficultyRelay.toLiveEvent()

    val title = workout.name

    init {
        // The id is read here but not kept.
        workout.id
    }

    /**
     * For example, a level with a 30 second workout and 10 second rest reads "Workout for 30
     * seconds. Rest for 10 seconds".
     */
    val items = difficulties.map { difficulty ->
        SimpleListItem(
            image = difficulty.imageResource,
            title = difficulty.name,
            subtitle = FormattedText("Workout for ${difficulty.workoutDuration.seconds} seconds. Rest for ${difficulty.restDuration.seconds} seconds"),
            onClick = { difficultyRelay.accept(difficulty) }
        )
    }
}
