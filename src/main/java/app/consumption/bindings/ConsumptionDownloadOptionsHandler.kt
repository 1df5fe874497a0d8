/*
 * Fills the consumption screen's download-option spinner with titles, attaches a selection
 * listener built from the screen and the full option list, then passes the stored download
 * selection index to the spinner's i method.
 */
package app.consumption.bindings

import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionDataDownloadOptionModel
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen
import com.skydoves.powerspinner.PowerSpinnerView
import app.consumption.bindings.DownloadOptionSelectedListener as AutoPaySubmitHandler
import app.consumption.bindings.DownloadOptionsBar as AdvertisingScreenBinding

class ConsumptionDownloadOptionsHandler(
    private val screen: ConsumptionLandingScreen,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // A value that is not a List fails here with ClassCastException.
        val items = value as List<ConsumptionDataDownloadOptionModel>
        // The mapping keeps order, so title n belongs to item n.
        val titles = items.map { it.content }

        ((screen.binding.subtitle as AdvertisingScreenBinding).spinner as PowerSpinnerView).setItems(titles)
        ((screen.binding.subtitle as AdvertisingScreenBinding).spinner as PowerSpinnerView)
            .setOnSpinnerItemSelectedListener(AutoPaySubmitHandler(screen, items))
        ((screen.binding.subtitle as AdvertisingScreenBinding).spinner as PowerSpinnerView).i(screen.consumptionViewModel.downloadState.selectedIndex)
    }
}
