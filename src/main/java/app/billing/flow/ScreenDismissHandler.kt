/*
 * Returns a new billing account list request, passed through mapOnlyOkResponse, for each Unit
 * event.
 */
package app.billing.flow

class ScreenDismissHandler(val owner: BillingAccountPresenter) : Function1<Unit, Any> {
    override fun invoke(it: Unit) = owner.clpService.getBillingAccountList(true).mapOnlyOkResponse()
}
