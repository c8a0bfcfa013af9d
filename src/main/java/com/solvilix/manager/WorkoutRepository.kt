/*
 * Serves workouts from a map built once, holding only originalWorkout converted by toWorkout;
 * other ids give null.
 */
package com.solvilix.manager

import com.solvilix.model.Workout
import com.solvilix.model.toWorkout
import com.solvilix.workout.originalWorkout

class WorkoutRepository: WorkoutProvider {
    private val workoutsById = mapOf(originalWorkout.id to originalWorkout.toWorkout())

    override fun findWorkout(id: String): Workout? {
        return workoutsById[id]
    }
}
