/*
 * Defines the stream contract for the change-bill-date screen. Input holds click observables, each
 * empty until the view assigns one. Output holds relays the view subscribes to. The router is a
 * public property that helpers such as ChangeBillDateLambda and PopLambda read through
 * owner.router.
 */
package app.billing.flow

import api.ApiService
import app.api.UserInfoService2
import app.relay.newStringRelay
import app.navigation.MainRouter
import app.relay.SignalRelay
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable

class ChangeBillDateViewModel(userInfoService: UserInfoService2, val router: MainRouter, val activityIndicator: ProgressOverlay, val clpServiceV2: ApiService) : ViewModelDispatcher() {
    val output = Output(newStringRelay("create(...)"), newStringRelay("create(...)"))

    data class Input(var clickBack: Observable<Unit> = Observable.empty(), var clickChangePreferredBillDateAction: Observable<Pair<String, String>> = Observable.empty(), var clickTerminateSelfSelectedBillDateAction: Observable<Pair<String, String>> = Observable.empty())
    {
        // These aliases read and replace the same backing Action properties, so assigning through
        // either name changes what the other returns; the same holds for the terminate pair.
        var clickChangePreferredBillDate: Observable<Pair<String, String>>
            get() = clickChangePreferredBillDateAction
            set(value) { clickChangePreferredBillDateAction = value }
        var clickTerminateSelfSelectedBillDate: Observable<Pair<String, String>>
            get() = clickTerminateSelfSelectedBillDateAction
            set(value) { clickTerminateSelfSelectedBillDateAction = value }
    }

    /**
     * The constructor relays take part in equals and copy. onSuccess and onError are built in the
     * body, so they do not. updateBillDate returns the very same relay as onSuccess.
     */
    data class Output(val showErrorHandler: SignalRelay<Any>, val billingData: SignalRelay<Any>)
    {
        val onSuccess: SignalRelay<Any> = newStringRelay("create(...)")
        val onError: SignalRelay<Any> = newStringRelay("create(...)")
        /** The bill date the request returned, which the screen shows. */
        val updateBillDate get() = onSuccess
    }
}
