/*
 * Opens a raw resource as a descriptor with offset and length; the caller closes it.
 */
package com.solvilix.sound

import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import androidx.annotation.RawRes

/**
 * A raw sound resource
 */
class ResourceSound(@RawRes val res: Int, private val resources: Resources) {

    fun openFd(): AssetFileDescriptor = resources.openRawResourceFd(res)
}
