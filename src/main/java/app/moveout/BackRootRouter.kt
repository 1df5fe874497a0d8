package app.moveout

import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import io.reactivex.Observable

class BackRootRouter(val router: MainRouter, userInfoServiceV2: UserInfoService2) : ViewModelDispatcher() {
    /**
     * Defaults to an empty stream, so an unassigned input never emits.
     */
    data class Input(var backRootActon :Observable<Unit> = Observable.empty())

}
