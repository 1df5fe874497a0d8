/*
 * Pushes the throwable carried by an error notification into the e-billing presenter's errorRelay;
 * other notification kinds do nothing.
 */
package app.profile

import io.reactivex.Notification

class ForwardErrorToSubjectCopyLambda(private val presenter: EbillingViewModel) : (Notification<*>) -> Unit {
    override fun invoke(it: Notification<*>) {
        it.error?.let {
            presenter.state.errorRelay.accept(it)
        }
    }
}
