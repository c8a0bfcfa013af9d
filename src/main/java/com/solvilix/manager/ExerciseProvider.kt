package com.solvilix.manager

import com.solvilix.model.Workout

interface ExerciseProvider {
    fun findExercise(name: String): Workout?
}
