package com.solvilix.model

import common.text.format.FormattedText
import java.io.Serializable
import org.threeten.bp.Duration

/**
 * General difficulty level
 */
data class DifficultyLevel(
    val id: String,
    val name: FormattedText,
    val workoutDuration: Duration,
    val restDuration: Duration,
    val imageResource: ImageResource
): Serializable
