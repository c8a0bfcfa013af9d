/*
 * Maps the given workouts to list items, and a tap on an item pushes its workout into a relay.
 * Both the event stream and the item list are built as locals inside init.
 */
package com.solvilix.view.workoutselection

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import com.solvilix.extensions.toLiveEvent
import com.solvilix.model.ImageResource
import com.solvilix.model.Workout
import com.solvilix.view.SimpleListItem
import common.text.format.FormattedText

class WorkoutSelectionViewModel(
    workouts: List<Workout>
): ViewModel() {
    private val workoutRelay = PublishRelay.create<Workout>()

    init {
        val workoutSelections = workoutRelay.toLiveEvent()

        val items = workouts.map { workout ->
            SimpleListItem(
                image = ImageResource.defaultRes,
                title = workout.name,
                subtitle = FormattedText("Levels: 3"), // TODO: put actual levels
                onClick = { workoutRelay.accept(workout) }
            )
        }
    }
}
