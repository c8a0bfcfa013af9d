/*
 * Bridges a Reactive Streams publisher into a single-observer LiveEvent. Each time the LiveData
 * becomes active, a fresh subscriber subscribes and posts every item through postValue. Going
 * inactive cancels that subscription. subscriberRef holds the current subscriber, so onInactive,
 * onComplete and onError clear only the one still installed.
 */
package com.solvilix.extensions

import android.os.Handler
import android.os.Looper
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.atomic.AtomicReference

internal class FlowableLiveEvent<T>(private val publisher: Publisher<T>) : LiveEvent<T>() {
    val subscriberRef = AtomicReference<FlowableSubscriber?>(null)

    override fun onActive() {
        super.onActive()
        val subscriber = FlowableSubscriber()
        subscriberRef.set(subscriber)
        publisher.subscribe(subscriber)
    }

    override fun onInactive() {
        super.onInactive()
        subscriberRef.getAndSet(null)?.cancelUpstream()
    }

    inner class FlowableSubscriber : AtomicReference<Subscription>(), Subscriber<T> {
        public override fun onSubscribe(subscription: Subscription) {
            // Only the first subscription is stored and gets unbounded demand (Long.MAX_VALUE);
            // any later one is cancelled at once.
            if (compareAndSet(null, subscription)) {
                subscription.request(java.lang.Long.MAX_VALUE)
            } else {
                subscription.cancel()
            }
        }

        public override fun onComplete() {
            // compareAndSet leaves a newer subscriber in place if this one was already replaced.
            subscriberRef.compareAndSet(this, null)
        }

        public override fun onNext(t: T?) {
            this@FlowableLiveEvent.postValue(t)
        }

        public override fun onError(exception: Throwable) {
            subscriberRef.compareAndSet(this, null)
            val action = {
                throw RuntimeException(
                    "LiveEvent does not handle errors." +
                            " Errors from publishers should be handled upstream and propagated as state",
                    exception)
            }
            // On the main thread the wrapped error is thrown immediately; from any other thread it
            // is posted to the main looper and thrown there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action()
            }
            Handler(Looper.getMainLooper()).post(FunctionRunnable(action))
        }

        fun cancelUpstream() = get()?.cancel()
    }

}
