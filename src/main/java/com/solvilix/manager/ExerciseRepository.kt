package com.solvilix.manager

import com.solvilix.model.DifficultyLevel
import com.solvilix.model.difficulty.difficulties

class ExerciseRepository: ExerciseLookup {
    private val exercisesById = difficulties.map { it.id to it }.toMap()

    override fun findExercise(id: String): DifficultyLevel? {
        return exercisesById[id]
    }
}
