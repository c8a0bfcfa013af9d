package com.solvilix.model

import java.io.Serializable

/**
 * A wrapper/placeholder for an image
 */
@JvmInline
value class ImageResource(val res: Int): Serializable {
    /**
     * Holds res 0; a getter, so every read builds a new wrapper.
     */
    companion object {
        val defaultRes get() = ImageResource(0)
    }
}
