/*
 * Holds the services and router that the billing screen uses, and exposes two event relays as its
 * output. Both relays are PublishRelays, which pass values only to current subscribers, never
 * replay and never terminate.
 */
package app.action

import app.analytics.StyleUtils
import api.ApiService
import app.api.UserInfoService2
import app.token.TokenService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor

class BillingViewModel(
    val userInfoService: UserInfoService2,
    val router: MainRouter,
    val clpCommonInteraction: ClpCommonInteractor,
    val clpServiceV2: ApiService,
    val tokenService: TokenService
) : ViewModelDispatcher() {

    var byWhere = ""

    /**
     * Both relays come from the same factory call with the same argument, so they differ only in
     * which field holds them.
     */
    val outputs = Output(
        showVelvivelEcoFunSelectAccountView = StyleUtils.UiHelpers.newUnitRelay("create(...)"),
        triggerFetchSSOToken = StyleUtils.UiHelpers.newUnitRelay("create(...)")
    )


    data class Output(
        val showVelvivelEcoFunSelectAccountView: com.jakewharton.rxrelay2.PublishRelay<Any>,
        val triggerFetchSSOToken: com.jakewharton.rxrelay2.PublishRelay<Any>
    )

}
