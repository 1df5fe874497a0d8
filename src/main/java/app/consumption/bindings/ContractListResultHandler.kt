/*
 * Receives the contract-list request's outcome. Kind 0 treats the value as a loaded list. Any
 * other kind treats it as a Throwable. On success it reveals the list section, shows a count label
 * and stores the list as both searchResults and contracts, so later searches filter the full set.
 * It then refreshes the adapter and empty state.
 */
package app.consumption.bindings

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.consumption.bindings.ContractListPart as PageVariantBinding
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionContractLandingScreen
import retrofit2.HttpException

internal class ContractListResultHandler(
    private val screen: ConsumptionContractLandingScreen,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The one-argument form selects kind 0, the success path.
     */
    constructor(screen: ConsumptionContractLandingScreen) : this(screen, 0)

    override fun invoke(resource: Any?) {
        when (kind) {
            0 -> {
                val contracts = resource as List<*>
                val screenRef = screen

                ((screenRef.binding.d_3 as PageVariantBinding).rootLayout as ConstraintLayout).visibility = View.VISIBLE
                ((screenRef.binding.d_3 as PageVariantBinding).buttonView as TextView).text =
                    screenRef.resources.getString(2131760247) +
                        " " + contracts.size

                // If the cast yields null, both searchResults and contracts become null and
                // updateEmptyState still runs.
                val filtered = (contracts as? List<com.belvavex.clp_revamp.modules.consumption.models.ContractListModel>)
                    ?.toMutableList()
                screenRef.searchResults = filtered
                screenRef.contracts = filtered
                if (!screenRef.contracts.isNullOrEmpty()) {
                    screenRef.contractAdapter?.let {
                        it.items = screenRef.contracts ?: emptyList()
                        it.notifyDataSetChanged()
                    }
                }
                screenRef.updateEmptyState()
            }
            else -> {
                val error = resource as Throwable
                // Only an HttpException whose status matches ErrorCode.GatewayTimeout is passed to
                // the error handler. All other failures are dropped here.
                if (error is HttpException &&
                    error.code() == ErrorCode.GatewayTimeout.code.toInt()
                ) {
                    (screen.errorHandler.value as ClpErrorHandler).handleError(error)
                }
            }
        }
    }
}
