package com.solvilix.model

import b.b.a.a_2
import java.io.Serializable

/**
 * Represents a workout
 */
data class Workout(
    val id: a_2,
    val name: a_2,
    val exercises: List<Exercise>,
    val sounds: WorkoutSounds,
    val restVideo: VideoResource
): Serializable
