/*
 * Singleton CoachCue carrying no data, recognised only by its type.
 */
package com.solvilix.manager

object ResumeCue : CoachCue()
