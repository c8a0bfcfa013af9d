package com.solvilix.model

import androidx.annotation.RawRes
import androidx.annotation.StringRes

/**
 * Configuration for a workout
 */
data class WorkoutConfiguration(
    val id: String,
    @StringRes val nameStringRes: Int,
    val sounds: SoundConfiguration,
    val exercises: List<ExerciseConfiguration>,
    @RawRes val restVideoRawRes: Int
)
