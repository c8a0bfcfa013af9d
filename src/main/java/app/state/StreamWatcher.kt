package app.state

/** Moves the stream onto [scheduler] when one is given, then calls [watcher] for each item. */
class StreamWatcher<T> constructor(
    private val watcher: (T) -> Unit,
    private val scheduler: io.reactivex.Scheduler?
) : (io.reactivex.Observable<T>) -> io.reactivex.Observable<T> {

    /**
     * With a null scheduler the watcher runs on the emitting thread; otherwise observeOn moves it
     * and everything downstream.
     */
    override fun invoke(stream: io.reactivex.Observable<T>): io.reactivex.Observable<T> =
        (if (null != scheduler) stream.observeOn(scheduler) else stream).doOnNext(watcher)
}
