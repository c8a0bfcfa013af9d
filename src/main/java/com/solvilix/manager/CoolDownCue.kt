package com.solvilix.manager

object CoolDownCue: CoachCue()
