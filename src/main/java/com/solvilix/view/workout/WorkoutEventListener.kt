package com.solvilix.view.workout

interface WorkoutEventListener
