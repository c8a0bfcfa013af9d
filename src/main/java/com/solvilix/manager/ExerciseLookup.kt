package com.solvilix.manager

import com.solvilix.model.DifficultyLevel

/**
 * Looks up difficulty levels by id.
 */
interface ExerciseLookup {
    fun findExercise(id: String): DifficultyLevel?
}
