/*
 * Turns a workout configuration, which holds raw Android resource ids, into the serializable
 * Workout model. Each id is wrapped in FormattedText or in the matching sound or video value
 * class, and list order is kept.
 */
package com.solvilix.model

import common.text.format.FormattedText

/**
 * Builds a workout from its configuration, wrapping raw resource ids
 */
fun WorkoutConfiguration.toWorkout(): Workout {
    // The id string and the name string resource both become FormattedText. In numberMap the keys
    // are kept and only the values are wrapped as sounds.
    return Workout(
        id = FormattedText(id),
        name = FormattedText(nameStringRes),
        exercises = exercises.map {
            // ExerciseConfiguration has no instructions, so each Exercise gets an empty
            // instructions list.
            Exercise(
                FormattedText(it.nameStringRes),
                SoundResource(it.soundRawRes),
                emptyList(),
                VideoResource(it.videoRawRes)
            )
        },
        sounds = WorkoutSounds(
            longTaunts = sounds.longTaunts.map { SoundResource(it) },
            shortTaunts = sounds.shortTaunts.map { SoundResource(it) },
            bell = SoundResource(sounds.bell),
            halfway = SoundResource(sounds.halfway),
            restFor15 = SoundResource(sounds.restFor15),
            restFor30 = SoundResource(sounds.restFor30),
            restFor60 = SoundResource(sounds.restFor60),
            upNext = SoundResource(sounds.upNext),
            welcome = SoundResource(sounds.welcome),
            prepare = SoundResource(sounds.prepare),
            begin = SoundResource(sounds.begin),
            numberMap = sounds.numberMap.mapValues { SoundResource(it.value) }
        ),
        restVideo = VideoResource(restVideoRawRes)
    )
}
