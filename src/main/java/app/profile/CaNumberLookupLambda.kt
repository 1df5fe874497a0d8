/*
 * Fetches outstanding-balance info for a CA number and feeds its first bill date into the
 * e-billing view model's state. The CA item's details and the owner id are read synchronously
 * first. Then a one-item stream acquires the progress overlay, runs SubmitChangeRequestAction,
 * releases the overlay and forwards any error notification to errorRelay. Finally it hands
 * response values to ExtractFirstBillDateLambda.
 */
package app.profile

import app.rx.applySchedulers
import rx.disposeWith
import io.reactivex.Observable
import io.reactivex.Notification
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.api.UserInfoService2
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.billing.models.BillingOutstandingBalanceInfoWithCaResponse
import io.reactivex.disposables.CompositeDisposable

class CaNumberLookupLambda(
        val presenter: EbillingViewModel,
        val disposables: CompositeDisposable) : (String) -> Unit {
    override fun invoke(caNumber: String) {
        // Look up the CA item's type, status and group flag
        var caType = ""
        var status = ""
        var isGroup = false
        // When findCasItem returns null the request still goes out, with empty type and status and
        // isGroup false. A found item with a null status or group flag falls back the same way.
        presenter.userInfoService.findCasItem(caNumber)?.let {
            caType = it.type
            status = it.status.orEmpty()
            isGroup = it.isGroup ?: false
        }
        val ownerId = presenter.userInfoService.getOwnerId()

        val activityIndicator = presenter.activityIndicator
        // Each doOnNext runs once per emitted notification, so the overlay is released for error
        // notifications as well as values. The subscription joins disposables, so clearing that
        // composite cancels an in-flight lookup.
        Observable.just(caNumber)
                .doOnNext(activityIndicator.startLoadingAction())
                .flatMap(
                        SubmitChangeRequestAction(
                                presenter,
                                caNumber,
                                caType,
                                status,
                                isGroup,
                                ownerId))
                .doOnNext(activityIndicator.disableLoadingAction())
                .doOnNext(ForwardErrorToSubjectLambda(presenter))
                .applySchedulers()
                .subscribe(ExtractFirstBillDateLambda(presenter))
                .disposeWith(disposables)
    }
}

// The account type the balance request sends as user type.
private fun UserInfoService2.getOwnerId(): String = profileData?.customFields?.accountType.orEmpty()

/**
 * The acquire here is paired with the release in disableLoadingAction further down the same chain.
 */
private fun ProgressOverlay.startLoadingAction() = Consumer<Any> { acquire() }

private fun ProgressOverlay.disableLoadingAction() = Consumer<Any> { release() }

// Values go on to the handler; error notifications went to ForwardErrorToSubjectLambda before.
private fun Observable<Notification<BillingOutstandingBalanceInfoWithCaResponse>>.subscribe(handler: ExtractFirstBillDateLambda): Disposable =
    subscribe { notification -> notification.value?.let { handler(it) } }
