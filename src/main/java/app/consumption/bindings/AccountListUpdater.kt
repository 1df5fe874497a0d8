/*
 * Configures the account picker of the consumption landing screen each time a billing account list
 * arrives. A non-empty list stores a preselected index in the consumption view model and fills the
 * spinner with addresses. It then reads that index back to choose the spinner item and the rate
 * type, so preselection has to run first. An empty list hides the chart, promo and subtitle
 * sections.
 */
package app.consumption.bindings

import android.view.View
import androidx.core.view.isVisible
import app.ui.listeners.SpinnerSelectionHandler
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen

class AccountListUpdater(
  private val screen: ConsumptionLandingScreen,
): Function1<List<BillingAccountModel>?, Unit> {
  override fun invoke(it: List<BillingAccountModel>?) {
    // A null list throws here through !!, so callers must always pass a list, even if it is empty.
    if (it!!.isNotEmpty()) {
      screen.binding.spinner.b.visibility = View.VISIBLE
      screen.binding.subtitle.root.visibility = View.VISIBLE
      screen.binding.subtitle.button.isEnabled = true
      // Preselect the account whose CA number was handed to the screen
      screen.caNumber.ifEmpty { null }?.let { caNumber ->
        it.filter { account -> account.ca == caNumber }.ifEmpty { null }?.let { matches ->
          screen.getConsumptionViewModel().selection.index = it.indexOf(matches[0])
        }
      }
      it
        .map(BillingAccountModel::address)
        .also(screen.binding.spinner.c::setItems)
        .also { _ ->
          screen.binding.spinner.c.setOnSpinnerItemSelectedListener(
            SpinnerSelectionHandler(
              screen,
              it,
              2,
            ),
          )
          this
            .screen
            .getConsumptionViewModel()
            .selection
            .index
            .let {
              // Example: a CA match at position 2 selects item 2. With no match and no CA number
              // the first item is selected, while an unmatched CA number leaves nothing selected.
              if (it != -1) {
                screen.binding.spinner.c.selectItemByIndex(it)
              } else if (screen.caNumber.isEmpty()) {
                screen.binding.spinner.c.selectItemByIndex(0)
              }
            }
        }
      screen.binding.spinner.c.isVisible = it.size != 1
      screen.binding.spinner.d_3.isVisible = it.size == 1
      screen.binding.spinner.e.isVisible = it.size == 1
      // A negative index falls back to the first account, and a null category becomes RT. A
      // category of " rt " also ends up as RT after uppercase and trim, and only RT shows the
      // savings card.
      screen.rateType = (it[
        if (screen.getConsumptionViewModel().selection.index < 0) 0 else screen.getConsumptionViewModel().selection.index,
      ].bannerCategory ?: "RT").uppercase().trim()
      // Uses the screen's CA number whenever one was given, even if no account matched it;
      // otherwise it uses the first account's CA.
      val ca =
        if (screen.caNumber.isEmpty()) {
          if (it.isEmpty()) "" else it[0].ca
        } else {
          if (it.isEmpty()) "" else screen.caNumber
        }
      screen.binding.spinner.d_3.setIconAndTitleByCategory(
        screen.rateType,
        ca,
      )
      screen.binding.savingsCard.isVisible = screen.rateType == "RT"
      screen.binding.spinner.e.text = if (it.isEmpty()) "" else it[0].address
    } else {
      screen.binding.spinner.b.visibility = View.VISIBLE
      screen.binding.variant.sectionLayout.isVisible = false
      screen.binding.action.promoLayout.isVisible = false
      screen.binding.subtitle.root.isVisible = false
      screen.binding.subtitle.button.isEnabled = false
    }
  }

}
