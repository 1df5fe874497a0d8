/*
 * Holds the router and user-info service that MoveOutConfirmAction uses; Input's confirm-click
 * stream defaults to empty, so an unset Input emits nothing.
 */
package app.moveout

import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import com.belvavex.clp_revamp.modules.moveout.models.AlraVoConfirmClickModule
import io.reactivex.Observable

class MoveOutConfirmRouter(val router: MainRouter, val userInfoServiceV2: UserInfoService2) : ViewModelDispatcher() {
    data class Input(
            var alraVoConfirmClickAction: Observable<AlraVoConfirmClickModule> = Observable.empty())
}
