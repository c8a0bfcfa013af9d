/*
 * Kotlin helpers that turn RxJava Observables into LiveData or LiveEvent through a Flowable, and
 * that observe LiveData with plain lambdas.
 */
package com.solvilix.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.Observer
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

/**
 * LATEST keeps only the newest unconsumed item when the downstream falls behind.
 */
fun <T> Observable<T>.toLiveData(backpressureStrategy: BackpressureStrategy = BackpressureStrategy.LATEST): LiveData<T> = toFlowable(backpressureStrategy).toLiveData()

fun <T> Observable<T>.toLiveEvent(backpressureStrategy: BackpressureStrategy = BackpressureStrategy.LATEST): LiveEvent<T> = FlowableLiveEvent<T>(toFlowable(backpressureStrategy))

/**
 * Returns the wrapper, because only that object can later be passed to removeObserver.
 */
fun <T> LiveData<T>.observe(owner: LifecycleOwner, observer: (T) -> Unit): Observer<T> {
    val wrapper = Observer<T> { observer(it) }
    this.observe(owner, wrapper)
    return wrapper
}

fun <T, L : LiveData<T>> LifecycleOwner
        .observeNonNull(liveData: L, body: (T) -> Unit) {
    // Null values are dropped and never reach body.
    liveData.observe(this) { if (it != null) body(it) }
}
