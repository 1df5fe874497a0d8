/*
 * Shows a line chart of consumption for one account number, with a range bar and tap targets
 * around it. Arguments supply the tab tag and account number, onCreateView binds a fixed set of
 * child views into binding, and onViewCreated connects the dashboard view model's streams to the
 * drawing methods. On each resume the first date of the current label range is sent as load input
 * together with the tag and number. Emitted label lists restyle the axes, consumption lists
 * rebuild the data set, and index/value lists change points in place. All subscriptions are added
 * to disposeBag, and onPause pushes empty lists into three outputs.
 */
package com.belvavex.clp_revamp.modules.fit.screens

import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.discover.models.ConsumptionDataBean
import com.belvavex.clp_revamp.modules.discover.models.LocationListBean
import com.belvavex.clp_revamp.modules.fit.view.RangeSeekBarView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

import app.dashboard.DashboardInteractor
import app.dashboard.DashboardViewModel
import com.belvavex.clp_revamp.modules.fit.screens.LineChartBinding as ChartBinding
import app.common.language.Language
import com.belvavex.clp_revamp.modules.fit.view.ConsumptionMarkerView
import org.koin.android.ext.android.inject
import io.reactivex.rxkotlin.addTo as add

/**
 * Every method after onCreateView reads binding, so binding must be assigned there before
 * onViewCreated or any subscription runs.
 */
class LineChartScreen : BaseScreen() {

    /**
     * Reading binding before onCreateView has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ChartBinding
    val fitViewModel: DashboardViewModel by inject()
    val consumptionViewModel: DashboardInteractor by inject()

    /**
     * Chooses the date separator in getDateRange and is passed to buildXLabels and the load input;
     * newInstance always sets it to "H", and a missing argument leaves it empty.
     */
    var dashboardTabTag: String = ""
    var caNumber: String = ""

