package app.dashboard

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.discover.models.DashboardChartResponse

class DashboardChartHandler(
    private val presenter: DashboardViewModel
) : Function1<DashboardChartResponse, Unit> {
    override fun invoke(response: DashboardChartResponse) {
        // Released before the code check, so a non-200 response still hides the overlay.
        presenter.activityIndicator.release()
        if (response.code == 200) {

            // When data is null, every list output receives null.
            presenter.output.consumptionDataList.accept(response.data?.consumptionData)
            presenter.output.consumptionDataMeterList.accept(response.data?.consumptionDataMeter)
            presenter.output.consumptionDataLocationList.accept(response.data?.consumptionDataLocation)
            presenter.output.locationList.accept(response.data?.locationList)
            presenter.output.locationMeterList.accept(response.data?.locationMeterList)
            // After each successful load, the selected location resets to the localized
            // all-locations label.
            presenter.output.selectLocationID.accept(LanguageStrings.getString(R.string.all_location))
        }

    }

}
