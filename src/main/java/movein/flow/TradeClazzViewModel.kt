package movein.flow

import app.api.UserInfoService2
import app.navigation.MainRouter
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Observable

/**
 * The non-residential trade class step: once the trade codes are in the request, the flow goes on as
 * for residential premises - back to the summary (or the preferences being edited) when opened from there, else to the preferences.
 */
class TradeClazzViewModel(val router: MainRouter, val userInfoServiceV2: UserInfoService2) {
    class Input {
        /** Each Next tap, as the power type. */
        var nextBtnClick: Observable<String> = Observable.empty()
    }

    fun next(powerType: String) {
        val moveInRequest = userInfoServiceV2.moveInRequest
        if (moveInRequest.isFromSummary == true) {
            moveInRequest.isFromSummary = false
            if (moveInRequest.isEditMoveInDetail == true) {
                moveInRequest.isEditMoveInDetail = false
                router.navigateTo(MainRoute.SetYourPreferences(powerType))
            } else {
                router.navigateTo(MainRoute.MoveInSummary(powerType))
            }
        } else {
            router.navigateTo(MainRoute.SetYourPreferences(powerType))
        }
    }
}
