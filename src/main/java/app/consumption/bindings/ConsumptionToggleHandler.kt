/*
 * Applies a boolean flag to the consumption screen. It stores the flag on the eligibility object
 * and shows the subtitle only when accounts exist. It then resets the history view model to bill
 * duration, enables it and sends the selected account's CA with the flag for comparison, before
 * checking all of the history card's toggles.
 */
package app.consumption.bindings

import androidx.core.view.isVisible
import app.consumption.DurationControl
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen

class ConsumptionToggleHandler(
  private val screen: ConsumptionLandingScreen,
): Function1<Boolean, Unit> {

  override fun invoke(it: Boolean) {
    screen.getEligibility().enabled = it

    if (screen.getConsumptionViewModel().accountUi.accounts.value.get()?.isNotEmpty() == true) {
      screen.binding.subtitle.root.isVisible = it
    } else {
      screen.binding.subtitle.root.isVisible = false
    }

    screen.getHistoryViewModel().initialized = false
    screen
      .getHistoryViewModel()
      .inputs
      .durationRelay
      .accept(DurationControl.Bill)
    screen.getHistoryViewModel().inputs.enabledRelay
      .accept(true)
    // An absent selection sends an empty CA string rather than null.
    screen.getHistoryViewModel().inputs.compareSubject.accept(
      Pair(
        first = screen.getConsumptionViewModel().accountUi.selectedPair.value.get()?.first?.ca.orEmpty(),
        second = it,
      ),
    )
    // These toggles are always set checked after the relays fire, whatever the flag's value.
    screen.binding.historyCard.apply {
      this.binding.compareToggle.isChecked = true
      this.showCompare = true
      this.binding.billsToggle.isChecked = true
      this.binding.usageToggle.isChecked = true
    }
  }

}
