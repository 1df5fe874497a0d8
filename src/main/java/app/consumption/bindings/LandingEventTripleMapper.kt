/*
 * Maps any lifecycle event to the landing screen's history view model, savings view model and
 * caNumber.
 */
package app.consumption.bindings

import androidx.lifecycle.Lifecycle
import app.consumption.ConsumptionHistoryViewModel
import app.consumption.SavingViewModel as LoginRequestData
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen

internal class LandingEventTripleMapper(
    private val screen: ConsumptionLandingScreen,
) : (Lifecycle.Event) -> Triple<ConsumptionHistoryViewModel, LoginRequestData?, String?> {

    /**
     * The event itself is ignored, and the delegate's value is read on each call, so later
     * emissions reflect its current state.
     */
    override fun invoke(event: Lifecycle.Event): Triple<ConsumptionHistoryViewModel, LoginRequestData?, String?> =
        Triple(
            screen.historyViewModel,
            screen.savingsViewModelDelegate.value,
            screen.caNumber,
        )
}
