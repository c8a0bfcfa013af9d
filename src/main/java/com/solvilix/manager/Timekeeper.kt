package com.solvilix.manager

import org.threeten.bp.Duration

/**
 * Represents the logic contract for objects that deal with time intervals and durations
 *
 */
interface Timekeeper {
    /**
     * Represents the time duration of the intervals handled by this Timekeeper
     */
    val duration: Duration

    /**
     * Represents the progress of the time completed
     */
    val remainingPortion: Float
}
