package com.solvilix.model

import common.text.format.FormattedText
import java.io.Serializable

/**
 * Represents a workout
 */
data class Workout(
    val id: FormattedText,
    val name: FormattedText,
    val exercises: List<Exercise>,
    val sounds: WorkoutSounds,
    val restVideo: VideoResource
): Serializable
