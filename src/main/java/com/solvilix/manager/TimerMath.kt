/*
 * Shared timing constants and helpers: a 100 ms tick, countdown marks, the fraction of a period
 * remaining, and a one-tick decrement.
 */
package com.solvilix.manager

import org.threeten.bp.Duration

val REST_END = Duration.ofSeconds(6)
val WORKOUT_END = Duration.ofSeconds(11)
val TICK_INTERVAL = Duration.ofMillis(100)

fun progress(state: Timekeeper, total: Duration): Float =
    state.duration.toMillis().toFloat() / total.toMillis().toFloat()

fun Timekeeper.isFinished() = duration.isZero
fun Timekeeper.countdown() = duration.minus(TICK_INTERVAL)
