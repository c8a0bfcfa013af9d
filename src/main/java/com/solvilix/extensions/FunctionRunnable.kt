/*
 * Adapts a Kotlin lambda to Runnable, discarding its result, for Handler.post.
 */
package com.solvilix.extensions

internal class FunctionRunnable(private val action: () -> Any?) : Runnable {
    override fun run() {
        action()
    }
}
