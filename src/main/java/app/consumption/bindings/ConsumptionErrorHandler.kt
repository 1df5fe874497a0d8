/*
 * Reacts to a failure on the consumption screen. A gateway-timeout HTTP error goes to the shared
 * error handler. Any other error stops the loading state, sets the AMI type relay to the
 * not-enough-data model, and pushes a date-range request for the current account.
 */
package app.consumption.bindings

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionAMITypeModel
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen
import retrofit2.HttpException

class ConsumptionErrorHandler(
    private val screen: ConsumptionLandingScreen,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val error = value as Throwable
        // Only an HttpException whose status equals the GatewayTimeout code takes this branch.
        // Other HTTP codes use the fallback.
        if (error is HttpException && error.code() == ErrorCode.GatewayTimeout.code.toInt()) {
            (screen.errorHandlerDelegate.value as ClpErrorHandler).handleError(error)
        } else {
            screen.consumptionViewModel.relays.loadingRelay.accept(false)
            screen.consumptionViewModel.relays.amiTypeRelay.accept(
                ConsumptionAMITypeModel("non_ami_not_enough_data", ""),
            )
            // With no current pair, the ca sent below is null.
            val currentPair = screen.consumptionViewModel.relays.accountState.current.get() as Pair<*, *>?
            screen.historyViewModel.relays.dateRangeRelay.accept(
                Pair((currentPair?.first as BillingAccountModel?)?.ca, false),
            )
        }
    }
}
