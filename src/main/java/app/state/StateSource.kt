/*
 * Declares a disposable source that exposes its state as an Observable stream.
 */
package app.state

interface StateSource<State> : io.reactivex.disposables.Disposable {

    fun getStream(): io.reactivex.Observable<State>
}
