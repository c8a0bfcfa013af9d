package com.solvilix.model

import common.text.format.FormattedText
import java.io.Serializable

/**
 * An exercise
 */
data class Exercise(
    val name: FormattedText,
    val sound: SoundResource,
    val instructions: List<FormattedText>,
    val video: VideoResource
): Serializable
