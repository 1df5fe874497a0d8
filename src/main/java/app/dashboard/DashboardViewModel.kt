/*
 * Builds the data for a dashboard consumption chart from raw consumption beans. The beans come
 * either from a dashboard request or from the cached location and meter lists in the output
 * relays. formatChartData sorts the beans, turns their end dates into tab-specific labels and sums
 * the values that share a label. It then keeps one bean per label and picks a y-axis scale, which
 * it stores in axisScale. It also pushes slider labels, x labels, slider items, windowed chart
 * items and an empty-data flag into relays of Output. onSelectionChanged only has an effect once
 * the location or meter relay already holds a list. The companion helpers hold no state and are
 * also exposed through the instance forwarders near the end.
 */
package app.dashboard

import app.api.AccountApi
import api.ApiService
import io.reactivex.rxkotlin.addTo
import app.navigation.MainRouter
import app.net.ActionHandler
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import app.ui.listeners.TaggedConsumer
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.discover.models.ConsumptionDataBean
import com.belvavex.clp_revamp.modules.services.api.Bodys.DashboardRequest
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class DashboardViewModel(
    private val apiService: AccountApi,
    router: MainRouter,
    val activityIndicator: ProgressOverlay,
    private val clpServiceV2: ApiService
) : ViewModelDispatcher() {

    companion object {
        /**
         * Spreads the items evenly over 0–100 in place: the interval is 100 / size, each
         * slideValue is interval × index and xToal is the index. For 4 items the slideValues are
         * 0, 25, 50 and 75. An empty list gives an infinite interval, but the loop then never
         * runs.
         */
        private fun assignSlidePositions(list: MutableList<ConsumptionDataBean>) {
            val slidingGradientInterval = 100f / list.size
            for (i in list.indices) {
                val index = i.toFloat()
                list[i].slideValue = (slidingGradientInterval) * (index - 1)
                list[i].slideValue = slidingGradientInterval * index
                list[i].xToal = index
            }
        }

        /**
         * Builds x labels from either the centred window or a full copy with x positions. Every
         * label is kept when there are at most four items; otherwise only index 0 and up to three
         * evenly spaced indexes keep theirs. The enddate of each unlabelled item in showList is
         * also blanked.
         */
        fun buildXLabels(chartList: List<ConsumptionDataBean>, tabTag: String, isFitType: Boolean): ArrayList<String> {
            val showList = if (isFitType) {
                centerWindow(tabTag, chartList)
            } else {
                copyWithXPositions(chartList).map { it.copy() }
            }
            val labels = ArrayList<String>()
            if (showList.size <= 4) {
                showList.forEach { labels.add(it.enddate ?: "") }
                return labels
            }
            showList.sortedWith(ConsumptionEndDateComparator())
            // For 10 items the step is (10 − 1) / 3 = 3, so the labels sit at indexes 0, 3, 6 and
            // 9.
            val stepInterval = (showList.size - 1) / 3
            var interval2 = stepInterval * 2
            var interval3 = stepInterval * 3
            var interval1 = stepInterval
            // A step of 1 only arises with 5 or 6 items. Labels then go to indexes 0, 2 and 4,
            // because index 6 is never reached.
            if (stepInterval == 1) {
                interval1 = 2
                interval2 = 4
                interval3 = 6
            }
            showList.forEachIndexed { index, _ ->
                if (index == 0 || index == interval1 || index == interval2 || index == interval3) {
                    labels.add(showList[index].enddate ?: "")
                } else {
                    showList[index].enddate = ""
                    labels.add("")
                }
            }
            return labels
        }

        /**
         * Picks the y-axis scale for the given data.
         * Returns (maxValue, interval, number of y labels).
         */
        fun computeAxisScale(datas: List<ConsumptionDataBean>): Triple<Double, Double, Int> {
            // kwTotal ends as the largest newkwhtotal, with null counted as 0, so an all-null or
            // all-negative list gives 0.
            var kwTotal = 0.0
            datas.forEach { if (kwTotal < (it.newkwhtotal ?: 0.0f)) kwTotal = (it.newkwhtotal ?: 0.0f).toDouble() }
            // Values are counted in tenths below 10 and in whole units otherwise. The unit is then
            // multiplied by 10 until at most 100 units remain: 250 gives a result of 10 and a
            // dataUnits of 25.
            val units = if (kwTotal < 10) 0.1 else 1.0
            var dataUnits = kwTotal / units
            var result = units
            while (dataUnits > 100) {
                result *= 10
                dataUnits = kwTotal / result
            }
            // Each row is (max, interval, label count) in units. The first row whose max is at
            // least dataUnits wins and is scaled back by result, so 250 picks (25, 5, 6) and
            // returns (250, 50, 6).
            var arrays = listOf(
                Triple(10.0, 2.0, 6), Triple(12.0, 2.0, 7), Triple(15.0, 3.0, 6),
                Triple(18.0, 3.0, 7), Triple(20.0, 4.0, 6), Triple(25.0, 5.0, 6),
                Triple(30.0, 5.0, 7), Triple(36.0, 6.0, 7), Triple(40.0, 8.0, 6),
                Triple(50.0, 10.0, 6), Triple(60.0, 12.0, 6), Triple(72.0, 12.0, 7),
                Triple(80.0, 16.0, 6), Triple(100.0, 20.0, 6)
            )
            // Below 10 the finer table applies. For example, 3.7 gives 37 tenths, which picks (42,
            // 7, 7) and returns about (4.2, 0.7, 7).
            if (kwTotal < 10) {
                arrays = listOf(
                    Triple(6.0, 1.0, 7), Triple(10.0, 2.0, 6), Triple(12.0, 2.0, 7),
                    Triple(15.0, 3.0, 6), Triple(18.0, 3.0, 7), Triple(20.0, 4.0, 6),
                    Triple(24.0, 4.0, 7), Triple(25.0, 5.0, 6), Triple(30.0, 5.0, 7),
                    Triple(36.0, 6.0, 7), Triple(42.0, 7.0, 7), Triple(50.0, 10.0, 6),
                    Triple(54.0, 9.0, 7), Triple(60.0, 10.0, 7),
                    Triple(70.0, 10.0, 8), Triple(80.0, 20.0, 5), Triple(100.0, 20.0, 6)
                )
                // For zero data the first row becomes (10, 2, 6), so the axis shows 0–1.0 in steps
                // of 0.2 instead of (0.6, 0.1, 7).
                if (kwTotal <= 0.001) {
                    arrays = arrays.drop(1)
                }
            }
            for (t in arrays) {
                if (dataUnits <= t.first) {
                    return Triple(t.first * result, t.second * result, t.third)
                }
            }
            // After the scaling loop dataUnits is at most 100, and both tables end at 100, so this
            // line repeats the last row.
            return Triple(100 * result, 20 * result, 6)
        }

        /**
         * Copies the chartList and keeps a centred window of it:
         * "D": 8 points
         * "B": 6 points
         * others: 14 points
         */
        fun centerWindow(
            tabTag: String,
            chartList: List<ConsumptionDataBean>
        ): MutableList<ConsumptionDataBean> {
            // The window is taken from copies, and the returned subList is a view backed by this
            // new list, not by chartList.
            val list = chartList.map { it.copy() }.toMutableList()
            val windowSize = when (tabTag) {
                "D" -> 8
                "B" -> 6
                else -> 14
            }
            if (list.size <= windowSize) return list

            // With 20 items on tab "D" the surplus is 12, so the window covers indexes 6–13. With
            // 21 items the surplus is 13, which is odd, so it covers 7–14.
            var centerIndex = (list.size - windowSize) / 2
            // With an odd surplus the window starts one item later
            if ((list.size - windowSize) % 2 == 1) {
                centerIndex++
            }
            return list.subList(centerIndex, centerIndex + windowSize)
        }

        /**
         * Returns copies whose xToal is their position in the list, 0 to size − 1.
         */
        fun copyWithXPositions(chartList: List<ConsumptionDataBean>): MutableList<ConsumptionDataBean> {
            val tempList = chartList.map { it.copy() }.toMutableList()
            tempList.forEachIndexed { index, bean -> bean.xToal = index.toFloat() }
            return tempList
        }
    }

    /**
     * The default observable completes at once, so bindInput has nothing to deliver unless
     * loadData is replaced first.
     */
    data class Input(
        var loadData: Observable<Triple<String, String, String>> = Observable.empty()
    )

    /**
     * Each emitted triple reaches a DashboardRequestFunction through a TaggedConsumer. The
     * subscription joins disposeBag, so disposing the bag stops further requests.
     */
    fun bindInput(input: Input, disposeBag: CompositeDisposable) {
        input.loadData.subscribe(TaggedConsumer(DashboardRequestFunction(this, disposeBag), 28)).addTo(disposeBag)
    }

    // Selected data
    private val selectedData = arrayListOf<ConsumptionDataBean>()
    // y-axis scale of the chart (max value, interval, number of y labels)
    var axisScale: Triple<Double, Double, Int> = Triple(0.0, 2.0, 6)

    /**
     * The overlay is acquired before the request starts. Each response goes to
     * DashboardResponseHandler, and the subscription lives as long as disposeBag.
     */
    fun loadDashboard(disposeBag: CompositeDisposable, dashboardRequest: DashboardRequest) {
        activityIndicator.acquire()
        // Errors left after retryWithBackoff pass through the doOnError consumer. The empty
        // onError then ends them there, so RxJava's global error handler is not reached.
        clpServiceV2.getFitDashboard(dashboardRequest).retryWithBackoff().doOnError(
            TaggedConsumer(
                ActionHandler(this, 11),
                29
            )
        ).subscribeBy(
            onNext = DashboardResponseHandler(this),
            onError = {}
        ).addTo(disposeBag)
    }

    /**
     * Turns a raw bean list into every chart relay for the tab type xType. It works on copies
     * throughout, so the beans passed in keep their raw end dates.
     */
    private fun formatChartData(xType: String, list: List<ConsumptionDataBean>) {
        val newChartList = list.map { it.copy() }.toMutableList()
        // Sorted on the raw end dates (yyyyMM...), which order by time; the labels made below do not.
        newChartList.sortWith(ConsumptionEndDateComparator3())
        val resultChartList = arrayListOf<ConsumptionDataBean>()
        // The length check runs on the raw end date, before it is replaced by a label.
        newChartList.forEach {
            // Items whose end date is shorter than six characters are skipped; the rest are
            // still formatted and emitted.
            if ((it.enddate?.length ?: 0) < 6) return@forEach
            // Format the end date label: hour for "H", day/month for "D", month/year otherwise
            when (xType) {
                "H" -> {
                    // Characters 8–10 of the raw date hold the hour. A raw date shorter than 10
                    // characters, or one with a non-numeric hour, gets an empty label.
                    it.enddate = if (it.enddate.isNullOrEmpty().not() && it.enddate!!.length>=10) {
                        val hour = it.enddate!!.substring(8, 10).toIntOrNull()
                        if (hour != null) {
                            // Hour 13 becomes "1pm", hour 12 becomes "12pm" and hour 0 becomes
                            // "0am".
                            val time = if(hour > 12) hour -12 else hour
                            val unit = if(hour < 12){ "am" } else {"pm"}
                            "$time$unit"
                        } else ""
                    } else ""
                }
                "D" -> it.enddate =
                    it.enddate?.let { date -> "${date.substring(6, 8)}/${date.substring(4, 6)}" } ?: ""
                else -> it.enddate =
                    it.enddate?.let { date -> "${date.substring(4, 6)}/${date.substring(0, 4)}" } ?: ""

            }
            // String to floating-point
            it.newkwhtotal = it.kwhtotal?.toFloatOrNull()
            // Keep a copy of the label for the slider
            it.slideEnddate = it.enddate
            // newkwhtotal is null when kwhtotal is missing or not a number, and the later sum
            // counts that as 0.
            resultChartList.add(it)
        }
        val sortedList = resultChartList.map { it.copy() }.toMutableList()
        sortedList.sortedWith(ConsumptionEndDateComparator4())
        // Aggregate based on endDate
        val map = mutableMapOf<String?, MutableList<ConsumptionDataBean>>()
        // Items are grouped by their formatted label. Since "H" labels carry only the hour,
        // readings at the same hour on different days fall into one group.
        for (item in sortedList) {
            val list1 = map[item.enddate]
            if (list1 == null) {
                map[item.enddate] = mutableListOf(item)
            } else {
                list1.add(item)
            }
        }
        // Sum the values of each end date
        for (entry in map.entries) {
            // Every item in a group is given the group's total, so whichever one is kept later
            // carries the sum.
            var value = 0.0f
            entry.value.forEach {
                value += it.newkwhtotal?.toFloat() ?: 0.0f
            }
            // Assign the total value
            entry.value.forEach {
                it.newkwhtotal = value
                it.enddate = if (it.enddate == "0pm") "12pm" else it.enddate
            }
        }
        // The map held the beans of sortedList itself, so these copies already carry the summed
        // totals.
        val newSortedList = sortedList.map { it.copy() }.toMutableList()
        newSortedList.sortedWith(ConsumptionEndDateComparator3())
        // Keep the first item for each end date
        val finalMap = mutableMapOf<String?, ConsumptionDataBean>()
        var finalList = arrayListOf<ConsumptionDataBean>()
        newSortedList.forEach {
            // Only the first bean of each label survives, which leaves one point per label in
            // finalList.
            if (!finalMap.containsKey(it.enddate)) {
                finalMap[it.enddate ?: ""] = it
                finalList.add(it)
            }
        }
        // The scale is computed from the centred window only, so points outside the window never
        // raise the y maximum.
        axisScale = computeAxisScale(centerWindow(xType, finalList))

        // Slider labels
        val tempDataList = finalList.map { it.copy() }.toMutableList()
        val sliderLabels = ArrayList<String>()
        // With four or fewer items every label is shown on the slider.
        if (tempDataList.size <= 4) {
            tempDataList.forEach {
                sliderLabels.add(it.enddate ?: "")
            }
            output.seekBarDataList.accept(sliderLabels)
        } else {
            tempDataList.sortedWith(ConsumptionEndDateComparator2())
            // Unlike buildXLabels, a step of 1 is not widened. Five items therefore label indexes
            // 0–3 and blank index 4.
            val stepInterval = (tempDataList.size - 1) / 3
            val interval2 = stepInterval * 2
            val interval3 = stepInterval * 3
            val interval1 = stepInterval
            tempDataList.forEachIndexed { index, _ ->
                if (index == 0 || index == interval1 || index == interval2 || index == interval3) {
                    sliderLabels.add(tempDataList[index].enddate ?: "")
                } else {
                    tempDataList[index].enddate = ""
                    sliderLabels.add("")
                }
            }
            output.seekBarDataList.accept(sliderLabels)
        }
        // x-axis labels
        output.xaXisDataList.accept(buildXLabels(finalList, xType, true))

        // Slider chart data
        val sliderTempList = arrayListOf<ConsumptionDataBean>()
        // sliderTempList holds the beans of finalList itself, so assignSlidePositions also changes
        // finalList. The copies made below inherit those positions before they are reassigned.
        sliderTempList.addAll(finalList)
        // Slider drag point positions
        assignSlidePositions(sliderTempList)
        output.showSlideChartList.accept(sliderTempList)
        
        // Chart data window
        val newCharList = finalList.map { it.copy() }.toMutableList()
        // Slide positions are reassigned within the window, so its first item gets 0 again.
        val dataList = centerWindow(xType, newCharList)
        assignSlidePositions(dataList)
        output.showChartList.accept(dataList)
        
        // Determine whether to display the empty data prompt
        val isEmpty = finalList.all { it.kwhtotal == "0.0" }
        // The check compares raw kwhtotal strings with "0.0". An empty finalList also yields true,
        // which shows the no-data prompt.
        output.showNoDateTips.accept(isEmpty)
    }

    /**
     * Rebuilds the chart for a picked location or meter from the cached lists. An empty relay, or
     * a value with no match, leaves every output as it was.
     */
    @Suppress("UNCHECKED_CAST")
    fun onSelectionChanged(locationValue: String, chooseType: String, tabTag: String) {
        // selectedData is rebuilt on every call, so earlier picks never carry over.
        selectedData.clear()
        if (chooseType == "DASHBOARD_SELECT_LOCATIONS") {
            // Anything but the location title string or an empty value filters the location list
            // by locationID.
            if (locationValue != LanguageStrings.getString(R.string.Fits_Charts_Location_Title) && locationValue != "") {
                (output.consumptionDataLocationList.value as List<ConsumptionDataBean>?)?.forEach {
                    if (it.locationID == locationValue) {
                        selectedData.add(it)
                        // formatChartData runs again after each match is added, so only the last
                        // call sees all matching beans.
                        formatChartData(tabTag, selectedData)
                    }
                }
            }
            else {
                (output.consumptionDataLocationList.value as List<ConsumptionDataBean>?)?.let {
                    // The title or an empty value charts the whole location list.
                    formatChartData(tabTag, it)
                }
            }
        } else if (chooseType == "DASHBOARD_SELECT_METERS") {
            // The all-meter title charts the whole meter list.
            if (locationValue == LanguageStrings.getString(R.string.Fits_Charts_Allmeter_Title)) {
                (output.consumptionDataMeterList.value as List<ConsumptionDataBean>?)?.let {
                    selectedData.addAll(it)
                    formatChartData(tabTag, it)
                }
            } else {
                (output.consumptionDataMeterList.value as List<ConsumptionDataBean>?)?.forEach {
                    // Meters are also matched through their locationID field.
                    if (it.locationID == locationValue) {
                        selectedData.add(it)
                        formatChartData(tabTag, selectedData)
                    }

                }
            }
        }
    }
    /**
     * Every relay is typed Any, so readers cast the latest value themselves, as onSelectionChanged
     * does.
     */
    data class Output (
        val consumptionDataList: BehaviorRelay<Any>,
        val consumptionDataMeterList: BehaviorRelay<Any>,
        val consumptionDataLocationList: BehaviorRelay<Any>,
        // Slider labels
        val seekBarDataList: BehaviorRelay<Any>,
        // x-axis labels
        val xaXisDataList: BehaviorRelay<Any>,
        // Chart data
        val showChartList: BehaviorRelay<Any>,
        // Slider chart data
        val showSlideChartList: BehaviorRelay<Any>,
        val locationList: BehaviorRelay<Any>,
        val locationMeterList: BehaviorRelay<Any>,
        val selectLocationID: BehaviorRelay<Any>,
        val selectLocationMeterID: BehaviorRelay<Any>,
        // Whether to show the no-data prompt
        val showNoDateTips: BehaviorRelay<Any>,
        val selectTabClearCharData: BehaviorRelay<Any>,
    ) {
        // The names the FIT chart pages (BarChartScreen, LineChartScreen) and their handlers use.
        val loadingStarted get() = selectLocationID
        val loadingFinished get() = selectLocationMeterID
        /**
         * Each alias getter returns one of the constructor relays, so accepting under either name
         * reaches the same subscribers. Several names share a relay: emptyState, latestData and e
         * all resolve to showChartList.
         */
        val emptyState get() = showChartList
        val xAxisLabels get() = xaXisDataList
        val chartData get() = seekBarDataList
        /** True while there is data, so the range controls are shown. */
        val chartToggle: Observable<Boolean> get() = showNoDateTips.map { it != true }
        val chartFilter get() = showSlideChartList
        val nonEmptyList get() = consumptionDataList
        /**
         * Each read builds a new ChartItemsRef around the same relay.
         */
        val chartItems get() = ChartItemsRef(showChartList)
        val consumptionData get() = ChartItemsRef(showSlideChartList)
        val selectionRelay get() = selectTabClearCharData
        val latestData get() = showChartList

        // LineChartScreen's names: d the slider items, e the chart items, f the x labels, j new data,
        // k the slider's range, h/l the picked location/meter, i the per-point value updates.
        @Suppress("UNCHECKED_CAST")
        val d get() = showSlideChartList as BehaviorRelay<MutableList<Any?>>
        /**
         * The casts only check the erased relay type, so a value of the wrong element type fails
         * later, where it is read, not here.
         */
        @Suppress("UNCHECKED_CAST")
        val e get() = showChartList as BehaviorRelay<List<ConsumptionDataBean>>
        @Suppress("UNCHECKED_CAST")
        val f get() = xaXisDataList as BehaviorRelay<List<String>>
        val j get() = consumptionDataList
        /**
         * k and i are created once per Output and are not tied to any constructor relay.
         */
        val k: BehaviorRelay<Pair<Float?, Float?>> = BehaviorRelay.create()
        val h get() = selectLocationID
        val l get() = selectLocationMeterID
        val i: BehaviorRelay<MutableList<ArrayList<Any?>>> = BehaviorRelay.create()
    }

    /** The chart page's own inputs: whether the range slider is on, and the items it filtered. */
    class ChartInput {
        /**
         * rangeToggle starts as false, so new subscribers see the slider as off, while chartData
         * emits nothing until its first accept.
         */
        val rangeToggle: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
        val chartData: BehaviorRelay<List<ConsumptionDataBean>> = BehaviorRelay.create()
    }
    /**
     * This ChartInput is separate from the Input passed to bindInput.
     */
    val input = ChartInput()

    /** The chart page's picks (the text picked on the line chart page). */
    val actions get() = this
    /**
     * This is the same relay as output.selectionRelay.
     */
    val selectedText get() = output.selectTabClearCharData

    /** The x labels of the selected tab (the slider's labels). */
    val selectedTabLabels get() = LabelsRef(output.seekBarDataList)

    /** The axis scale of the range the slider selected (LineChartScreen). */
    var rangeSummary: Triple<Double, Double, Int>
        get() = axisScale
        set(value) { axisScale = value }
    fun buildRangeData(tabTag: String, items: List<ConsumptionDataBean>): List<ConsumptionDataBean> = items
    /**
     * Gives the scale for any item list without storing it. Assigning the result to rangeSummary
     * updates axisScale.
     */
    fun toRangeSummary(items: List<ConsumptionDataBean>) = computeAxisScale(items)

    // Instance forms of the companion's chart helpers.
    fun buildXLabels(chartList: List<ConsumptionDataBean>, tabTag: String, isFitType: Boolean) =
        Companion.buildXLabels(chartList, tabTag, isFitType)
    /**
     * The forwarders let callers holding the view model reach the companion helpers unchanged.
     */
    fun computeAxisScale(datas: List<ConsumptionDataBean>) = Companion.computeAxisScale(datas)
    fun copyWithXPositions(chartList: List<ConsumptionDataBean>) = Companion.copyWithXPositions(chartList)
    /**
     * The arguments fill Output's fields by position, from consumptionDataList through
     * selectTabClearCharData. None of them has an initial value, so subscribers receive nothing
     * until the first accept.
     */
    val output = Output(BehaviorRelay.create(),
    BehaviorRelay.create(),
    BehaviorRelay.create(),
    BehaviorRelay.create(),
    BehaviorRelay.create(),
    BehaviorRelay.create(),
    BehaviorRelay.create(),
    BehaviorRelay.create(),
    BehaviorRelay.create(),
    BehaviorRelay.create(),
    BehaviorRelay.create(),
    BehaviorRelay.create(),
    BehaviorRelay.create()
    )
}
