/*
 * Holds the router and user info service that the move-in route actions read, a static check for
 * move-out type strings, and a bundle of click streams for the screen.
 */
package movein.flow

import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import io.reactivex.Observable

class MoveInCoordinator(val router: MainRouter, val userInfoServiceV2: UserInfoService2) : ViewModelDispatcher() {

    companion object {
        @JvmStatic
        fun isMoveOutType(type: String): Boolean {
            // This is an exact, case-sensitive match against eight names, so any other string,
            // including an empty one, gives false.
            with (type) {
                return this == "MoveOutCheque" ||
                        this == "MoveOutChequeEmail" ||
                        this == "MoveOutChequesPost" ||
                        this == "MoveOutEFTEmail" ||
                        this == "MoveOutEFTPost" ||
                        this == "MoveOutTDEmail" ||
                        this == "MoveOutTDEmailStand" ||
                        this == "MoveOutTDPost"
            }
        }
    }

    /**
     * Every stream defaults to Observable.empty(), so an unset click never emits; six fields are
     * var and can be swapped later, while uploadDocumentBtnClick can only be set through the
     * constructor.
     */
    data class Input(
        var backToHomeBtnClick: Observable<Unit> = Observable.empty(),
        var takePicBtnClick: Observable<Unit> = Observable.empty(),
        var firstBillTvClick: Observable<Unit> = Observable.empty(),
        var activationTvClick: Observable<Unit> = Observable.empty(),
        var depositAmountClick: Observable<Unit> = Observable.empty(),
        var visitSupportCentreClick: Observable<Unit> = Observable.empty(),
        val uploadDocumentBtnClick: Observable<Unit> = Observable.empty()
    )

}
