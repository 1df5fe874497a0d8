package app.dashboard

import com.jakewharton.rxrelay2.BehaviorRelay
import app.api.AccountApi
import api.ApiService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.discover.models.LocationListBean

class DashboardInteractor(
    val apiService: AccountApi,
    router: MainRouter,
    activityIndicator: ProgressOverlay,
    val clpServiceV2: ApiService
) : ViewModelDispatcher() {

    /**
     * Starts at yesterday, rendered as MM/dd/yyyy by formatDate.
     */
    var date =
        formatDate(DateUtils.getYesterDate("yyyyMMdd"))

    val output = Output(
        locationList = BehaviorRelay.create(), locationMeterList = BehaviorRelay.create(),
        dashboardAem = BehaviorRelay.create(), dashboardSelectLocationID = BehaviorRelay.create(),
        updateData = BehaviorRelay.create(), selectDate = BehaviorRelay.create(), noDateTips = BehaviorRelay.create()
    )



    data class Output(
        val locationList: BehaviorRelay<List<LocationListBean>>,
        val locationMeterList: BehaviorRelay<List<LocationListBean>>,
        val dashboardAem: BehaviorRelay<Any>,
        val dashboardSelectLocationID: BehaviorRelay<String>,
        val updateData: BehaviorRelay<String>,
        val selectDate: BehaviorRelay<String>,
        val noDateTips: BehaviorRelay<String>
    ) {
        // The names the FIT dashboard screen uses: the query date, the date shown, the location and
        // meter lists of the two spinners, whether the meter spinner is enabled, and the picked location.
        val updateQuery get() = selectDate
        val totalGraphOutput get() = updateData
        val graphTariffTerms get() = locationList
        val graphTariffRecord get() = locationMeterList
        val updateSpinnerState: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
        val updateSelectedSpinner get() = dashboardSelectLocationID
        // The chart pages' names: the query date they load, the picked date, the page text, and
        // whether a chart is loading.
        val dateText get() = selectDate
        val dateChanges get() = noDateTips
        val d get() = noDateTips
        val e get() = dashboardAem
        val loading: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
        /** The line chart page's points. */
        val chartData: BehaviorRelay<List<*>> = BehaviorRelay.create()
    }

    val outputs get() = output
    /** The two spinners' lists (locations, meters). */
    val spinnerData get() = this
    val displayIds get() = output.locationList
    val supplyNames get() = output.locationMeterList
    /** The date the chart pages request (MM/dd/yyyy). */
    val dateRange get() = date
    /** The chart items the chart pages pass in (NonEmptyListHandler, ChartDataUpdateHandler). */
    val chartData = ChartItems()
    val inputs get() = this
    /** The query date range of the line chart page. */
    val dateSet get() = date

    class ChartItems {
        val listConsumer: BehaviorRelay<List<*>> = BehaviorRelay.create()
        fun accept(items: List<*>) = listConsumer.accept(items)
    }

    fun formatDate(date: Long?): String = Companion.formatDate(date)

    companion object {

        // Turns a yyyyMMdd number into MM/dd/yyyy.
        private fun formatDate(date: Long?): String {
            // Month from digits 4-5, day from 6-7, year from 0-3; null becomes "null", too short,
            // so substring throws.
            return date.toString().substring(4, 6) + "/" + date.toString()
                .substring(6, 8) + "/" + date.toString().substring(0, 4)
        }

        // Swaps the first two fields of a dd/MM/yyyy string; empty for null or empty input.
        fun reformatDate(stringDate: String?): String {
            // Reads fields at 0-1, 3-4 and 6-9, e.g. "ab/cd/efgh" becomes "cd/ab/efgh"; shorter
            // non-empty input throws.
            return (if (stringDate == null || stringDate.isEmpty()) {
                ""
            } else "${stringDate.substring(3, 5)}/${stringDate.substring(0, 2)}/${stringDate.substring(6, 10)}")
        }
    }

}
