package com.solvilix.model.difficulty

import com.solvilix.R
import com.solvilix.model.DifficultyLevel
import com.solvilix.model.ImageResource
import common.text.format.FormattedText
import org.threeten.bp.Duration

/**
 * The difficulty levels of every workout; their rests match the coach's rest cues
 */
val difficulties = listOf(
    DifficultyLevel("easy", FormattedText("Easy"), Duration.ofSeconds(30), Duration.ofSeconds(60), ImageResource(R.drawable.level_easy)),
    DifficultyLevel("medium", FormattedText("Medium"), Duration.ofSeconds(45), Duration.ofSeconds(30), ImageResource(R.drawable.level_medium)),
    DifficultyLevel("hard", FormattedText("Hard"), Duration.ofSeconds(60), Duration.ofSeconds(15), ImageResource(R.drawable.level_hard))
)
