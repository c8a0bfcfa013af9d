/*
 * Holds the timing and exercise count for one workout. fromDifficulty builds it from a difficulty
 * level's workout and rest durations, a fixed preparation time and the length of the exercise
 * list.
 */
package com.solvilix.manager

import com.solvilix.model.DifficultyLevel
import com.solvilix.model.Exercise
import org.threeten.bp.Duration

data class WorkoutConfig(
    val workout: Duration,
    val rest: Duration,
    val prepare: Duration,
    val totalExercises: Int
) {
    companion object {
        /**
         * Only the list's size is read, so an empty list gives a totalExercises of 0.
         */
        fun fromDifficulty(exercises: List<Exercise>, difficultyLevel: DifficultyLevel): WorkoutConfig {
            return WorkoutConfig(
                workout = Duration.ofSeconds(difficultyLevel.workoutDuration.seconds),
                rest = Duration.ofSeconds(difficultyLevel.restDuration.seconds),
                prepare = Duration.ofSeconds(PREPARE_TIME_SECONDS),
                totalExercises = exercises.size
            )
        }

        /**
         * Preparation is always 20 seconds, whatever the difficulty.
         */
        private const val PREPARE_TIME_SECONDS = 20L
    }
}
