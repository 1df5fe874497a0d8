/*
 * Decrements the other-email count and publishes a removal result whose flag is true only when the
 * count reaches zero after the decrement.
 */
package app.profile

class ResendOtpClickHandler(private val presenter: BillingEmailViewModel2) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        presenter.decrementOtherEmailCount()
        presenter.output.removeEmail.accept(
            BillingEmailViewModel2.RemoveEmailResult(
                1,
                presenter.otherEmailCount == 0
            )
        )
    }
}
