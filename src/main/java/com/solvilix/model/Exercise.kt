package com.solvilix.model

import b.b.a.a_2
import java.io.Serializable

/**
 * An exercise
 */
data class Exercise(
    val name: a_2,
    val sound: SoundResource,
    val instructions: List<a_2>,
    val video: VideoResource
): Serializable
