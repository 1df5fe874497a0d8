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
     * The default stream emits nothing until the view supplies its own.
     */
    data class Input(
        var nextBtnAction: Observable<ClientProfileDetailData> = Observable.empty<ClientProfileDetailData>(),
    )
}
