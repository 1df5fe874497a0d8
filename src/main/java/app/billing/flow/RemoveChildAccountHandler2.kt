/*
 * Handles a remove-child-account request given as a pair of an active flag and an AccountRequest.
 * It splits the accounts with AccountFilterViewModel.filterAccounts, then either reports missing
 * accounts or sends a remove call. The result drives the indicator, ErrorCodeHandler4 (branch 2)
 * and RemoveChildAccountHandler. The subscription is added to the passed CompositeDisposable.
 */
package app.billing.flow

import app.dorrinor.ActionConsumer
import app.rx.applySchedulers
import app.rx.elements
import io.reactivex.rxkotlin.addTo as disposedBy
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

internal class RemoveChildAccountHandler2(
    private val viewModel: AccountFilterViewModel,
    private val disposables: CompositeDisposable,
) : (Pair<*, *>) -> Unit {

    override fun invoke(pair: Pair<*, *>) {
        // Throws if first is not a Boolean; second is only cast when the flag is true.
        val isActive = pair.first as Boolean
        if (isActive) {
            val request = pair.second as AccountRequest
            val (caList, noAccountList, hasAccount) = AccountFilterViewModel.filterAccounts(request)
            if (!hasAccount) {
                // Missing accounts are pushed as a validation error and no call is made.
                viewModel.output.validationError.accept(noAccountList)
            } else {
                // Unlike the add handler, this call is sent even when caList is empty, and the
                // phone number keeps its plus sign.
                val body = Bodys.RemoveChildAccountReq(
                    request.ca,
                    caList,
                    request.contactName,
                    request.contactPhone,
                )
                // materialize keeps a failed call as an error Notification, so ErrorCodeHandler4
                // receives it. The indicator consumers run with 0 before the call and 1 after it.
                Observable.just(1)
                    .doOnNext(ActionConsumer(viewModel.activityIndicator, 0))
                    .flatMap { viewModel.clpServiceV2.removeChildAccount(body).materialize() }
                    .doOnNext(ActionConsumer(viewModel.activityIndicator, 1))
                    .doOnNext(ErrorCodeHandler4(viewModel, 2))
                    .elements()
                    .applySchedulers()
                    .subscribeBy(
                        onNext = RemoveChildAccountHandler(viewModel),
                    )
                    .disposedBy(disposables)
            }
        }
    }
}
