package com.solvilix.sound

/**
 * Asks for the audio focus while sounds play and gives it back after.
 */
interface AudioFocus {
    /**
     * Asks for transient focus, during which other audio may duck.
     */
    fun request()

    fun abandon()
}
