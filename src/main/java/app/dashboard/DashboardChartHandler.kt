/*
 * Applies a dashboard chart response to the view model: the loading indicator is always released,
 * and only on code 200 are the consumption and location lists pushed to their output relays.
 */
package app.dashboard

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.discover.models.DashboardChartResponse

class DashboardChartHandler(
    private val presenter: DashboardViewModel
) : Function1<DashboardChartResponse, Unit> {
    override fun invoke(response: DashboardChartResponse) {
        // This runs before the code check, so a failed response still clears the indicator.
        presenter.activityIndicator.release()
        if (response.code == 200) {

            // When data is null, every list output receives an empty list.
            presenter.output.consumptionDataList.accept(response.data?.consumptionData ?: emptyList<Any>())
            presenter.output.consumptionDataMeterList.accept(response.data?.consumptionDataMeter ?: emptyList<Any>())
            presenter.output.consumptionDataLocationList.accept(response.data?.consumptionDataLocation ?: emptyList<Any>())
            presenter.output.locationList.accept(response.data?.locationList ?: emptyList<Any>())
            presenter.output.locationMeterList.accept(response.data?.locationMeterList ?: emptyList<Any>())
            // After each successful load, the picked location is reset to the localized
            // all-locations text.
            presenter.output.selectLocationID.accept(LanguageStrings.getString(R.string.all_location))
        }

    }

}
