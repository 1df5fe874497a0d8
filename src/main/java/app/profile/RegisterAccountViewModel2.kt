package app.profile

import M6.c_2
import M6.e
import api.ApiService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel
import io.reactivex.Observable

/**
 * Router, API service and overlay are public so the register lambdas can reach them.
 */
class RegisterAccountViewModel2(
    val router: MainRouter,
    val apiServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    /**
     * Every action defaults to an empty stream, so an unassigned one emits nothing.
     */
    data class Input(
        // 用户操作
        var actionClickBack: Observable<Unit> = Observable.empty(),
        var actionClickEdit: Observable<Unit> = Observable.empty(),
        var actionClickConfirmBtn: Observable<RegisterAccountModel> = Observable.empty()
    )

    data class Output(
        val confirmBtnEnable: c_2<Boolean>,
        val errorCode: e<String>
    )

    val output = Output(
        confirmBtnEnable = c_2.a(true),
        errorCode = e()
    )
}
