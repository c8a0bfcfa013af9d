package com.solvilix.manager

import com.solvilix.model.DifficultyLevel

/**
 * Looks up difficulty levels by id.
 */
interface LevelLookup {
    /**
     * Returns null when no level has that id.
     */
    fun findLevel(id: String): DifficultyLevel?
}
