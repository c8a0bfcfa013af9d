/*
 * Holds the current state, null until assigned, and an internally set scheduler.
 */
package app.state

class StateHolder<State>(
    stateInterceptors: List<(io.reactivex.Observable<State>) -> io.reactivex.Observable<State>>
) {
    var state: State? = null

    var scheduler: io.reactivex.Scheduler? = null
        private set
}