    override fun isShowNavBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, both fields keep their empty defaults, and a missing key also
        // yields an empty string.
        arguments?.let {
            dashboardTabTag = it.getString("DASHBOARD_TAB_TAG") ?: ""
            caNumber = it.getString("ebilling_selected_ca_number") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The lookups below run in a fixed order, and the variable id always holds the last id
        // tried, so it names the view that was not found.
        val view = inflater.inflate(2131558823, container, false)
        // Every child view is required; the id of the first missing one is reported
        var id = 2131363261
        val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imageView != null) {
            id = 2131363374
            val chart = ViewBindings.findChildViewById<LineChart>(view, id)
            if (chart != null) {
                id = 2131363425
                val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (linearLayout != null) {
                    id = 2131363926
                    val seekBar = ViewBindings.findChildViewById<RangeSeekBarView>(view, id)
                    if (seekBar != null) {
                        id = 2131364665
                        val firstText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (firstText != null) {
                            id = 2131364834
                            val secondText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (secondText != null) {
                                id = 2131364769
                                val thirdText = ViewBindings.findChildViewById<TextView>(view, id)
                                if (thirdText != null) {
                                    id = 2131364989
                                    val firstView = ViewBindings.findChildViewById<View>(view, id)
                                    if (firstView != null) {
                                        id = 2131364986
                                        val secondView = ViewBindings.findChildViewById<View>(view, id)
                                        if (secondView != null) {
                                            id = 2131364987
                                            val thirdView = ViewBindings.findChildViewById<View>(view, id)
                                            if (thirdView != null) {
                                                id = 2131364988
                                                val fourthView = ViewBindings.findChildViewById<View>(view, id)
                                                if (fourthView != null) {
                                                    // The inflated root must be a ConstraintLayout, or
                                                    // this cast throws ClassCastException.
                                                    val root = view as ConstraintLayout
                                                    binding = ChartBinding(
                                                        root, imageView, chart, linearLayout, seekBar,
                                                        firstText, secondText, thirdText,
                                                        firstView, secondView, thirdView, fourthView
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that lookup's id, so the
        // exception message names the missing view's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()
        // Both e and f are subscribed in onViewCreated, so these empty lists reach showChartData,
        // which then builds no data set, and styleAxes, which returns at once.
        fitViewModel.output.e.accept(mutableListOf())
        fitViewModel.output.d.accept(mutableListOf())
        fitViewModel.output.f.accept(ArrayList<String>().toMutableList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val inputs = DashboardViewModel.Input()

        // Only resume events pass, so every return to this screen triggers a new load, not just
        // the first display.
        val resumeObservable = screenLifeCycle.events.filter { it == Lifecycle.Event.ON_RESUME }
        // getDateRange is called again on each resume, and only its start date is used, with ""
        // when it is null; share lets every subscriber inside the view model use one upstream
        // subscription.
        inputs.loadData = resumeObservable.map { getDateRange() }.map { Triple(dashboardTabTag, caNumber, it.first ?: "") }.share()
        fitViewModel.bindInput(inputs, disposeBag)

        fitViewModel.output.j.subscribe { value ->
            run {
                refreshChart()
            }
        }.add(disposeBag)

        fitViewModel.output.k.subscribe { value ->
            run {
                // Both pair components must be non-null because of the !! operators; the second
                // component becomes the first argument of setRange.
                binding.secondaryView.setRange(
                    value.second!!.toFloat(),
                    value.first!!.toFloat()
                )
            }
        }.add(disposeBag)

        fitViewModel.output.f.subscribe { value ->
            run {
                styleAxes(value)
            }
        }.add(disposeBag)

        fitViewModel.output.e.subscribe { value ->
            run {
                showChartData(value)
            }
        }.add(disposeBag)

        fitViewModel.output.d.subscribe { }.add(disposeBag)

        fitViewModel.output.l.subscribe(app.ui.listeners.LineChartScreenCallback(this, 2)).add(disposeBag)

        fitViewModel.output.h.subscribe(app.ui.listeners.LineChartScreenCallback(this, 1)).add(disposeBag)

        // Each element is a two-item list, with an Int point index at position 0 and a Float value
        // at position 1. The casts sit before the try block, so a wrong type is not caught there.
        fitViewModel.output.i.subscribe { valueList: MutableList<ArrayList<Any?>> ->
            run {

                for (value in valueList) {
                    val index: Int = value.get(0) as Int
                    val fullValue: Float = value.get(1) as Float

                    // Only the chart's first data set is updated in place, so the chart must
                    // already hold data from showChartData when this stream emits.
                    val dataSetTotal = binding.chartView.lineData.dataSets[0] as LineDataSet?
                    if (valueList.size != dataSetTotal!!.values.size && index<=0){
                        // Stops the whole batch, not just this element. For example, with 10
                        // points on the chart, a 3-element list whose current index is 0 applies
                        // nothing.
                        break
                    }
                    // Any exception in the update below is swallowed, and the loop moves on to the
                    // next element.
                    try {

                        val values = dataSetTotal.values
                        // An index past the last point changes nothing, but the refresh calls
                        // after this block still run.
                        if (index <= values.size - 1) {
                            val entryTotal = values[index]
                            // Changes the existing entry's y in place, so the chart needs the
                            // notify calls below before the new value is drawn.
                            entryTotal.y = fullValue


                            // With selected tab labels present, the first data set itself is
                            // extended, since lineFilled is the same list as values. Otherwise the
                            // second data set, when the chart has one, is extended.
                            if (!fitViewModel.selectedTabLabels.get().isNullOrEmpty()){
                                val lineFilled = (binding.chartView.lineData.dataSets[0] as LineDataSet).values
                                // Takes the list's last entry, or else an entry one x step before
                                // the first point carrying the first point's y.
                                val lineFilledAdd =
                                    if (!(lineFilled as MutableList<Entry>).isNullOrEmpty()) lineFilled[lineFilled.size-1]
                                    else Entry(
                                        (values[0] as Entry).x - 1,
                                        (values[0] as Entry).y
                                    )

                                val fillEntry = Entry(lineFilledAdd.x, lineFilledAdd.y)
                                // An entry is appended only when the current last x is below the
                                // index. For example, with a last entry at (5, 2), index 7 appends
                                // (6, 2), while index 5 only refreshes the chart and moves on.
                                if (fillEntry.x.toInt()  >= index ){
                                    dataSetTotal.notifyDataSetChanged()
                                    binding.chartView.lineData.notifyDataChanged()
                                    binding.chartView.notifyDataSetChanged()
                                    binding.chartView.invalidate()
                                    continue
                                }
                                // The appended entry copies the last y value and sits one x step
                                // further along.
                                fillEntry.x += 1
                                lineFilled.add(fillEntry)
                            } else if (binding.chartView.lineData.dataSets.size > 1) {
                                // This branch extends the second data set in the same way,
                                // starting from that set's last entry.
                                val lineEmpty = (binding.chartView.lineData.dataSets[1] as LineDataSet).values
                                val lineEmptyAdd =
                                    if (!(lineEmpty as MutableList<Entry>).isNullOrEmpty()) lineEmpty[lineEmpty.size-1]
                                    else Entry(
                                        (values[0] as Entry).x - 1,
                                        (values[0] as Entry).y
                                    )
                                val fillEntry = Entry(lineEmptyAdd.x, lineEmptyAdd.y)
                                if (fillEntry.x.toInt()  >= index ){
                                    // Unlike the first branch, this continue skips the refresh
                                    // calls below for the current element.
                                    continue
                                }
                                fillEntry.x += 1

                                lineEmpty.add(fillEntry)
                            }
                        }


                        // All three notify calls are made so the data set, the data object and the
                        // chart each recompute their bounds before invalidate redraws the chart.
                        dataSetTotal.notifyDataSetChanged()
                        binding.chartView.lineData.notifyDataChanged()
                        binding.chartView.notifyDataSetChanged()
                        binding.chartView.invalidate()
                    } catch (e: Exception) {
                    }

                }
            }
        }.add(disposeBag)

        consumptionViewModel.output.d.subscribe { }.add(disposeBag)

        // the dashboard's location and meter lists come with the chart's data
        fitViewModel.output.locationList.subscribe { consumptionViewModel.output.locationList.accept(it as List<LocationListBean>) }.add(disposeBag)
        fitViewModel.output.locationMeterList.subscribe { consumptionViewModel.output.locationMeterList.accept(it as List<LocationListBean>) }.add(disposeBag)

        consumptionViewModel.output.e.subscribe { }.add(disposeBag)

        binding.labelText.setOnClickListener {
            addBottomSheetComposeFragment()
        }
        binding.footerView.setOnClickListener {
            addMonthlyConsumption(useRole = true)
        }
        binding.rootLayout.setOnClickListener {
            replaceBottomSheetComposeFragment(useRole = true)
        }
    }

    /**
     * Builds labels from latestData when it is present, or falls back to selectedTabLabels. It
     * returns the first label as start and the last label as text for end, with a flag that is
     * always true.
     */
    private fun getDateRange(): Triple<String?, String, Boolean> {

        val range: List<String>? = if(fitViewModel.output.latestData.value != null){

            val dat: List<ConsumptionDataBean> = fitViewModel.output.latestData.value as List<ConsumptionDataBean>

            fitViewModel.buildXLabels(dat, dashboardTabTag, false)
        }
        else {
            fitViewModel.selectedTabLabels.get()
        }
        val firstDate = range?.get(0)
        // For "Y" the separator is "/20". With a first label of "Jan/2024", year is "24" and start
        // becomes "01/24". For other tags the start is the first label unchanged, and year is not
        // used.
        val dateSeparator= when (dashboardTabTag) {
            "D", "H" -> "/"
            "Y" -> "/20"
            else -> ", 20"
        }
        val year = firstDate?.substringAfter(dateSeparator)
        val start = if(dashboardTabTag == "Y") "01/$year" else firstDate
        val end = range?.last().toString()
        val flag = true

        return Triple(start, end, flag)
    }

    /**
     * With an empty list the axes keep their previous styling.
     */
    fun styleAxes(labels: List<String>) {
        if (labels.isEmpty()) return
        val xAxis = binding.chartView.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // IndexAxisValueFormatter draws the label at each x value's index, so the entries' x
        // values must line up with positions in labels.
        xAxis.valueFormatter = IndexAxisValueFormatter(labels)

        xAxis.setDrawGridLines(false)
        xAxis.axisLineColor = ContextCompat.getColor(requireActivity(), R.color.text_black_575757)
        xAxis.setTextSize(9f)
        // Each later check can override the label count set by an earlier one. For 3 labels the
        // count is 2, for 4 it is 6, for 6 it is 4, for 10 it is 8, for 14 or 20 it is 12, and for
        // 24 it is 16.
        if (labels.size < 4) {
            xAxis.setLabelCount(2)
        }
        if (labels.size == 4) {
            xAxis.setLabelCount(6)
        }
        if (labels.size > 4) {
            xAxis.setLabelCount(4)
        }
        if (labels.size > 8) {
            xAxis.setLabelCount(8)
        }
        if (labels.size > 12) {
            xAxis.setLabelCount(12)
        }
        if (labels.size > 15) {
            xAxis.setLabelCount(12)
        }
        if (labels.size >= 22) {
            xAxis.setLabelCount(16)
        }

        xAxis.textColor = ContextCompat.getColor(requireActivity(), R.color.bar_x_axis_color_cecece)

        val leftAxis = binding.chartView.axisLeft
        leftAxis.axisMinimum = 0f
        // The left axis gets 7 entries when the first component of axisScale is nonzero, and 6
        // otherwise.
        leftAxis.mEntryCount = if (fitViewModel.axisScale.first.toFloat() != 0f) 7 else 6
        leftAxis.axisLineColor = ContextCompat.getColor(requireActivity(), R.color.text_black_575757)
        leftAxis.setTextSize(9f)
        leftAxis.textColor = ContextCompat.getColor(requireActivity(), R.color.bar_x_axis_color_cecece)
        // This second assignment is the colour that the left axis line keeps, since it follows the
        // assignment above.
        leftAxis.axisLineColor = ContextCompat.getColor(requireActivity(), R.color.text_gray_9f9f9f)


        val rightAxis = binding.chartView.axisRight
        rightAxis.isEnabled = false

        // An empty description text means no description is drawn on the chart.
        val desc =  binding.chartView.getDescription()
        desc.text = ""
        desc.textAlign = Paint.Align.LEFT
        desc.setPosition(0f, 0f)
    }

    fun showChartData(monthData: List<ConsumptionDataBean>) {

        val language = Language.codeOf(LocaleManager.currentLanguage)
        val layoutParams = binding.tertiaryView.layoutParams as ViewGroup.MarginLayoutParams
        // The 30 dp or 20 dp value is converted to pixels for the current density and applied as a
        // negative start margin. At density 2, for example, 30 dp becomes 60 px and the margin
        // becomes -60.
        val marginValue = (if (language == "en") {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                30f,
                resources.displayMetrics
            )
        } else {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                resources.displayMetrics
            )
        }).toInt()
        layoutParams.marginStart = -marginValue
        binding.tertiaryView.layoutParams = layoutParams
        binding.chartView.setNoDataTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.text_gray_9f9f9f
            )
        )
        binding.chartView.setNoDataText("")
        binding.chartView.setDoubleTapToZoomEnabled(false)

        // MARKER VIEW
        val mv: MarkerView = ConsumptionMarkerView(requireContext(), monthData)
        // A new marker built from monthData replaces the chart's previous marker on every call,
        // including calls with an empty list.
        mv.setChartView(binding.chartView)
        binding.chartView.setMarker(mv)

        // With an empty list the chart keeps whatever data it already had, and only the margin and
        // marker change.
        if(monthData.isNotEmpty()) {

            val entriesTotal = ArrayList<Entry>()
            // A bean with a null xToal or a null newkwhtotal adds no point, so the set can hold
            // fewer entries than monthData has beans.
            monthData.forEach { data ->
                val x = data.xToal?.toFloat()
                if (x != null) {
                    val yTotal = data.newkwhtotal?.toFloat()
                    val entryTotal = if (yTotal != null) Entry(x, yTotal) else null
                    if (entryTotal != null) {
                        entriesTotal.add(entryTotal)
                    }
                }

            }
            val set1 = LineDataSet(entriesTotal, "")

            set1.setCircleRadius(4f)

            val endColorDoc = ContextCompat.getColor(requireActivity(), R.color.main_blue_1A499C)

            set1.setCircleColors(endColorDoc)
            set1.fillColor = endColorDoc
            set1.setCircleColor(endColorDoc)
            set1.color = endColorDoc
            // Circles are turned off and the area under the line is filled, and a value text size
            // of 0 hides the per-point value labels.
            set1.setDrawCircles(false)
            set1.setDrawFilled(true)
            set1.valueTextSize = 0f

            // create a data object with the data set
            val data = LineData(set1)
            binding.chartView.setData(data)
            binding.chartView.getLegend().setEnabled(false)
            //update
            binding.chartView.invalidate()
        }
    }

    /**
     * Redraws the chart from the view model's latest data only. A missing list or an empty list
     * returns before the axes, the data or the range bar are touched.
     */
    fun refreshChart() {
        if (fitViewModel.output.latestData.value == null) {
            return
        }

        var dataList = fitViewModel.output.latestData.value as List<ConsumptionDataBean>?

        if (dataList != null && dataList.isEmpty()){
            return
        }

        // The labels are built from the same list that the next block positions, so the axis
        // labels and the points come from one snapshot of the data.
        dataList?.let {
            fitViewModel.buildXLabels(it, dashboardTabTag, false)
        }?.let {
            styleAxes(it)
        }

        dataList?.let {
            fitViewModel.copyWithXPositions(it)
        }?.let {showChartData(it)}

        //just for reset
        binding.secondaryView.setRange(0f, 100f)
    }


    companion object {
        /**
         * Always opens the chart on tab "H"; other tags can only come from arguments set
         * elsewhere.
         */
        fun newInstance(caNumber: String): LineChartScreen {

            return LineChartScreen().apply {

                arguments = Bundle().apply {
                    putString("DASHBOARD_TAB_TAG", "H")
                    putString("ebilling_selected_ca_number", caNumber)
                }
            }
        }
    }

    // The page's taps: the title and footer leave the chart page (as on the bar chart page); the
    // reset icon, shown while part of the range is selected, selects the whole range again.
    fun addBottomSheetComposeFragment() = router.pop()

    /**
     * The useRole parameter is not read; this method behaves the same as
     * addBottomSheetComposeFragment.
     */
    fun addMonthlyConsumption(useRole: Boolean) = router.pop()

    fun replaceBottomSheetComposeFragment(useRole: Boolean) = binding.secondaryView.setProgress(0f, 100f)

    /** Draws points handed over as chart entries (LineChartScreenCallback kind 3). */
    @JvmName("showChartEntries")
    fun showChartData(entries: List<com.github.mikephil.charting.data.BaseEntry>) {
        // Only the Entry instances in the list are drawn, and other BaseEntry subtypes are
        // dropped. The @JvmName is required because this overload and the other showChartData
        // would otherwise have the same JVM signature after type erasure.
        binding.chartView.setData(LineData(LineDataSet(entries.filterIsInstance<Entry>(), "")))
        binding.chartView.invalidate()
    }
}
