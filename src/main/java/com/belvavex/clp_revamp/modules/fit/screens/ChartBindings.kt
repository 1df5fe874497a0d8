package com.belvavex.clp_revamp.modules.fit.screens

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.fit.view.RangeSeekBarView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart

/**
 * The FIT bar chart page (BarChartScreen.onCreateView, in that order): the chart, the reset icon
 * (shown while only part of the range is selected), the axis container, the range slider, three
 * texts and the four markers around the slider.
 */
class BarChartBinding(
    val root: ConstraintLayout,
    val chartView: BarChart,
    val rootLayout: ImageView,
    val tertiaryView: LinearLayout,
    val secondaryView: RangeSeekBarView,
    val labelText: TextView,
    val footerView: TextView,
    val spinnerView: TextView,
    val extraView: View,
    val badgeView: View,
    val quaternaryView: View,
    val indicatorView: View
) : ViewBinding {
    override fun getRoot(): View = root
}

/** The FIT line chart page (LineChartScreen.onCreateView, in that order); the same parts as [BarChartBinding]. */
class LineChartBinding(
    val root: ConstraintLayout,
    val rootLayout: ImageView,
    val chartView: LineChart,
    val tertiaryView: LinearLayout,
    val secondaryView: RangeSeekBarView,
    val labelText: TextView,
    val footerView: TextView,
    val loadingText: TextView,
    val extraView: View,
    val badgeView: View,
    val messageView: View,
    val loadingIndicator: View
) : ViewBinding {
    override fun getRoot(): View = root

    val lineChart: LineChart get() = chartView
    val rangeSeekBar: RangeSeekBarView get() = secondaryView
}
