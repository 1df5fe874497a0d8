package app.moveout

import app.api.ClpApiService
import app.api.UserInfoService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subjects.ValueRelay
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckMoveInDateReq
import io.reactivex.Observable

/**
 * clpServiceV2 and activityIndicator are public for CheckMoveInDateAction's request and overlay.
 */
class TurnOffDateRouter(val router: MainRouter, val clpServiceV2: ClpApiService, val activityIndicator: ProgressOverlay, val userInfoServiceV2: UserInfoService) : ViewModelDispatcher() {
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
