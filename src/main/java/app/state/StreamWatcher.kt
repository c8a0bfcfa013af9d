package app.state

/** Moves the stream onto [scheduler] when one is given, then calls [watcher] for each item. */
class StreamWatcher<T> constructor(
    private val watcher: (T) -> Unit,
    private val scheduler: d.a.g_2?
) : (d.a.d_2<T>) -> d.a.d_2<T> {

    override fun invoke(stream: d.a.d_2<T>): d.a.d_2<T> =
        (if (null != scheduler) stream.a(scheduler) else stream).a(watcher)
}
