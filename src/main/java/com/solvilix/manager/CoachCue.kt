package com.solvilix.manager

/**
 * Cues the coach reacts to.
 */
sealed class CoachCue {
    /**
     * Stateless cues; match them with is or compare by identity.
     */
    object ProgressCue : CoachCue()

    object TickCue : CoachCue()
}
