/*
 * Handles the contract landing screen's clicks, with the action code choosing the branch. Codes 1
 * and 2 cycle sortMode and re-sort. Any code above 2 filters the cached search results by the
 * typed text.
 */
package app.consumption.bindings

import android.view.View
import android.widget.EditText
import app.consumption.bindings.ContractListPart as PageVariantBinding
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionContractLandingScreen

internal class ContractLandingClickListener(
    private val screen: ConsumptionContractLandingScreen,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> screen.navigateBackTo(screen.screenKey)
            1 -> {
                // Action 1 toggles between modes 1 and 2. From mode 3 or 4 it resets to 1, and
                // unknown modes stay unchanged.
                screen.sortMode = when (screen.sortMode) {
                    1 -> 2
                    2, 3, 4 -> 1
                    else -> screen.sortMode
                }
                screen.sortContracts()
            }
            2 -> {
                // Action 2 toggles between modes 3 and 4. From mode 1 or 2 it jumps to 3.
                screen.sortMode = when (screen.sortMode) {
                    1, 2 -> 3
                    3 -> 4
                    4 -> 3
                    else -> screen.sortMode
                }
                screen.sortContracts()
            }
            else -> {
                val query = ((screen.binding.d_3 as PageVariantBinding).contentView as EditText)
                    .text.toString()
                // An empty query keeps every contract whose contractNumber is non-null, because
                // contains("") is true.
                screen.contracts = screen.searchResults
                    ?.filter { it.contractNumber?.toString()?.contains(query) == true }
                    ?.toMutableList()
                // When nothing matches, the adapter keeps showing its previous items. Only
                // updateEmptyState runs.
                if (!screen.contracts.isNullOrEmpty()) {
                    screen.contractAdapter?.let {
                        it.items = screen.contracts ?: emptyList()
                        it.notifyDataSetChanged()
                    }
                }
                screen.updateEmptyState()
            }
        }
    }
}
