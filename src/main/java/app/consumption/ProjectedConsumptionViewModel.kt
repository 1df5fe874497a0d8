/*
 * Projected consumption view model holding the account API, with an Output type grouping four
 * ErrorRelay values, each created through UiHelpers.createRelay in init.
 */
package app.consumption

import app.analytics.UiHelpers
import app.api.AccountApi
import app.api.UserInfoService2
import app.relay.ErrorRelay
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay

// projected consumption view model
class ProjectedConsumptionViewModel(
    val apiService: AccountApi,
    userInfoService: UserInfoService2,
    router: MainRouter,
    activityIndicator: ProgressOverlay,
) : ViewModelDispatcher() {

    /**
     * Relays for projected consumption, first bill date, errors and card view visibility.
     */
    data class Output(
        val projectedConsumption: ErrorRelay<*>,
        val firstBillDate: ErrorRelay<*>,
        val errors: ErrorRelay<*>,
        val showCardView: ErrorRelay<*>
    )

    init {
        // The output is built but not kept
        Output(
            projectedConsumption = UiHelpers.createRelay("create(...)"),
            firstBillDate = UiHelpers.createRelay("create(...)"),
            errors = UiHelpers.createRelay("create(...)"),
            showCardView = UiHelpers.createRelay("create(...)")
        )
    }
}
