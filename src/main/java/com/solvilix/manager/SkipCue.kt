package com.solvilix.manager

object SkipCue : CoachCue()
