package com.solvilix.view.level

import androidx.lifecycle.ViewModel
import com.solvilix.livedata.toLiveEvent
import com.solvilix.model.DifficultyLevel
import com.solvilix.model.Workout
import com.solvilix.difficulty.DifficultyLevels
import com.solvilix.view.SimpleListItem

class LevelSelectionViewModel(
    workout: Workout
) : ViewModel() {
    private val difficultyRelay = b.c.a.a_2.i<DifficultyLevel>()

    val difficultySelections = difficultyRelay.toLiveEvent()

    val title = workout.name

    init {
        // The id is read here but not kept.
        workout.id
    }

    val items = DifficultyLevels.difficulties.map { difficulty ->
        SimpleListItem(
            imageResource = difficulty.imageResource,
            title = difficulty.name,
            subtitle = b.b.a.a_2("Workout for ${difficulty.workoutDuration.seconds} seconds. Rest for ${difficulty.restDuration.seconds} seconds"),
            action = { difficultyRelay.b(difficulty) }
        )
    }
}
