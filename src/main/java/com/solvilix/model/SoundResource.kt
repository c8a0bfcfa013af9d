package com.solvilix.model

import java.io.Serializable

/**
 * A wrapper/placeholder for a sound resource
 */
@JvmInline
value class SoundResource(val res: Int): Serializable {
    /**
     * Holds res 0; a getter, so every read builds a new wrapper.
     */
    companion object {
        val defaultRes get() = SoundResource(0)
    }
}
