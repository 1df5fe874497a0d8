/*
 * Runs when an account is picked. It stores the account and its number on the view model, then
 * zips the notification customer info call with the alert percent call. The activity indicator
 * receives Unit before either call is subscribed. BatchGetNotificationCustomerInfoAndAlertPercent
 * runs in doFinally, however the stream ends, and each zipped pair goes to ReemitCustomerSettings.
 * The subscription is added to the shared disposable.
 */
package accountsearch

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.services.api.Bodys.GetNotificationCustomerInfoReq
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class CasSelectedAction(
    private val viewModel: NotificationSettingsViewModel,
    private val disposable: CompositeDisposable
) : (CasItem) -> Unit {
    override fun invoke(cas: CasItem) {
        viewModel.selectedAccount = cas
        // This must be set before the request body below, which reads it.
        viewModel.accountNumber = cas.ca.toString()
        val body =
            GetNotificationCustomerInfoReq(viewModel.accountNumber, cas.address)
        val apiService = viewModel.apiServiceV2
        // Errors of the customer info call are reported, only its values pass on
        val obs1 = RxUtils.valuesOnly(
            RxUtils.applySchedulers(apiService.getNotificationCustomerInfo(body))
                .materialize()
                .doOnNext(ErrorReporter(viewModel))
        )
        // The call gets an empty map, and any failure is replaced by CpPercentMap.empty, so this
        // side never errors the zip.
        val obs2 = RxUtils.applySchedulers(apiService.updateAlertPercent(mutableMapOf()))
            .onErrorReturn { CpPercentMap.empty }
        // Starting from a single Unit makes the indicator fire once before flatMap subscribes to
        // the zip.
        val obs = Observable.just(Unit)
            .doOnNext(viewModel.activityIndicator)
            .flatMap { Observables.zip(obs1, obs2) }
            .doFinally(BatchGetNotificationCustomerInfoAndAlertPercent(viewModel))
        RxUtils.addTo(
            obs.subscribeBy(onNext = ReemitCustomerSettings(viewModel, disposable)),
            disposable
        )
    }
}
