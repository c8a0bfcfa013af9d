package com.solvilix.model

import java.io.Serializable

/**
 * Represents the sounds of a workout
 *
 * @param longTaunts Taunts that are longer
 * @param shortTaunts Taunts that are shorter
 * @param bell Sound that indicates the end of a previous phase
 * @param halfway Sound that indicates the exercise is approximately half-way
 * @param restFor15 Sound to indicate a 15 second rest
 * @param restFor30 Sound to indicate a 30 second rest
 * @param restFor60 Sound to indicate a 60 second rest
 * @param upNext Sound to indicate that the next exercise is up next
 * @param welcome Sound to welcome the user
 * @param prepare Sound to prompt the user to get ready
 * @param begin Sound to indicate the beginning of the exercise
 * @param numberMap A map between integers and sounds to represent them
 */
data class WorkoutSounds(
    val longTaunts: List<SoundResource>,
    val shortTaunts: List<SoundResource>,
    val bell: SoundResource,
    val halfway: SoundResource,
    val restFor15: SoundResource,
    val restFor30: SoundResource,
    val restFor60: SoundResource,
    val upNext: SoundResource,
    val welcome: SoundResource,
    val prepare: SoundResource,
    val begin: SoundResource,
    val numberMap: Map<Int, SoundResource>
): Serializable
