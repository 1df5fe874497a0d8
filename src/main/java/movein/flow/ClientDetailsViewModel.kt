/*
 * Carries the router and user-info service for the client details step; the Input next-button
 * stream stays empty until it is bound.
 */
package movein.flow

import io.reactivex.Observable
import app.navigation.MainRouter
import app.api.UserInfoService2
import app.dorrinor.ViewModelDispatcher

internal class ClientDetailsViewModel(
    val router: MainRouter,
    val userInfoServiceV2: UserInfoService2,
) : ViewModelDispatcher() {
    /**
     * Alias that returns the same object as userInfoServiceV2.
     */
    val userInfoService: UserInfoService2 get() = userInfoServiceV2
    data class Input(
        var nextBtnAction: Observable<out Any> = Observable.empty<ClientProfileDetailData>(),
    )
}
