/*
 * Handles a click on the consumption landing screen in one of two ways, chosen by actionType. A
 * value of 0 pushes the contract landing screen. Any other value navigates to the terms download
 * route, built from the view model's current download mode and selected account number.
 */
package app.consumption.bindings

import android.view.View
import app.consumption.bindings.ScreenTransactions
import com.belvavex.clp_revamp.modules.billing.models.TncDownloadModel
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionContractLandingScreen
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ConsumptionActionClickListener(
    private val screen: ConsumptionLandingScreen,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (actionType == 0) {
            screen.push(ScreenTransactions.create(ConsumptionContractLandingScreen()))
        } else {
            // A missing mode or account number becomes an empty string, and the navigation still
            // goes ahead.
            screen.router.navigate(
                MainRoute.TncDownload(
                    TncDownloadModel(
                        "tnc_download_consumption", screen.consumptionViewModel.output.downloadOption.value.get()
                            ?.mode ?: "", screen.consumptionViewModel.output.selectedAccount.value.get()?.first?.ca ?: ""
                    )
                )
            )
        }
    }
}
