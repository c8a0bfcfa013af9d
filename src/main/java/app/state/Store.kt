/*
 * Runs a reducer loop on RxJava. Changes come from dispatch, through a serialized subject, or from
 * the tick observables. Both feed one merged subscription that calls reduce. Reduce reads the
 * state from the holder, applies the reducer, writes the result back and pushes it to the state
 * subject. It then forwards any effect to the effects subject, which each watcher consumes through
 * a StreamWatcher on the holder's scheduler.
 */
package app.state

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Reduces, in order, each dispatched or ticked change into a new state, streams the state and
 * hands each effect to the watchers. Disposing stops the ticks and the watchers.
 */
class Store<State : Any, Change : Any, Effect : Any>(
    initialState: State,
    ticks: List<Observable<Change>>,
    private val reducer: State.(Change) -> Transition<State, Effect>,
    watchers: List<(Effect) -> Unit>
) : StateSource<State> {
    private val holder = StateHolder<State>(emptyList()).apply { state = initialState }
    private val states = BehaviorSubject.createDefault(initialState)
    /**
     * Serialized so dispatch calls from several threads never reach onNext at the same time.
     */
    private val changes = PublishSubject.create<Change>().toSerialized()
    private val effects = PublishSubject.create<Effect>()
    private val disposables = CompositeDisposable()

    init {
        // Watchers subscribe before the ticks do, because effects is a PublishSubject and would
        // drop an effect reduced from a tick that emits at once.
        watchers.forEach { disposables.add(StreamWatcher(it, holder.scheduler)(effects).subscribe()) }
        disposables.add(Observable.merge(ticks + changes).subscribe { reduce(it) })
    }

    fun dispatch(change: Change) = changes.onNext(change)

    @Synchronized
    private fun reduce(change: Change) {
        val transition = reducer(holder.state!!, change)
        holder.state = transition.state
        states.onNext(transition.state)
        transition.effect?.let { effects.onNext(it) }
    }

    /**
     * An equal state from a reduction isn't streamed again.
     */
    override fun getStream(): Observable<State> = states.distinctUntilChanged()

    override fun dispose() = disposables.dispose()

    override fun isDisposed() = disposables.isDisposed
}
