/*
 * Handles taps in the electricity bill screen, with the constructor index choosing the action.
 * Index 0 sends two analytics events and pops the router. Index 1 navigates to the consumption
 * contract landing with the screen's contract data. Index 2, index 3 and any other value each send
 * a billing event and toggle one bill detail section.
 */
package app.home.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.BillingEventSender
import analytics.event.BackPageEvent
import analytics.event.Tracking

class BillSectionClickListener(
    private val screen: ElecBillScreen,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val index = this.index
        val path = screen
        when (index) {
            0 -> {
                BillingEventSender.sendEvent("9RZV86")
                Tracking.track(BackPageEvent("payment", "bwH2e3", "payment_landing_details"))
                path.router.pop()
            }
            1 -> {
                path.router.navigateTo(MainRoute.ConsumptionContractLanding(path.consumptionContractData))
            }
            2 -> {
                BillingEventSender.sendEvent("JQEE55")
                // Visibility 0 is View.VISIBLE, so the toggle receives true when the energy charge
                // section is currently shown.
                val isContentVisible = path.billItemBinding.billDetails.energyChargeContentCl.visibility == 0
                path.toggleEnergyChargeContent(isContentVisible)
            }
            3 -> {
                BillingEventSender.sendEvent("OU2MZL")
                val isContentVisible = path.billItemBinding.billDetails.fuelCostDetailCl.visibility == 0
                path.toggleFuelCostDetail(isContentVisible)
            }
            else -> {
                // Every index other than 0 to 3, negatives included, lands here.
                BillingEventSender.sendEvent("2EMEC8")
                val isContentVisible = path.billItemBinding.billDetails.otherContentCl.visibility == 0
                path.toggleOtherContent(isContentVisible)
            }
        }
    }
}
