package app.state

import io.reactivex.Observable
import timber.log.Timber

/** Builds a [Store] from its reset, ticks, changes and effects blocks. */
object StoreFactory {

    /**
     * Throws if the block never calls setState in reset or never sets reduce in changes.
     */
    fun <State : Any, Change : Any, Effect : Any> create(
        build: StoreBuilder<State, Change, Effect>.() -> Unit
    ): Store<State, Change, Effect> = StoreBuilder<State, Change, Effect>().apply(build).build()
}

/** The state a change leads to, and the effect it has, if any. */
class Transition<State, Effect>(val state: State, val effect: Effect?)

/** Collects the parts of a store: its first state, its tick sources, its reducer and its effect watchers. */
class StoreBuilder<State : Any, Change : Any, Effect : Any> {
    /**
     * Null until reset sets it; build fails while it is still null.
     */
    private var initialState: State? = null
    private val ticks = mutableListOf<Observable<Change>>()
    private lateinit var reducer: State.(Change) -> Transition<State, Effect>
    private val watchers = mutableListOf<(Effect) -> Unit>()

    fun reset(block: Reset.() -> Unit) = Reset().block()

    fun ticks(block: Ticks.() -> Unit) = Ticks().block()

    fun changes(block: Changes.() -> Unit) = Changes().block()

    fun effects(block: Effects.() -> Unit) = Effects().block()

    internal fun build() = Store(initialState!!, ticks, reducer, watchers)

    inner class Reset {
        fun setState(state: State) {
            // A later call replaces the earlier state.
            initialState = state
        }
    }

    inner class Ticks {
        /** Adds a source whose changes are reduced as they come. */
        fun emit(source: () -> Observable<Change>) {
            // The source is created once, here, but is only subscribed to when the store is built.
            ticks += source()
        }
    }

    inner class Changes {
        /** Sets the reducer: the receiver is the current state. */
        fun reduce(reduce: State.(Change) -> Transition<State, Effect>) {
            // Only the last reducer set is kept.
            reducer = reduce
        }

        fun transition(state: State, effect: Effect? = null) = Transition(state, effect)

        /**
         * Keeps the state and replaces any earlier effect.
         */
        fun Transition<State, Effect>.withEffect(effect: Effect) = Transition(state, effect)

        /** Keeps [state] and logs [change] as unexpected. */
        fun unhandled(state: State, change: Change): Transition<State, Effect> {
            Timber.w("Unexpected change %s in state %s", change, state)
            // With no effect, the watchers get nothing for this change.
            return Transition(state, null)
        }
    }

    inner class Effects {
        fun add(watcher: (Effect) -> Unit) {
            watchers += watcher
        }
    }
}
