/*
 * Shows a consumption bar chart for one dashboard tab and CA number, which newInstance stores as
 * fragment arguments and onCreate reads back. onCreateView inflates the layout and builds the
 * binding. onViewCreated then turns resume events into the view model's load input and subscribes
 * handler objects to the view model and interactor outputs, with every subscription tied to
 * disposeBag. The handlers call back into the public members at the end of the class, which route
 * to setupXAxis for axis styling and renderChart for the bars. onPause pushes empty values back
 * into those same outputs.
 */
package com.belvavex.clp_revamp.modules.fit.screens

import android.graphics.Color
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
import androidx.viewbinding.ViewBindings

import app.consumption.bindings.LandingConsumer as ConsumerAdapter
import app.dashboard.DashboardInteractor
import app.dashboard.DashboardViewModel
import com.belvavex.clp_revamp.modules.fit.screens.BarChartBinding as ChartBinding
import app.consumption.bindings.FilterPredicate as PredicateAdapter
import app.ui.listeners.BarChartHandler
import app.ui.listeners.ChartFilterLambda
import app.ui.listeners.ChartToggleLambda
import app.ui.listeners.DashboardStateMapper
import app.ui.listeners.NonEmptyListHandler
import app.ui.listeners.OnResumeFilter
import app.ui.listeners.SelectedStringHandler
import app.ui.listeners.TaggedConsumer
import app.common.language.Language
import app.billing.flow.MappingFunction as FunctionAdapter

import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.discover.models.ConsumptionDataBean
import com.belvavex.clp_revamp.modules.fit.view.RangeSeekBarView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.utils.MPPointF

import java.util.ArrayList

import com.belvavex.clp_revamp.modules.fit.view.ConsumptionMarkerView

import org.koin.android.ext.android.inject

import app.rx.RxUtils

class BarChartScreen : BaseScreen() {

    /**
     * Both are resolved lazily through Koin on first access. The alias getters near the end of the
     * class return these same instances.
     */
    val dashboardViewModel: DashboardViewModel by inject()
    val dashboardInteractor: DashboardInteractor by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title and footer both pop the router. The root's empty listener makes it clickable,
        // so taps on blank areas are consumed instead of reaching views underneath.
        binding.labelText.setOnClickListener { back() }
        binding.footerView.setOnClickListener { back() }
        binding.rootLayout.setOnClickListener { }

        val input = DashboardViewModel.Input()
        // Only lifecycle events that pass OnResumeFilter get through, and DashboardStateMapper
        // turns each one into a Triple of strings. share() lets every subscriber inside the view
        // model use one upstream subscription.
        input.loadData = screenLifeCycle.events.filter(PredicateAdapter(OnResumeFilter.INSTANCE, 20))
            .map(FunctionAdapter(DashboardStateMapper(this), 17))
            .share() as io.reactivex.Observable<Triple<String, String, String>>
        // bindInput is called after loadData is assigned, because the view model receives the
        // Input object exactly as it is filled here.
        dashboardViewModel.bindInput(input, disposeBag)

        // Each subscription goes into disposeBag through RxUtils.disposedBy, so all of them are
        // released together. The BarChartHandler instances differ only by their integer argument,
        // one per output stream.
        RxUtils.disposedBy(
            dashboardViewModel.output.loadingStarted.subscribe(
                TaggedConsumer(BarChartHandler(this, 1), 5)
            ),
            disposeBag
        )

        RxUtils.disposedBy(
            dashboardViewModel.output.loadingFinished.subscribe(
                TaggedConsumer(BarChartHandler(this, 2), 6)
            ),
            disposeBag
        )

        RxUtils.disposedBy(
            dashboardViewModel.output.emptyState.subscribe(
                TaggedConsumer(BarChartHandler(this, 3), 7)
            ),
            disposeBag
        )

        RxUtils.disposedBy(
            dashboardViewModel.output.xAxisLabels.subscribe(
                ConsumerAdapter(BarChartHandler(this, 4), 28)
            ),
            disposeBag
        )

        RxUtils.disposedBy(
            dashboardViewModel.output.chartData.subscribe(
                ConsumerAdapter(BarChartHandler(this, 5), 29)
            ),
            disposeBag
        )

        RxUtils.disposedBy(
            dashboardViewModel.output.chartToggle.subscribe(
                TaggedConsumer(ChartToggleLambda(this), 0)
            ),
            disposeBag
        )

        RxUtils.disposedBy(
            dashboardViewModel.output.chartFilter.subscribe(
                TaggedConsumer(ChartFilterLambda(this), 1)
            ),
            disposeBag
        )

        RxUtils.disposedBy(
            dashboardViewModel.output.nonEmptyList.subscribe(
                TaggedConsumer(NonEmptyListHandler(this), 2)
            ),
            disposeBag
        )

        // These two date streams come from the interactor rather than the view model.
        RxUtils.disposedBy(
            dashboardInteractor.output.dateChanges.subscribe(
                TaggedConsumer(SelectedStringHandler(this), 3)
            ),
            disposeBag
        )

