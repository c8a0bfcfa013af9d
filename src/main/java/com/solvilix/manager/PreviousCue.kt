/*
 * A stateless CoachCue singleton; every reference is the same instance.
 */
package com.solvilix.manager

object PreviousCue: CoachCue()
