/*
 * Fills the toolbar account selector whenever the account list changes. With several accounts it
 * shows a spinner wired to ContractAccountSelectedHandler. With exactly one it hides the spinner,
 * shows text views instead and selects that account directly. It finishes by deriving rateCode and
 * the ca value for the category icon and title.
 */
package app.consumption.bindings

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionContractLandingScreen
import app.ui.binding.ToolbarBinding
import com.skydoves.powerspinner.PowerSpinnerView
import kotlin.Pair
import kotlin.math.max

internal class ContractListUpdateHandler(
    private val screen: ConsumptionContractLandingScreen,
) : (List<BillingAccountModel>) -> Unit {

    override fun invoke(accounts: List<BillingAccountModel>) {
        // An empty list only makes the toolbar layout visible and returns, leaving the spinner and
        // rateCode unchanged.
        val lang = accounts.ifEmpty { null } ?: run {
            ((screen.binding.e as ToolbarBinding).b as LinearLayout).visibility = View.VISIBLE
            return
        }

        ((screen.binding.e as ToolbarBinding).b as LinearLayout).visibility = View.VISIBLE

        // Pre-select the spinner index matching the screen's ca number
        screen.caNumber.ifEmpty { null }?.let { ca ->
            lang
                .filter { it.ca == ca }
                .firstOrNull()
                ?.let { screen.contractViewModel.selectedIndex.value = lang.indexOf(it) }
        }

        val accountItems = lang.map { it.address }
        val spinner = (screen.binding.e as ToolbarBinding).c as PowerSpinnerView

        spinner.setItems(accountItems)
        spinner.setOnSpinnerItemSelectedListener(
            ContractAccountSelectedHandler(screen, lang)
        )

        // A stored selection of -1 means none was made. In that case index 0 is chosen only when
        // the screen has no caNumber.
        if (screen.contractViewModel.selectedIndex.value != -1) {
            spinner.i(screen.contractViewModel.selectedIndex.value)
        } else if (screen.caNumber.isEmpty()) {
            spinner.i(0)
        }

        ((screen.binding.e as ToolbarBinding).c as PowerSpinnerView).visibility = if (accountItems.size == 1) View.GONE else View.VISIBLE
        ((screen.binding.e as ToolbarBinding).d_3 as TextView).visibility = if (accountItems.size == 1) View.VISIBLE else View.GONE
        ((screen.binding.e as ToolbarBinding).e as TextView).visibility = if (accountItems.size == 1) View.VISIBLE else View.GONE

        // A single account skips the spinner, so it is pushed to the view model here instead.
        if (accountItems.size == 1) {
            screen.contractViewModel.accountSelect.relay.accept(Pair(accounts[0], false))
            screen.contractViewModel.selectedIndex.value = 0
        }

        // Clamps -1 to 0. With no selection and accounts [A, B], index 0 is used and rateCode
        // comes from A.
        val selectedIdx = max(screen.contractViewModel.selectedIndex.value, 0)
        ((screen.binding.e as ToolbarBinding).e as TextView).text = if (lang.isEmpty()) "" else accounts[0].address
        // The screen's caNumber takes priority. Without it, the first account's ca is used.
        val ca = if (screen.caNumber.isEmpty()) {
            if (accounts.isEmpty()) "" else accounts[0].ca
        } else {
            if (accounts.isEmpty()) "" else screen.caNumber
        }
        screen.rateCode = accounts[selectedIdx].bannerCategory?.uppercase()?.trim() ?: "RT"
        setIconAndTitleByCategory((screen.binding.e as ToolbarBinding).d_3 as TextView, screen.rateCode, ca)
    }
}
