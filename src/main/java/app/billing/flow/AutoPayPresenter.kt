/*
 * Presenter for the auto-pay screen that keeps the API service, user info service and router where
 * handlers such as AutoPayConfirmHandler reach them. It also turns ID type indexes into request
 * labels. It declares an input stream of form-and-string pairs and wraps two private relays in its
 * public output bindings.
 */
package app.billing.flow

import app.analytics.UiHelpers
import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import com.jakewharton.rxrelay2.PublishRelay
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable

class AutoPayPresenter(
val clpService: ApiService, val userInfoService: UserInfoService2, val router: MainRouter,
activityIndicator: ProgressOverlay):ViewModelDispatcher(){


    var index = 0
    var accountTypeIndex = 0
    data class Output
            (
            val bankInfo: PublishRelay<Any>,
            val filterTransactionType: PublishRelay<Any>
            )

    /**
     * nextAction defaults to an empty observable, so nothing is emitted until a real stream is
     * assigned.
     */
    data class Input
        (
        var nextAction: Observable<Pair<AutoPayForm,String>> = Observable.empty()
        )

    companion object {
        // Maps the selected ID type index to the label sent with the auto-pay request
        fun idTypeLabel(idType:Int) = when (idType) {
            0 -> "HKID"
            1 -> "Passport"
            2 -> "Other"
            3 -> "B"
            4 -> "C"
            else -> ""
        }
    }

    private val _tsCondOutBankInfo = UiHelpers.newUnitRelay<Any>("create(...)")
    private val _tsCondOutFilterTransactionType = UiHelpers.newStringRelay<Any>("create(...)")


    /**
     * Holds the same relay instances as the private fields, so values pushed to those relays reach
     * subscribers of bindings.
     */
    val bindings = Output(
        _tsCondOutBankInfo,
        _tsCondOutFilterTransactionType
    )
}
