/*
 * Requests transient focus that lets others duck, through one AudioFocusRequest built per
 * instance. The same request object goes to abandon, so the system can match the release to the
 * request it granted.
 */
package com.solvilix.sound

import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Audio focus from Android O on, through an [AudioFocusRequest].
 */
@RequiresApi(Build.VERSION_CODES.O)
class OreoAudioFocus(private val audioManager: AudioManager) : AudioFocus {
    private val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK).build()

    override fun request() {
        audioManager.requestAudioFocus(request)
    }

    override fun abandon() {
        audioManager.abandonAudioFocusRequest(request)
    }
}
