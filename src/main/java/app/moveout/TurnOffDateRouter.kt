package app.moveout

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.relay.ValueRelay
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckMoveInDateReq
import io.reactivex.Observable

/**
 * clpServiceV2 and activityIndicator are public for CheckMoveInDateAction's request and overlay.
 */
class TurnOffDateRouter(val router: MainRouter, val clpServiceV2: ApiService, val activityIndicator: ProgressOverlay, val userInfoServiceV2: UserInfoService2) : ViewModelDispatcher() {
    data class Input(
            var turnOffDateNextClick: Observable<CheckMoveInDateReq> = Observable.empty())


    data class OutPut (
            val checkDateStatus: ValueRelay<String>
    )

    /**
     * One relay shared by every check; subscribers get the strings "true" or "false", not
     * booleans.
     */
    val output = OutPut(checkDateStatus = ValueRelay.create())
}
