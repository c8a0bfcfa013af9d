package com.solvilix.sound

import android.media.AudioManager

/**
 * Audio focus before Android O: requested with a listener on the music stream.
 */
@Suppress("DEPRECATION")
class LegacyAudioFocus(private val audioManager: AudioManager) : AudioFocus {
    /**
     * Kept in a field because abandon must get the same listener that request used.
     */
    private val listener = AudioManager.OnAudioFocusChangeListener { }

    override fun request() {
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
    }

    override fun abandon() {
        audioManager.abandonAudioFocus(listener)
    }
}