        RxUtils.disposedBy(
            dashboardInteractor.output.dateText.subscribe(
                TaggedConsumer(BarChartHandler(this, 0), 4)
            ),
            disposeBag
        )
    }

    override fun onPause() {
        super.onPause()
        // Pushes an empty date text, empty label and chart lists, and an empty mutable list for
        // the empty state. These are the same streams wired to the handlers in onViewCreated.
        dashboardInteractor.output.dateText.accept("")
        dashboardViewModel.output.xAxisLabels.accept(ArrayList<Any>())
        dashboardViewModel.output.chartData.accept(ArrayList<Any>())
        dashboardViewModel.output.emptyState.accept(ArrayList<Any>().toMutableList())
    }

    companion object {
        /**
         * Both values go into a Bundle under the keys that onCreate reads, so a recreated fragment
         * gets them back from its arguments.
         */
        fun newInstance(tabTag: String, caNumber: String): BarChartScreen {
            return BarChartScreen().apply {
                arguments = Bundle().apply {
                    putString("DASHBOARD_TAB_TAG", tabTag)
                    putString("ebilling_selected_ca_number", caNumber)
                }
            }
        }
    }


    fun updateChart() {
        // The chart is rebuilt only when chartItems holds a latest value that is not an empty
        // list. An empty list skips the labels, the bars and the range reset.
        if (dashboardViewModel.output.chartItems.latest.get() != null) {
            val latest = dashboardViewModel.output.chartItems.latest.get()
            if (latest == null || latest.isNotEmpty()) {
                val items = dashboardViewModel.output.chartItems.latest.get()
                if (items != null) {
                    // Labels are built from the original items, the tab tag and false. The bars
                    // are then drawn from the copy returned by copyWithXPositions, so they use the
                    // recomputed x positions.
                    val labels = dashboardViewModel.buildXLabels(
                        items,
                        dashboardTabTag,
                        false
                    )
                    setupXAxis(labels)
                }

                if (items != null) {
                    val reRenderedItems = dashboardViewModel.copyWithXPositions(items)
                    renderChart(reRenderedItems)
                }
                // Whenever data is present, the range seek bar is reset to the full 0 to 100 span.
                binding.secondaryView.setRange(
                    0f,
                    100f
                )
            }
        }
    }

    fun setupXAxis(xLabels: List<String>) {
        // The label list size is used both as a float and as the label count, so 12 labels give
        // 12f and 12.
        val xAxis = binding.chartView.xAxis
        xAxis.I = 2
        xAxis.g = IndexAxisValueFormatter(xLabels)
        xAxis.E = 0f
        xAxis.D = xLabels.size.toFloat()
        xAxis.C = false
        xAxis.setLabelCount(xLabels.size)
        xAxis.t = false
        xAxis.j_2 = Color.parseColor("#1A5f5f5f")
        xAxis.f = Color.parseColor("#5f5f5f")
        xAxis.setTextSize(9f)

        // The y-axis values come from the view model's axisScale triple. The third element is
        // truncated to an Int and passed with force set to true, so exactly that many labels are
        // drawn.
        val yAxis = binding.chartView.axisLeft
        yAxis.h(0f)
        yAxis.g(dashboardViewModel.axisScale.first.toFloat())
        yAxis.i(dashboardViewModel.axisScale.second.toFloat())
        yAxis.setLabelCount(dashboardViewModel.axisScale.third.toInt(), true)
        yAxis.setTextSize(9f)
        yAxis.j_2 = Color.parseColor("#1A5f5f5f")
        yAxis.f = Color.parseColor("#5f5f5f")
        yAxis.j_2 = Color.parseColor("#00000000")

        binding.chartView.axisRight.a = false

        val description = binding.chartView.description
        description.g = ""
        description.i = Paint.Align.LEFT

        // If description yields no point, a new MPPointF is obtained at (30, 605). Otherwise the
        // existing point's coordinates are overwritten in place.
        val descriptionPosition = description.h
        if (descriptionPosition == null) {
            description.h = MPPointF.getInstance(30f, 605f)
        } else {
            descriptionPosition.x = 30f
            descriptionPosition.y = 605f
        }

        // Redraws the chart so the axis and description settings take effect.
        binding.chartView.invalidate()
    }

    fun renderChart(items: List<ConsumptionDataBean>) {
        val lang = Language.fromTag(LocaleManager.currentLanguage).tag()
        // Shifts tertiaryView left by a negative start margin: 30 dp for English, 20 dp otherwise.
        // For example, at a density of 2, English gives a margin of -60 px.
        val dp = if (lang == "en") 30 else 20

        val layoutParams = binding.tertiaryView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = -TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
        binding.tertiaryView.layoutParams = layoutParams
        binding.tertiaryView.layoutParams = layoutParams

        // The no-data text is empty, so a chart with no data set shows no message.
        binding.chartView.setNoDataTextColor(Color.parseColor("#00000000"))
        binding.chartView.setNoDataText("")
        binding.chartView.legend.a = false

        // The marker receives the same item list and is attached even when the list is empty, in
        // which case no data set is built.
        val markerView = ConsumptionMarkerView(requireContext(), items)
        markerView.setChartView(binding.chartView)
        binding.chartView.setMarker(markerView)

        if (items.isNotEmpty()) {
            // mapNotNull drops any item whose xToal or newkwhtotal is null, so only items with
            // both values become bars.
            val barEntries = items.mapNotNull { item ->
                val xTotal = item.xToal?.toFloat()
                val total = item.newkwhtotal?.toFloat()
                if (xTotal != null) {
                    total?.let { BarEntry(xTotal,it) }
                } else {
                    null
                }
            }

            val dataSet = BarDataSet(barEntries, "")
            // Tab tag "D" gets one bar colour and every other tag gets the other.
            val colorBar = if (dashboardTabTag == "D") "#FDC828" else "#8FC31F"
            dataSet.setColor(Color.parseColor(colorBar))
            dataSet.j_2 = false
            val barData = BarData(dataSet)
            binding.chartView.setData(barData)

            binding.chartView.setScaleEnabled(false)
            // Below nine items the value grows with the count: 3 items give 4/20 = 0.2 and 8 items
            // give 9/20 = 0.45. Nine or more items fix it at 0.5.
            val barWidth = if (items.size < 9) ((items.size + 1) / 20f) else 0.5f
            barData.j = barWidth

            binding.chartView.invalidate()
        }
    }

    /**
     * Both stay empty strings when the arguments lack their keys or the fragment has no arguments.
     */
    var dashboardTabTag: String = ""
    var selectedCaNumber: String = ""

    override fun isShowNavBar(): Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            dashboardTabTag = it.getString("DASHBOARD_TAB_TAG") ?: ""
            selectedCaNumber = it.getString("ebilling_selected_ca_number") ?: ""
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with attachToRoot set to false, because a fragment's view is
        // attached by the fragment manager.
        val view = inflater.inflate(2131558743, container, false)

        // Every child view is required; the first one missing fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val chartView = ViewBindings.findChildViewById<BarChart>(view, 2131362102) ?: missingView(2131362102)
        val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131363261) ?: missingView(2131363261)
        val containerLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363425) ?: missingView(2131363425)
        val seekBarView = ViewBindings.findChildViewById<RangeSeekBarView>(view, 2131363926) ?: missingView(2131363926)
        val firstTextView = ViewBindings.findChildViewById<TextView>(view, 2131364665) ?: missingView(2131364665)
        val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131364834) ?: missingView(2131364834)
        val thirdTextView = ViewBindings.findChildViewById<TextView>(view, 2131364769) ?: missingView(2131364769)
        val firstDivider = ViewBindings.findChildViewById<View>(view, 2131364989) ?: missingView(2131364989)
        val secondDivider = ViewBindings.findChildViewById<View>(view, 2131364986) ?: missingView(2131364986)
        val thirdDivider = ViewBindings.findChildViewById<View>(view, 2131364987) ?: missingView(2131364987)
        val fourthDivider = ViewBindings.findChildViewById<View>(view, 2131364988) ?: missingView(2131364988)

        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        binding = ChartBinding(
            root,
            chartView,
            iconView,
            containerLayout,
            seekBarView,
            firstTextView,
            secondTextView,
            thirdTextView,
            firstDivider,
            secondDivider,
            thirdDivider,
            fourthDivider
        )
        return root
    }

    /**
     * Assigned only in onCreateView. Any access before that, such as from a handler firing early,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var  binding: ChartBinding
    // Names the chart handlers (app/ui/listeners) use.
    val viewModel: DashboardViewModel get() = dashboardViewModel
    val mode: String get() = dashboardTabTag
    val caNo: String get() = selectedCaNumber
    val selectedTab: String get() = dashboardTabTag
    /** The range slider's switch and the filtered chart items (ChartToggleLambda, ChartFilterLambda). */
    val chartViewModel: DashboardViewModel get() = dashboardViewModel
    val consumptionViewModel: DashboardInteractor get() = dashboardInteractor

    /**
     * These casts do not check elements at runtime. A list holding the wrong type fails only when
     * renderChart or setupXAxis reads an element.
     */
    @Suppress("UNCHECKED_CAST")
    fun showChartData(items: List<*>) = renderChart(items as List<ConsumptionDataBean>)

    @Suppress("UNCHECKED_CAST")
    fun styleAxes(labels: List<*>) = setupXAxis(labels as List<String>)

    /**
     * These typed variants skip the casts and forward directly to the same two methods.
     */
    fun setXLabels(labels: List<String>) = setupXAxis(labels)

    fun setChartData(items: List<ConsumptionDataBean>) = renderChart(items)

    /** Leaves the chart page (its title and footer taps). */
    fun back() = router.pop()
}
