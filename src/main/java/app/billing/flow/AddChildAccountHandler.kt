/*
 * Handles an add-child-account request. It casts the input to AccountRequest and splits its
 * accounts with AccountFilterViewModel.filterAccounts. It then either reports the missing accounts
 * or sends an add call whose result drives the activity indicator, ErrorCodeHandler4 and
 * AddChildResponseHandler. The subscription goes into the passed CompositeDisposable, so clearing
 * that container ends it.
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

internal class AddChildAccountHandler(
    private val viewModel: AccountFilterViewModel,
    private val disposables: CompositeDisposable,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The unchecked cast throws ClassCastException for null or for any value that is not an
        // AccountRequest.
        val request = value as AccountRequest
        // Inactive requests are dropped without output.
        if (request.active) {
            val (caList, noAccountList, hasAccount) = AccountFilterViewModel.filterAccounts(request)
            if (!hasAccount) {
                viewModel.output.validationError.accept(noAccountList)
            } else if (caList.isNotEmpty()) {
                val body = Bodys.AddChildAccountReq(
                    request.ca,
                    request.contactName,
                    request.contactPhone.replace("+", ""),
                    request.remark,
                    caList,
                )
                // materialize wraps the call's outcome, a failure included, in Notification items,
                // so ErrorCodeHandler4 (branch 0) sees errors. The indicator consumers run with 0
                // before the call and 1 after it.
                Observable.just(1)
                    .doOnNext(ActionConsumer(viewModel.activityIndicator, 0))
                    .flatMap { viewModel.clpServiceV2.addChildAccount(body).materialize() }
                    .doOnNext(ActionConsumer(viewModel.activityIndicator, 1))
                    .doOnNext(ErrorCodeHandler4(viewModel, 0))
                    .elements()
                    .applySchedulers()
                    .subscribeBy(
                        onNext = AddChildResponseHandler(viewModel),
                    )
                    .disposedBy(disposables)
            }
        }
    }
}
