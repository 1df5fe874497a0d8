/*
 * Holds the router and user-info service for the manual address screen, with an Input whose button
 * stream carries the entered FloorRoomStreet.
 */
package movein.flow

import com.belvavex.clp_revamp.language.LanguageStrings
import io.reactivex.Observable
import app.navigation.MainRouter
import app.api.UserInfoService2
import app.dorrinor.ViewModelDispatcher

class CantFindAddressViewModel(
    val router: MainRouter,
    val userInfoServiceV2: UserInfoService2,
) : ViewModelDispatcher() {
    /**
     * Read once at construction; on submit, refundType is compared to it to decide whether billing
     * fields are filled.
     */
    val label = LanguageStrings.getString(2131758603)

    data class Input(
        var cantFindAddressNextBtnClick: Observable<FloorRoomStreet>
            = Observable.empty<FloorRoomStreet>(),
    )
}
