package com.solvilix.manager

object ExtendCue : CoachCue()
