package com.solvilix.model

import androidx.annotation.RawRes
import androidx.annotation.StringRes

/**
 * Configuration for an exercise
 */
data class ExerciseConfiguration(
    @StringRes
    val nameStringRes: Int,
    @RawRes
    val videoRawRes: Int,
    @RawRes
    val soundRawRes: Int
)
