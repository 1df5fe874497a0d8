/*
 * Sets the enabled state of the dashboard's two spinners each time it is called: the location
 * spinner becomes clickable and the sixth view is disabled. When the view model holds no display
 * ids and no supply names, the location spinner also gets the all-locations label, a one-entry
 * adapter, an outside-touch handler and an item-selection listener.
 */
package app.ui.listeners

import app.billing.callbacks.SpinnerSelectionListener
import app.fit.rows.SpinnerItemAdapter
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.fit.screens.DashboardScreen

class DashboardSpinnerStateHandler(
    private val screen: DashboardScreen,
) : Function1<Any?, Unit> {
    override fun invoke(
        it: Any?,
    ) {
        (it as Boolean?)
        // These four settings run on every call, whether or not the lists below are empty.
        screen.binding.dashboardTariffSpinnerLocation.isClickable = true
        screen.binding.sixthView.isClickable = false
        screen.binding.dashboardTariffSpinnerLocation.setBackgroundResource(R.drawable.spinner_bg)
        screen.binding.sixthView.setBackgroundResource(R.drawable.background_spinnerdisable)

        // nothing loaded for either spinner: show the placeholder entry only
        if ((screen.viewModel.spinnerData.displayIds.value as MutableList<String?>?).isNullOrEmpty() &&
            (screen.viewModel.spinnerData.supplyNames.value as MutableList<String?>?).isNullOrEmpty()
        ) {
            with(screen) {
                binding.dashboardTariffSpinnerLocation.hint = LanguageStrings.getString(R.string.all_locationss)
                binding.dashboardTariffSpinnerLocation.text = LanguageStrings.getString(R.string.all_locationss)
                binding.sixthView.hint = LanguageStrings.getString(2131757566)
                binding.sixthView.text = LanguageStrings.getString(2131757566)
                binding.dashboardTariffSpinnerLocation.isClickable = true
                binding.sixthView.isClickable = false

                binding.dashboardTariffSpinnerLocation.setBackgroundResource(R.drawable.spinner_bg)
                binding.sixthView.setBackgroundResource(R.drawable.background_spinnerdisable)
                // The adapter gets a single-item list, so the spinner offers only the
                // all-locations entry until other data replaces it.
                val secondPreference = SpinnerItemAdapter(binding.dashboardTariffSpinnerLocation)
                val finalList = mutableListOf<String>()
                finalList.add(LanguageStrings.getString(R.string.all_locationss))
                secondPreference.items = finalList
                binding.dashboardTariffSpinnerLocation.setSpinnerAdapter(secondPreference)

                // SpinnerOutsideTouchHandler closes the spinner's popup window when a touch lands
                // outside it.
                binding.dashboardTariffSpinnerLocation.setOnSpinnerOutsideTouchListener(SpinnerOutsideTouchHandler(screen, 0))
                binding.dashboardTariffSpinnerLocation.setOnSpinnerItemSelectedListener(SpinnerSelectionListener(screen, 4))
            }
        }
    }
}
