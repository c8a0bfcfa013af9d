package com.solvilix.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton

/**
 * Play/pause button: shows play while the workout is paused and pause while it runs.
 */
class FloatingMusicActionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.imageButtonStyle
) : ImageButton(context, attrs, defStyleAttr) {

    /**
     * PLAY_TO_PAUSE shows the play icon (workout paused), and PAUSE_TO_PLAY shows the pause icon
     * (workout running).
     */
    enum class State(val icon: Int) {
        PLAY_TO_PAUSE(android.R.drawable.ic_media_play),
        PAUSE_TO_PLAY(android.R.drawable.ic_media_pause)
    }

    fun setState(state: State) {
        setImageResource(state.icon)
    }
}
