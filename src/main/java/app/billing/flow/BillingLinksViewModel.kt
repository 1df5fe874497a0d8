/*
 * Holds the billing links screen's click streams as replaceable Input vars, and a back-button
 * String relay in Output.
 */
package app.billing.flow

import com.jakewharton.rxrelay2.PublishRelay
import app.analytics.UiHelpers
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import io.reactivex.Observable

class BillingLinksViewModel(val router: MainRouter) : ViewModelDispatcher() {
    /**
     * Every stream defaults to Observable.empty(), so an unassigned link emits nothing and
     * completes at once.
     */
    data class Input(
        var clickBillsLink: Observable<Unit> = Observable.empty(),
        var clickSubsidyLink: Observable<Unit> = Observable.empty(),
        var clickOpenAndCloseElectricityLink: Observable<Unit> = Observable.empty(),
        var clickHelpLink: Observable<Unit> = Observable.empty(),
        var clickBackBtn: Observable<Unit> = Observable.empty()
    )

    data class Output(
        val backBtnEnable: PublishRelay<String>
    )

    init {
        Output(
            backBtnEnable = UiHelpers.newStringRelay<String>("create(...)")
        )
    }
}
