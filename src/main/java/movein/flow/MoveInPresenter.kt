/*
 * Holds the move-in router, progress overlay, API, user info service and view model, plus two
 * output relays. Actions such as NextButtonAction, SelectAddressAction and HistoryModelConsumer
 * reach all of these through the presenter. They read and change userInfoService.moveInRequest,
 * then either emit on a relay or navigate with the router.
 */
package movein.flow

import movein.MoveInViewModel

import com.jakewharton.rxrelay2.PublishRelay
import app.dorrinor.ViewModelDispatcher
import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryNewModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Observable
import app.navigation.MainRouter
import app.subscriptions.ProgressOverlay
import api.ApiService
import app.api.UserInfoService2

class MoveInPresenter(
    val router: MainRouter,
    val activityIndicator: ProgressOverlay,
    val clpService: ApiService,
    val userInfoService: UserInfoService2,
    val moveInViewModel: MoveInViewModel
) : ViewModelDispatcher() {

    /**
     * Both button streams default to Observable.empty(), so a button that is never assigned emits
     * nothing.
     */
    data class Input(
        var nextBtnAction: Observable<Unit> = Observable.empty(),
        var editBtnAction: Observable<Unit> = Observable.empty()
    )

    data class Output(
        val moveInHistoryDate: PublishRelay<MoveInHistoryNewModel>,
        val isOpenInactiveConsumptionAlert: PublishRelay<Boolean>
    ) {
        // ConfirmAddressScreen's names: the application's history and whether the inactive consumption alert opens.
        val addressResult: PublishRelay<MoveInHistoryNewModel> get() = moveInHistoryDate
        val acceptResult: PublishRelay<Boolean> get() = isOpenInactiveConsumptionAlert
    }

    val output = Output(PublishRelay.create(), PublishRelay.create())

    /**
     * Clears isFromSummary before leaving, then opens preferences with moveFlowType, or "Normal"
     * when it is null; an empty string is passed as is.
     */
    fun routeToSetPreferences(userInfo: MoveInRequestModel) {
        userInfo.isFromSummary = false
        val type = userInfo.moveFlowType ?: "Normal"
        router.navigateTo(MainRoute.SetYourPreferences(type))
    }
}
