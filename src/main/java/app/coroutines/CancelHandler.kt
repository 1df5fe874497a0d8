package app.coroutines

// Cancels the target whatever the cause passed in.
class CancelHandler(val target: ConsumerWrapper, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        // Both kinds only cancel the target; the cause passed in is ignored.
        when (kind) {
            0 -> {
                target.cancel()
            }
            else -> {
                target.cancel()
            }
        }
    }
}
