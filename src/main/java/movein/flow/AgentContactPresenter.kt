/*
 * Holds the router and user info service for the agent contact step; its Input's next-button
 * stream stays empty until assigned.
 */
package movein.flow

import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import io.reactivex.Observable

class AgentContactPresenter(
    val router: MainRouter,
    val userInfoServiceV2: UserInfoService2
) : ViewModelDispatcher() {

    data class Input(
        var nextBtnAction: Observable<out Any> = Observable.empty<AgentContactDetailData>()
    )


}
