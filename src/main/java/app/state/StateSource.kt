package app.state

interface StateSource<State> : d.a.i.b_2 {

    fun getStream(): d.a.d_2<State>
}
