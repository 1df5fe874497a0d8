/*
 * Forwards an error notification's throwable to the e-billing presenter's errorRelay as the error
 * step in CaNumberLookupLambda's chain; other notifications pass silently.
 */
package app.profile

import io.reactivex.Notification

class ForwardErrorToSubjectLambda(private val presenter: EbillingViewModel) : (Notification<*>) -> Unit {
    override fun invoke(it: Notification<*>) {
        it.error?.let {
            presenter.state.errorRelay.accept(it)
        }
    }
}
