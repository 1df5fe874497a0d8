package app.profile

/**
 * Increments the other-email count and publishes it, capped at 5; at 5 or above nothing changes or
 * emits.
 */
class RetryCountHandler(private val presenter: BillingEmailViewModel2) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        if (presenter.otherEmailCount < 5) {
            presenter.otherEmailCount += 1
            presenter.output.otherEmailCountChanged.accept(presenter.otherEmailCount)
        }
    }
}
