package n3

/** Stand-in (datatransport CCT internals, shrunk): sends one HTTP request of the backend. */
interface L_2 {
    fun c(request: t0.q1_2): u4.b_2
}
