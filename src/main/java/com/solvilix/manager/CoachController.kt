package com.solvilix.manager

/**
 * Plays the coach's spoken cues.
 */
interface CoachController {
    /**
     * Plays the cues that start the workout
     */
    fun playWorkoutStart()

    /**
     * Causes the coach to stop
     */
    fun stop()

    /**
     * Causes the Coach to play a sound at a specified index
     */
    fun playSoundAt(index: Int)

    /**
     * Announces the exercise at the given index
     */
    fun playExerciseAt(index: Int)

    /**
     * Plays the halfway cue followed by a short taunt
     */
    fun playHalfway()

    /**
     * Plays the next taunt on its own
     */
    fun playLongTaunt()

    /**
     * Announces a rest of the given length and the exercise that follows it
     */
    fun playTimedCue(restSeconds: Int, exerciseIndex: Int)
}
