/*
 * Implements the coach's cues by turning WorkoutSounds entries into ResourceSound objects for the
 * SoundPlayer, either singly or as an ordered batch. Taunts rotate through the workout's long and
 * short taunt lists using two persisted counters. Each cue that includes a taunt advances its
 * counter by one as its sound list is built.
 */
package com.solvilix.manager

import android.content.res.Resources
import com.solvilix.model.SoundResource
import com.solvilix.model.Workout
import com.solvilix.model.WorkoutSounds
import com.solvilix.settings.PersistedValue
import com.solvilix.sound.ResourceSound
import com.solvilix.sound.SoundPlayer
import timber.log.Timber

class TauntCoach(
    private val resources: Resources,
    private val soundManager: SoundPlayer,
    private val workout: Workout,
    private val longTaunt: PersistedValue<Int>,
    private val shortTaunt: PersistedValue<Int>
):
    CoachController {
    /**
     * Requires at least one exercise, since index 0 is read directly.
     */
    override fun playWorkoutStart() {
        playSounds { sounds ->
            listOf(
                sounds.welcome,
                sounds.prepare,
                workout.exercises[0].sound,
                SoundResource(sounds.nextLongTaunt)
                )
        }
    }

    override fun stop() {
        soundManager.stop()
    }

    /**
     * Numbers absent from numberMap fall back to defaultRes, which playSound logs and skips.
     */
    override fun playSoundAt(index: Int) {
        playSound {
            it.numberMap[index] ?: SoundResource.defaultRes
        }
    }

    override fun playExerciseAt(index: Int) {
        playSounds { sounds ->
            listOf(
                sounds.begin,
                workout.exercises[index].sound,
                SoundResource(sounds.nextShortTaunt)
            )
        }
    }

    override fun playHalfway() {
        playSounds { sounds ->
            listOf(
                sounds.halfway,
                SoundResource(sounds.nextShortTaunt)
            )
        }
    }

    override fun playLongTaunt() {
        playSound{
            SoundResource(it.nextLongTaunt)
        }
    }

    override fun playTimedCue(restSeconds: Int, exerciseIndex: Int) {
        // Only 15, 30 and 60 have their own cue; any other length, e.g. 45, uses the 15-second
        // cue.
        val restTo = when (restSeconds) {
            15 -> workout.sounds.restFor15
            30 -> workout.sounds.restFor30
            60 -> workout.sounds.restFor60
            else -> workout.sounds.restFor15
        }

        playSounds { sounds ->
            listOf(
                restTo,
                sounds.upNext,
                workout.exercises[exerciseIndex].sound,
                SoundResource(sounds.nextLongTaunt)
            )
        }
    }

    // Plays a sound from the workout sounds based on a selector
    private fun playSound(selector: (WorkoutSounds) -> SoundResource) {
        val sound = selector(workout.sounds)
        if(sound == SoundResource.defaultRes) {
            Timber.w("Can't play empty sound resource")
            return
        }

        soundManager.play(ResourceSound(sound.res, resources))
    }


    // Plays a sequence of sounds from the workout sounds based on a selector
    private fun playSounds(selector: (WorkoutSounds) -> List<SoundResource>){
        // No defaultRes check here; every selected resource goes to the player in list order as
        // one vararg call.
        soundManager.play(*(selector(workout.sounds).map { ResourceSound(it.res, resources) }.toTypedArray()))
    }

    //Determines the next long taunt and advances the persisted counter
    private val WorkoutSounds.nextLongTaunt: Int
    get() {
        // Stores index + 1 and picks by modulo: a stored 7 with three long taunts plays entry 1
        // and leaves 8. Every read of this property advances the counter.
        return longTaunt.value.let { index ->
            longTaunt.value = index + 1
            longTaunts[index % longTaunts.size].res
        }
    }

    //Determines the next short taunt and advances the persisted counter
    private val WorkoutSounds.nextShortTaunt: Int
    get() {
        // Same rotation with its own counter, so long and short taunts advance independently.
        return shortTaunt.value.let { index ->
            shortTaunt.value = index + 1
            shortTaunts[index % shortTaunts.size].res
        }
    }
}
