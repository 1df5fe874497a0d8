/*
 * Shows a savings card that compares past and current consumption as grouped bars, with a
 * two-button selector that chooses whether the bar markers show kWh or cost descriptions. The
 * card's views are built in code by inflateSavingsCard and reached through binding. Callers fill
 * pastData, currentData, barDescriptions and the two marker description lists, then call
 * updateChart; it copies them into the chart, rebuilds both datasets, the axes and the marker, and
 * redraws. Toggling the selector runs updateChart again. setIsEmptyState only records a flag, and
 * updateControls must run after it to swap the chart and selector for the empty layout.
 */
package com.belvavex.clp_revamp.modules.consumption.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import app.chart.BarBubbleMarkerView
import app.chart.LabelListFormatter as LabelValueFormatter
import app.chart.MultiLineXAxisRenderer
import app.chart.ThousandSeparatorFormatter

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.utils.getLargestDigit

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

import app.ui.binding.ConsumptionSavingsBinding

import com.jakewharton.rxrelay2.PublishRelay

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import app.api.UserInfoService2

class ConsumptionSavingsCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    val binding: ConsumptionSavingsBinding
    val clpCommonInteractor: ClpCommonInteractor by inject()
    val userInfoService: UserInfoService2 by inject()
    val disclaimerTap: PublishRelay<Unit> = PublishRelay.create()

    var kwhData: List<Float> = mutableListOf()
    var costData: List<Float> = mutableListOf()

    val epsilon = 0.001f
    val currencySymbol = "$"

    var barKwhDescriptions: List<Float> = mutableListOf()
    var barCostDescriptions: List<Float> = mutableListOf()

    var barDescriptions: List<String> = mutableListOf()
    var kwhMarkerDescriptions: List<String> = mutableListOf()
    var costMarkerDescriptions: List<String> = mutableListOf()

    /**
     * updateChart copies these lists into the chart on each call, so a later change to them shows
     * only after the next updateChart. pastData is drawn as the first, plain hero_blue set and
     * currentData as the second, coloured set.
     */
    var pastData: List<Float> = mutableListOf()
    var currentData: List<Float> = mutableListOf()

    private var isEmptyState: Boolean = false

    /**
     * This only stores the flag; nothing is shown or hidden until updateControls reads it. init
     * runs updateControls while the flag is still false, so the card starts in the non-empty
     * layout.
     */
    fun setIsEmptyState(empty: Boolean) {
        isEmptyState = empty
    }

    init {
        // binding must be assigned before anything touches the views, and updateControls below
        // reads it, so these steps cannot be reordered.
        binding = inflateSavingsCard(this)

        binding.optionText.contentDescription = "ConsumptionSavingsCardHeader"
        binding.radioTwo.contentDescription = "ConsumptionSavingsCardKWHRadioButton"
        binding.radioOne.contentDescription = "ConsumptionSavingsCardCostRadioButton"
        binding.segmentedGroup.contentDescription = "ConsumptionSavingsCardKWHControl"

        updateControls()
        binding.savingsChart.setScaleEnabled(false)
    }

    fun updateChart() {
        with(binding.savingsChart) {
            // init marks radioTwo as the kWh button, so its checked state picks the kWh marker
            // texts. Any other state falls back to cost, including when neither button is checked.
            val selectedDescription = if (binding.segmentedGroup.checkedRadioButtonId == binding.radioTwo.id)
                kwhMarkerDescriptions else costMarkerDescriptions

            entriesPrimary = pastData.toMutableList()
            entriesSecondary = currentData.toMutableList()
            labelsPrimary = barDescriptions.toMutableList()
            labelsSecondary = selectedDescription.toMutableList()

            setScaleEnabled(false)
            legend.isEnabled = false
            description.isEnabled = false
            setBackgroundColor(Color.WHITE)
            setDrawGridBackground(false)

            setDrawBarShadow(false)
            setHighlightFullBarEnabled(false)

            setExtraBottomOffset(textSizeSmall)
            setScaleEnabled(false)

            setXAxisRenderer(MultiLineXAxisRenderer(viewPortHandler, xAxis, getTransformer(YAxis.AxisDependency.LEFT)))

            val barDataEntries1 = entriesPrimary
            val barDataEntries2 = entriesSecondary

            // Group spacing and bar width come from the chart's own settings. They switch only on
            // whether the past series has exactly defaultBarCount entries.
            val groupSpace = if (barDataEntries1.size == defaultBarCount) {
                groupSpacing
            } else {
                barSpacing
            }

            val barWidth: Float =
                if (barDataEntries1.size == defaultBarCount) {
                    gridLineWidth
                } else {
                    barWidth
                }

            val entries1: MutableList<BarEntry> = ArrayList()
            val entries2: MutableList<BarEntry> = ArrayList()

            // Each value's list index becomes its x position, so past and current values at the
            // same index form one group.
            for (i in barDataEntries1.indices) {
                entries1.add(BarEntry(i.toFloat(), barDataEntries1[i]))
            }

            for (i in barDataEntries2.indices) {
                entries2.add(BarEntry(i.toFloat(), barDataEntries2[i]))
            }


            val set1 = BarDataSet(entries1, null)
            set1.setColor(ContextCompat.getColor(context, R.color.hero_blue))
            set1.highLightAlpha = 0
            set1.axisDependency = YAxis.AxisDependency.LEFT
            val set2 = BarDataSet(entries2, null)

            // Colors each current bar by comparing the past value with the current one
            val colors: MutableList<Int> = ArrayList()
            val colorG = ContextCompat.getColor(context, R.color.red_3)
            val colorR = ContextCompat.getColor(context, R.color.clp_action_blue)
            val colorE = ContextCompat.getColor(context, R.color.drop_down_divider)

            // Colors are compared per bar only when past and current have the same length, one per
            // current bar: past above current gives red_3, exactly equal gives drop_down_divider, past
            // below gives clp_action_blue. Otherwise every current bar gets drop_down_divider.
            if (barDataEntries1.size == barDataEntries2.size) {
                for (i in barDataEntries1.indices) {
                    if (barDataEntries1[i] > barDataEntries2[i]) {
                        colors.add(colorG)
                    } else if (barDataEntries1[i] == barDataEntries2[i]) {
                        colors.add(colorE)
                    } else {
                        colors.add(colorR)
                    }
                }
            } else {
                colors.add(colorE)
            }

            set2.colors = colors
            set2.highLightAlpha = 0
            set2.axisDependency = YAxis.AxisDependency.LEFT

            val dataSets: Array<IBarDataSet> = arrayOf(set1, set2)

            val data = BarData(*dataSets)
            // barWidth has to be on the data before groupBars, which lays out each group from it.
            // groupBars then starts at x = 0 and puts no gap between the two bars of a group, only
            // groupSpace between groups.
            data.barWidth = barWidth

            data.setDrawValues(false)
            // make this BarData object grouped
            data.groupBars(0f, groupSpace, 0f)


            this.data = data

            xAxis.apply {
                setDrawGridLines(false)
                axisMinimum = 0f
                // The x range runs from 0 to the longer series' count, one unit per group. For
                // example, 6 past and 4 current values give a 0 to 6 axis.
                axisMaximum = kotlin.math.max(entriesPrimary.size, entriesSecondary.size).toFloat()
                position = XAxis.XAxisPosition.BOTTOM
                typeface = chartTypeface
                setTextColor(accentColor)
                textSize = labelPadding

                granularity = xAxisGranularity
                setCenterAxisLabels(true)
                // The axis labels come only from barDescriptions. The kWh/cost choice changes just
                // the marker texts.
                valueFormatter = LabelValueFormatter().apply { labels = labelsPrimary }

            }



            axisLeft.apply {
                setDrawGridLines(false)
                axisMinimum = 0f
                valueFormatter = ThousandSeparatorFormatter()

                // An empty series contributes maxScale instead of its maximum, so with no data at
                // all the top comes from maxScale times labelSpacing.
                var maxValue =
                    kotlin.math.max(entriesPrimary.maxOrNull() ?: maxScale, entriesSecondary.maxOrNull() ?: maxScale)

                maxValue *= labelSpacing
                // Small maxima get a fixed top and step. Otherwise getLargestDigit rounds the top
                // and three evenly spaced labels are forced from 0. For a rounded top of 400 they
                // read 0, 200 and 400, which matches a granularity of half the top.
                if (maxValue < minValueStep) {
                    axisLeft.axisMaximum = maxBarValue
                    axisLeft.granularity = minScale

                } else {
                    axisLeft.axisMaximum = maxValue.getLargestDigit()
                    setLabelCount(3, true)
                    granularity = axisMaximum / 2
                }

                typeface = chartTypeface
                setTextColor(accentColor)
                textSize = labelPadding
            }
            axisRight.isEnabled = false


            val mv = BarBubbleMarkerView(context, R.layout.bar_bubble_marker_view)

            mv.chartView = this
            // The marker shows labelsSecondary at the highlighted x index, which is the selected
            // kWh or cost description. An index outside that list shows an empty string instead of
            // throwing.
            mv.setLabelContent = { entry ->
                val index = entry.toInt()
                if (index in labelsSecondary.indices) labelsSecondary[index] else ""
            }

            marker = mv


            // highlighter / marker
            if (drawValues && entriesPrimary.isNotEmpty()) {
                // highlight the middle column once by default
                val index = entriesPrimary.size / 2

                highlightValue(
                    Highlight(
                        index.toFloat(),
                        entriesPrimary[index], 0
                    ), false
                )
                // Clearing the flag makes the middle highlight a one-time default. With 7 or 6
                // past values it lands on index 3, using that past value as y on dataset 0. Every
                // later updateChart, such as a kWh/cost toggle, takes the else branch and removes
                // any highlight until drawValues is set true again.
                drawValues = false
            } else {
                highlightValues(arrayOf<Highlight>())
            }

            invalidate()
        }
    }

    /**
     * Applies isEmptyState to the views and attaches the selector listener. Calling it again only
     * replaces that listener, since a RadioGroup holds one checked-change listener at a time.
     */
    fun updateControls() {
        with(binding) {
            with(footerText) {
                visibility = if (isEmptyState) View.GONE else View.VISIBLE
                text = LanguageStrings.get(R.string.will_assist_you_with_finding_ways_to_save)
            }

            segmentedGroup.setOnCheckedChangeListener { _, _ ->
                updateChart()
            }

            val visibility = if (isEmptyState) View.GONE else View.VISIBLE
            // The empty state shows chartLayout and hides the selector, value text, chart and
            // footer. The non-empty state is the reverse.
            val visibilityEmpty = if (isEmptyState) View.VISIBLE else View.GONE
            with(segmentedGroup) {
                this.visibility = visibility
            }
            with(valueText) {
                this.visibility = visibility
            }
            with(savingsChart) {
                this.visibility = visibility
            }
            with(chartLayout) {
                this.visibility = visibilityEmpty
            }
        }
    }
}

