/*
 * Holds the bill extension screen's router, API service and progress overlay, together with its
 * streams. Input carries the submit clicks. Output carries the relays that handlers push results
 * onto. NotificationHandler drives activityIndicator, and BillExtensionSubmitHandler takes this
 * model as its owner.
 */
package app.billing.flow

import com.jakewharton.rxrelay2.PublishRelay
import com.belvavex.clp_revamp.modules.billing.models.RequestForBillExtensionModel
import app.analytics.UiHelpers
import app.api.UserInfoService2
import api.ApiService
import app.navigation.MainRouter
import app.subscriptions.ProgressOverlay
import app.dorrinor.ViewModelDispatcher
import io.reactivex.Observable

class BillExtensionViewModel(
    userInfoService: UserInfoService2,
    val router: MainRouter,
    val clpServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    val output: Output = Output(
            UiHelpers.newUnitRelay("create(...)"),
            UiHelpers.newStringRelay("create(...)"),
            UiHelpers.newStringRelay("create(...)")
        )

    /**
     * The default is an empty stream, so nothing is submitted until the screen assigns a real
     * click stream.
     */
    data class Input(var clickSubmitBtn: Observable<RequestForBillExtensionModel> = Observable.empty())

    /**
     * errors, showErrorHandler and dataSource come from the constructor, while code, data and
     * errorCode are new per instance. A PublishRelay keeps no last value, so subscribers see only
     * later emissions.
     */
    data class Output(val errors: PublishRelay<Any>, val showErrorHandler: PublishRelay<Any>, val dataSource: PublishRelay<Any>)
    {
        /** The extension date the screen shows and submits (what ExtensionDateResponseHandler puts on data). */
        val submitResult get() = data
        val code: PublishRelay<Any> = PublishRelay.create()
        val data: PublishRelay<Any> = PublishRelay.create()
        val errorCode: PublishRelay<Any> = PublishRelay.create()
    }
}
