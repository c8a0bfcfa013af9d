package com.solvilix.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [LiveData] subclass that handles its content like an event rather than like a state value.
 *
 * Calling [setValue] marks the content as "pending". When the wrapped data is propagated
 * to the [LiveData] observer, it is then marked as non-pending, so each value is delivered
 * at most once. Only a single observer is supported.
 */
abstract class LiveEvent<T> : LiveData<T>() {
    private val pending: AtomicBoolean = AtomicBoolean(false)
    private var pendingObserver: Observer<T>? = null

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrapObserver(observer))
    }

    @Synchronized
    private fun wrapObserver(observer: Observer<in T>): Observer<in T> {
        // Only one observer is allowed; a second observe call throws, even from another owner.
        if (this@LiveEvent.hasObservers()) {
            throw IllegalStateException("LiveEvent may not have multiple observers")
        } else {
            return Observer<T> { t ->
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }.also { pendingObserver = it }
        }
    }

    @Synchronized
    override fun removeObserver(observer: Observer<in T>) {
        // Ignores the argument and removes the stored wrapper, which is what LiveData registered.
        pendingObserver?.let { super.removeObserver(it) }
        pendingObserver = null
    }

    override fun setValue(t: T?) {
        // Set before super.setValue dispatches, so the wrapper sees the flag.
        pending.set(true)
        super.setValue(t)
    }
}
