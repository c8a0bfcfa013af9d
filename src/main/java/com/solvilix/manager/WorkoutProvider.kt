/*
 * Lookup of a workout by name; the nullable result allows for no match.
 */
package com.solvilix.manager

import com.solvilix.model.Workout

interface WorkoutProvider {
    fun findWorkout(name: String): Workout?
}
