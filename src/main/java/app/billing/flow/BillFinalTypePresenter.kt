/*
 * Maps a final-type string from the bill flow to a navigation step on the router. When the flow
 * came from the profile, it reads the auto-pay request held by the user info service. Unrecognised
 * types record an error state and pop the current page through errorRetry. Output holds an error
 * relay of code and message pairs and two behavior relays.
 */
package app.billing.flow

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.common.screen.SelectAccountType
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class BillFinalTypePresenter(
    val userInfoService: UserInfoService2,
    private val clpServiceV2: ApiService,
    val router: MainRouter,
    activityIndicator: ProgressOverlay,
): ViewModelDispatcher() {
    val output = Output(
        errors = PublishRelay.create(),
        triggerEvent = BehaviorRelay.create(),
        showErrorHandler = BehaviorRelay.create(),
    )

    /**
     * Payment-extended and auto-pay both pop to the home route with the electricity bill view for
     * caNumber and bannerCategory on top; only the profile case reads userInfoService.
     */
    fun navigateByFinalType(finalType: String, caNumber: String, bannerCategory: String) {
        when (finalType) {
            "bill_final_type_payment_extended" -> {
                router.navigateTo(MainRoute.PopToOrtHome(MainRoute.ElecBillView(caNumber, bannerCategory)))
            }
            "bill_final_type_auto_pay" -> {
                router.navigateTo(MainRoute.PopToOrtHome(MainRoute.ElecBillView(caNumber, bannerCategory)))
            }
            "bill_final_type_auto_pay_from_profile" -> {
                // When the profile auto-pay flow was selecting an account, go back to the
                // select-account route with the stored CA list JSON; otherwise open the profile.
                if (userInfoService.autoPayRequest.profileAutoPaySelectAccount)
                    router.popTo(
                        MainRoute.SelectAccount(
                            accountListString = userInfoService.autoPayRequest.tempCaListJsonString,
                            type = SelectAccountType.AutoPaySelectAccount
                        )
                    )
                else router.navigateTo(MainRoute.Profile())
            }
            else -> {
                // Any other value, including an empty string, sets errorState to 1 before popping
                // one route.
                userInfoService.errorState = 1
                errorRetry(router = router)
            }
        }
    }

    data class Input(
        var clickCloseBtn: Observable<Triple<String, String, String>> = Observable.empty(),
        var visitSupportCentreClick: Observable<Unit> = Observable.empty(),
        var helpSupportTariffsAction: Observable<Unit> = Observable.empty(),
        var subsidySupportAction: Observable<Unit> = Observable.empty(),
        var openOrCloseElectricityAction: Observable<Unit> = Observable.empty(),
        var clickSetupAutoPayAction: Observable<Triple<String, String, String>> = Observable.empty()
    )

    data class Output(
        val errors: PublishRelay<Pair<String, String>>,
        val triggerEvent: BehaviorRelay<Any>,
        val showErrorHandler: BehaviorRelay<Any>

    )
}

/** An unknown final type: leave the page (errorState tells the page below what went wrong). */
internal fun errorRetry(router: MainRouter) = router.navigateTo(MainRoute.Pop())
