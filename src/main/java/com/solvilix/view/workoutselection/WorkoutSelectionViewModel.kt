package com.solvilix.view.workoutselection

import androidx.lifecycle.ViewModel
import com.solvilix.livedata.toLiveEvent
import com.solvilix.model.ImageResource
import com.solvilix.model.Workout
import com.solvilix.view.SimpleListItem

class WorkoutSelectionViewModel(
    workouts: List<Workout>
): ViewModel() {
    private val workoutRelay = b.c.a.a_2.i<Workout>()

    init {
        val workoutSelections = workoutRelay.toLiveEvent()

        val items = workouts.map { workout ->
            SimpleListItem(
                imageResource = ImageResource.default(),
                title = workout.name,
                subtitle = b.b.a.a_2("Levels: 3"), // TODO: put actual levels
                action = { workoutRelay.b(workout) }
            )
        }
    }
}
