/*
 * Holds the router and user info service for the identity step; its Input carries a next-button
 * stream of a string, a flag and identity status, and a second click stream, both empty by
 * default.
 */
package movein.flow

import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import io.reactivex.Observable
import kotlin.Triple

class IdentityPresenter (
    val router: MainRouter,
    val userInfoService: UserInfoService2
) : ViewModelDispatcher() {

    data class Input(
        var nextBtnClick: Observable<Triple<String, Boolean, IdentityStatusData>> = Observable.empty(),
        var insteadClick: Observable<Unit> = Observable.empty()
    )
}
