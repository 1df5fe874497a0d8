/*
 * Stores the tariff spinner's choice on the move-in landing screen as both its index and a
 * customer type string.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.MoveInLandingScreen
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener

/** The landing's tariff spinner: item 0 is residential, item 1 non-residential. */
class TariffTypeSelectListener(private val screen: MoveInLandingScreen) : OnSpinnerItemSelectedListener<String> {
    override fun onItemSelected(oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String) {
        screen.tariffIndex = newIndex
        // Only index 1 gives "non-residential"; index 0, or any other index, gives "residential".
        screen.customerType = if (newIndex == 1) "non-residential" else "residential"
    }
}
