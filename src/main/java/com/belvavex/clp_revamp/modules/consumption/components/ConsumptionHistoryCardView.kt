/*
 * ConsumptionHistoryCardBinding builds the card's views in code and adds them to the card. The
 * card attaches listener objects to them and reports the user's choices on PublishRelays.
 * bindSection keeps the latest Normal chart state, and drawChart draws it with the current
 * duration index and weather line, so the weather toggle can redraw without new data. The rate
 * categories are paged: pageIndex picks a page from rateCategoryMap, refreshData draws that page
 * and refreshTableAndChart enables the stepper buttons.
 */
package com.belvavex.clp_revamp.modules.consumption.components

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.chart.ChartType
import app.chart.ConsumptionChartData
import app.consumption.ChartState
import app.consumption.DurationControl
import app.consumption.components.ConsumptionGraphMode
import app.consumption.components.ConsumptionViewMode
import app.consumption.components.RadioSelectListener
import app.consumption.components.StepperClickListener
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.consumption.components.chart.ConsumptionHistoryChartView
import com.belvavex.clp_revamp.modules.consumption.components.chart.ConsumptionHorizontalBarChartView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The consumption history card: the period (bill, daily, hourly), cost or kWh, the chart or the
 * list of the period's data with the temperature or humidity line, and for bulk-tariff contracts
 * the rate categories a page at a time. Its choices go out through the observables the landing
 * screen turns into requests.
 */
class ConsumptionHistoryCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Property initializers and init blocks run in declaration order, so the views exist and are
     * already added to the card before the init block below attaches listeners to them.
     */
    val binding = ConsumptionHistoryCardBinding(this)
    val mainHandler = Handler(Looper.getMainLooper())

    /** Set while the user touches the cost/kWh control, so only user choices are reported. */
    var showCompare = false
    /**
     * This is the position of the checked child in durationGroup (0 bill, 1 daily, 2 hourly).
     * onDurationChanged changes it and emits it only when it differs.
     */
    var durationControlIndex = 0
    /**
     * A PublishRelay never terminates and keeps no past values, so a subscriber added after a
     * choice was made misses that choice.
     */
    val durationControlObservable: PublishRelay<Int> = PublishRelay.create()
    var kWhControlIndex = 0
    val kWhControlObservable: PublishRelay<Int> = PublishRelay.create()
    /** 0 shows the temperature line, 1 the humidity line. */
    var weatherTypeIndex = 0
    val disclaimerTap: PublishRelay<Unit> = PublishRelay.create()

    /** The rate categories in pages of maxItems, keyed by page number. */
    var rateCategoryMap: Map<Int, ArrayList<Any?>> = emptyMap()
    /**
     * Used as the key into rateCategoryMap. The stepper logic assumes the keys are 0 to size-1.
     */
    var pageIndex = 0
    val maxItems = 5
    var rateType: ConsumptionViewMode? = null
    var chartType = ChartType.SINGLE_COLUMN
    /**
     * This is the last Normal state. An Error state clears it so drawChart draws nothing, while
     * Processing and ChartDataState leave it unchanged.
     */
    private var chartState: ChartState.Normal? = null

    init {
        orientation = VERTICAL
        binding.durationGroup.setOnCheckedChangeListener(RadioSelectListener(this, 0))
        binding.weatherGroup.setOnCheckedChangeListener(RadioSelectListener(this, 1))
        binding.kWhControl.setOnCheckedChangeListener(RadioSelectListener(this, 2))
        binding.kwhAndKvaControl.setOnCheckedChangeListener(RadioSelectListener(this, 3))
        binding.firstKWhOption.setOnTouchListener(app.consumption.components.CardTouchListener(this, 0))
        binding.secondKWhOption.setOnTouchListener(app.consumption.components.CardTouchListener(this, 1))
        binding.graphAndListViewControl.onViewTypeChanged = { isGraph ->
            switchView(if (isGraph) ConsumptionGraphMode.GRAPH else ConsumptionGraphMode.LIST)
        }
        binding.nextButton.setOnClickListener(StepperClickListener(this, 0))
        binding.prevButton.setOnClickListener(StepperClickListener(this, 1))
        binding.disclaimerText.setOnClickListener { disclaimerTap.accept(Unit) }
        // The defaults are checked after the listeners are attached, so the checked-change
        // listeners fire for them. The index fields already start at 0, which matches these first
        // options.
        binding.durationGroup.check(binding.billOption.id)
        binding.kWhControl.check(binding.firstKWhOption.id)
        binding.weatherGroup.check(binding.temperatureOption.id)
        switchView(ConsumptionGraphMode.GRAPH)
    }

    /** Draws a history section: its chart, or the reason there is none. */
    fun bindSection(section: SectionComponent) {
        val history = section as? SectionComponent.ConsumptionHistory ?: return
        // When a section shows bills only, the period choice is hidden.
        binding.durationGroup.visibility = if (history.showBillsOnly) View.GONE else View.VISIBLE
        when (val state = history.displayType) {
            is ChartState.Normal -> {
                chartState = state
                binding.errorText.visibility = View.GONE
                binding.chartView.visibility = View.VISIBLE
                binding.periodText.text = state.datePeriod
                drawChart()
            }
            is ChartState.Error -> {
                chartState = null
                binding.chartView.visibility = View.GONE
                binding.errorText.visibility = View.VISIBLE
                binding.errorText.text = LanguageStrings.getString(R.string.no_data)
            }
            is ChartState.Processing -> binding.errorText.visibility = View.GONE
            is ChartState.ChartDataState -> drawChart()
        }
    }

    private fun drawChart() {
        val state = chartState ?: return
        // The weather index picks the line. An empty line also turns off the flag passed with
        // line.isNotEmpty().
        val line = if (weatherTypeIndex == 0) state.temperatureData else state.humidityData
        binding.chartView.setModel(
            ConsumptionChartData(
                state.consumptionData, line, state.barDesc, state.billPeriodMarker,
                DurationControl.fromIndex(durationControlIndex), true, line.isNotEmpty(),
                state.consumptionDataAverage, state.maxData.toFloat()
            )
        )
    }

    /** The list view's rows, one text each. */
    fun setContentList(list: List<String>) {
        binding.listView.removeAllViews()
        // Every call replaces all the rows.
        list.forEach { row -> binding.listView.addView(TextView(context).apply { text = row }) }
    }

    fun setPreButtonEnable(enabled: Boolean) {
        binding.prevButton.isEnabled = enabled
        // A disabled button is also drawn at 30% opacity.
        binding.prevButton.alpha = if (enabled) 1f else 0.3f
    }

    fun setNextButtonEnable(enabled: Boolean) {
        binding.nextButton.isEnabled = enabled
        binding.nextButton.alpha = if (enabled) 1f else 0.3f
    }

    fun switchView(mode: ConsumptionGraphMode) {
        val isGraph = mode == ConsumptionGraphMode.GRAPH
        binding.chartLayout.visibility = if (isGraph) View.VISIBLE else View.GONE
        binding.listView.visibility = if (isGraph) View.GONE else View.VISIBLE
    }

    /** The peak split shows stacked bars with the peak note; otherwise one bar a month. */
    fun onMetricGroupChanged(checkedId: Int) {
        // Only btLptView gives the stacked chart. Any other checked id gives one column.
        chartType = if (checkedId == binding.btLptView.id) ChartType.STACKED else ChartType.SINGLE_COLUMN
        // The group is checked only when it is not already on that id, so code can call this to
        // set the group, and a call coming from the group itself does not check it again.
        if (binding.kwhAndKvaControl.checkedRadioButtonId != checkedId) binding.kwhAndKvaControl.check(checkedId)
        binding.peakDescLayout.visibility = if (chartType == ChartType.STACKED) View.VISIBLE else View.GONE
        refreshData()
    }

    /** Draws the current page of rate categories. */
    fun refreshData() {
        @Suppress("UNCHECKED_CAST")
        val page = rateCategoryMap[pageIndex]?.filterIsInstance<ConsumptionHorizontalBarChartView.ConsumptionRateCategoryData>() ?: emptyList()
        binding.rateCategoryChart.setConsumptionData(ArrayList(page), chartType)
    }

    /** The stepper allows the pages before and after the current one. */
    fun refreshTableAndChart() {
        // Example: with 3 pages, page 0 enables only next and page 2 enables only previous. An
        // empty map gives size-1 = -1, so both buttons are disabled.
        setPreButtonEnable(pageIndex > 0)
        setNextButtonEnable(pageIndex < rateCategoryMap.size - 1)
        binding.rateCategoryChart.invalidate()
    }

    companion object {
        fun onDurationChanged(card: ConsumptionHistoryCardView, group: RadioGroup, checkedId: Int) {
            // A cleared group reports -1, findViewById finds nothing and indexOfChild(null)
            // returns -1, so that case is ignored.
            val index = group.indexOfChild(group.findViewById(checkedId))
            if (index < 0 || index == card.durationControlIndex) return
            card.durationControlIndex = index
            card.durationControlObservable.accept(index)
        }

        fun onWeatherTypeChanged(card: ConsumptionHistoryCardView, group: RadioGroup, checkedId: Int) {
            // Only the second child (humidity) selects 1. Anything else, including a cleared
            // group, falls back to temperature.
            card.weatherTypeIndex = if (group.indexOfChild(group.findViewById(checkedId)) == 1) 1 else 0
            card.drawChart()
        }
    }
}

