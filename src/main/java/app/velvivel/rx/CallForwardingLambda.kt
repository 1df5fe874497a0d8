package app.velvivel.rx

/** Hands each result on to the caller's callback. */
class CallForwardingLambda(private val kind: Int, private val call: (Any) -> Unit) : (Any) -> Unit {
    override fun invoke(value: Any) {
        call(value)
    }
}
