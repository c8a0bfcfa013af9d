package com.solvilix.manager

object WarmUpCue : CoachCue()
