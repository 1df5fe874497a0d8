package app.profile

/** Forwards each signal to `output.loaded`. */
class UnitForwarder(private val presenter: BillingEmailViewModel2) : (Unit) -> Unit {
    /**
     * Each incoming signal produces exactly one emission.
     */
    override fun invoke(p1: Unit) {
        presenter.output.loaded.accept(Unit)
    }
}
