package com.solvilix.sound

import android.media.MediaPlayer

/**
 * Plays sounds one after another on [player], holding the audio focus until the last one ends or [stop].
 */
class MediaSoundPlayer(
    private val audioFocus: AudioFocus,
    private val player: MediaPlayer
) : SoundPlayer {
    private val queue = ArrayDeque<ResourceSound>()

    init {
        // Each finished sound starts the next one, so the queue plays as a chain.
        player.setOnCompletionListener { playNext() }
    }

    override fun play(vararg sounds: ResourceSound) {
        // Sounds still waiting from an earlier play are dropped.
        queue.clear()
        queue.addAll(sounds)
        // Asked again on every play, even while the focus is held; one abandon follows the last
        // sound.
        audioFocus.request()
        playNext()
    }

    override fun stop() {
        queue.clear()
        player.reset()
        audioFocus.abandon()
    }

    // Starts the next sound, or gives the focus back when none is left
    private fun playNext() {
        // With the queue empty, the focus is given back; a play with no sounds therefore requests
        // and then abandons at once.
        val sound = queue.removeFirstOrNull() ?: return audioFocus.abandon()
        // Reset is required before a new data source can be set.
        player.reset()
        // The descriptor may be closed as soon as setDataSource returns.
        sound.openFd().use { player.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
        player.prepare()
        player.start()
    }
}
