package com.solvilix.model

import b.b.a.a_2
import java.io.Serializable
import org.threeten.bp.Duration

/**
 * General difficulty level
 */
data class DifficultyLevel(
    val id: String,
    val name: a_2,
    val workoutDuration: Duration,
    val restDuration: Duration,
    val imageResource: ImageResource
): Serializable