/** The card's views, built in code: header with the kWh/cost selector, the chart, the value and footer texts. */
private fun inflateSavingsCard(parent: LinearLayout): ConsumptionSavingsBinding {
    val context = parent.context
    // radioOne and radioTwo get their cost and kWh roles only from the content descriptions in
    // init and the radioTwo check in updateChart.
    val radioOne = android.widget.RadioButton(context)
    val radioTwo = android.widget.RadioButton(context)
    val segmentedGroup = info.hoang8f.android.segmented.SegmentedGroup(context).apply {
        orientation = LinearLayout.HORIZONTAL
        addView(radioOne)
        addView(radioTwo)
    }
    val optionText = android.widget.TextView(context)
    val optionsLayout = LinearLayout(context).apply {
        addView(optionText)
        addView(segmentedGroup)
    }
    val savingsChart = com.belvavex.clp_revamp.modules.consumption.components.chart.ConsumptionSavingsChartView(context)
    val chartLayout = LinearLayout(context).apply { addView(savingsChart) }
    val titleText = android.widget.TextView(context)
    val valueText = android.widget.TextView(context)
    val footerText = android.widget.TextView(context)
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        listOf(titleText, optionsLayout, chartLayout, valueText, footerText).forEach { addView(it) }
    }
    // root is attached to the card itself, so the card holds this single vertical child.
    parent.addView(root)
    // ConsumptionSavingsBinding takes its views by position, and several of them share a type such
    // as TextView or LinearLayout. A swapped pair would still compile but wire the wrong view.
    return ConsumptionSavingsBinding(root, titleText, chartLayout, savingsChart, radioOne, optionsLayout, optionText,
        radioTwo, segmentedGroup, valueText, footerText)
}
