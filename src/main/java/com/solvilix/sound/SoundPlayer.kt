package com.solvilix.sound

/**
 * Plays sounds one after another.
 */
interface SoundPlayer {
    /**
     * Plays [sounds] in order, replacing whatever is playing
     */
    fun play(vararg sounds: ResourceSound)

    /**
     * Stops playing and drops the sounds still to come
     */
    fun stop()
}
