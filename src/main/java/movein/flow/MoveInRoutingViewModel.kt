/*
 * Holds the router, the shared move-in view model and the user info service for routing, with an
 * Input whose next button stream of NewMeterOrRecInoutData is empty unless set.
 */
package movein.flow

import movein.MoveInViewModel

import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import io.reactivex.Observable

class MoveInRoutingViewModel(
    val router: MainRouter,
    val moveInViewModel: MoveInViewModel,
    val userInfoServiceV2: UserInfoService2
) : ViewModelDispatcher() {

    data class Input(
        var nextBtnAction: Observable<NewMeterOrRecInoutData> = Observable.empty()
    )
}
