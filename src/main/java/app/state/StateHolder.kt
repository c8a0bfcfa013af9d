package app.state

class StateHolder<State>(
    stateInterceptors: List<(d.a.d_2<State>) -> d.a.d_2<State>>
) {
    var state: State? = null

    var scheduler: d.a.g_2? = null
        private set
}
