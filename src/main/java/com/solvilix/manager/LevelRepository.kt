/*
 * Indexes the difficulty list by id once; unknown ids return null, and a repeated id keeps its
 * last level.
 */
package com.solvilix.manager

import com.solvilix.model.DifficultyLevel
import com.solvilix.model.difficulty.difficulties

class LevelRepository: LevelLookup {
    private val levelsById = difficulties.map { it.id to it }.toMap()

    override fun findLevel(id: String): DifficultyLevel? {
        return levelsById[id]
    }
}