/** The card's views, built in code in the card. */
class ConsumptionHistoryCardBinding(card: ConsumptionHistoryCardView) {
    private val context = card.context
    /**
     * Each view is created in declaration order, so the options must be declared before the
     * group() call that adds them.
     */
    val billOption = option(R.string.consumption_download_bill)
    val dailyOption = option(R.string.consumption_download_daily)
    val hourlyOption = option(R.string.consumption_download_hourly)
    val durationGroup = group(billOption, dailyOption, hourlyOption)
    val firstKWhOption = RadioButton(context).apply { text = "$" }
    val secondKWhOption = RadioButton(context).apply { text = LanguageStrings.getString(R.string.kWh) }
    val kWhControl = group(firstKWhOption, secondKWhOption)
    val graphAndListViewControl = TypeSegmentedControlView(context)
    val periodText = TextView(context)
    val chartView = ConsumptionHistoryChartView(context)
    val temperatureOption = RadioButton(context)
    val humidityOption = RadioButton(context)
    val weatherGroup = group(temperatureOption, humidityOption)
    val chartLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // The chart height is 260 dp converted to pixels, for example 520 px at a density of 2.0.
        addView(chartView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (260 * resources.displayMetrics.density).toInt()))
        addView(weatherGroup)
    }
    val listView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val errorText = TextView(context)
    /**
     * The ids are generated here because onMetricGroupChanged compares the checked id with
     * btLptView.id.
     */
    val btLptView = RadioButton(context).apply { id = View.generateViewId() }
    val unitView = RadioButton(context).apply { id = View.generateViewId() }
    val kwhAndKvaControl = group(unitView, btLptView)
    val rateCategoryChart = ConsumptionHorizontalBarChartView(context)
    val peakDescLayout = LinearLayout(context).apply { addView(TextView(context)) }
    val prevButton = Button(context).apply { text = "<" }
    val nextButton = Button(context).apply { text = ">" }
    val stepper = LinearLayout(context).apply {
        addView(prevButton)
        addView(nextButton)
    }
    val rateCategoryLL = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        listOf(kwhAndKvaControl, rateCategoryChart, peakDescLayout, stepper).forEach { addView(it) }
    }
    val backToChildAccountBtn = Button(context).apply { visibility = View.GONE }
    // The controls the landing's AMI toggle resets: the bill period, kWh and the temperature line.
    val billsToggle get() = billOption
    val usageToggle get() = secondKWhOption
    val compareToggle get() = temperatureOption
    val disclaimerText = TextView(context)

    init {
        // The views are added in this order, which is their top-to-bottom order in the vertical
        // card.
        listOf(durationGroup, kWhControl, graphAndListViewControl, periodText, chartLayout, listView, errorText,
            rateCategoryLL, backToChildAccountBtn, disclaimerText).forEach { card.addView(it) }
    }

    private fun option(label: Int) = RadioButton(context).apply {
        id = View.generateViewId()
        text = LanguageStrings.getString(label)
    }

    private fun group(vararg options: RadioButton) = RadioGroup(context).apply {
        orientation = RadioGroup.HORIZONTAL
        options.forEach {
            // RadioGroup checks options by id, so any option without one is given an id here. The
            // options made by option() already have ids, so this covers the other radio buttons.
            if (it.id == View.NO_ID) it.id = View.generateViewId()
            addView(it)
        }
    }
}
