/*
 * Exposes the router, user-info service, a fixed step and an output relay that screen handlers
 * such as PopToHomeOnClick act through.
 */
package app.billing.flow

import app.relay.EventRelay
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import io.reactivex.Observable

class BackButtonViewModel (val userInfoService: UserInfoService2, val router: MainRouter) : ViewModelDispatcher() {

    /**
     * PopToHomeOnClick writes this value into inTouchStep before it navigates.
     */
    val step = 1
    val output = Output(
        EventRelay.create()
    )


    data class Input(
        var clickBackBtn: Observable<Unit> = Observable.empty()
    )

    data class Output(
        val getInTouchAction: EventRelay<String>
    )

}
