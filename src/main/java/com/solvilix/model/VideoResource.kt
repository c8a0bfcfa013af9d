package com.solvilix.model

import java.io.Serializable

/**
 * A wrapper/placeholder for a video resource
 */
@JvmInline
value class VideoResource(val res: Int): Serializable {
    /**
     * Holds res 0; a getter, so every read builds a new wrapper.
     */
    companion object {
        val defaultRes get() = VideoResource(0)
    }
}
