/*
 * A BarChart subclass that holds fixed layout values, four value and label lists that start empty,
 * and a typeface chosen from the current chart language, and it exposes several private constants
 * through read-only getters.
 */
package com.belvavex.clp_revamp.modules.consumption.components.chart

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.common.language.Language
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LocaleManager
import com.github.mikephil.charting.charts.BarChart

class ConsumptionSavingsChartView @JvmOverloads constructor(context: Context, attr: AttributeSet?=null, defStyle: Int=0): BarChart(context,attr,defStyle) {

    val accentColor = ContextCompat.getColor(context, R.color.semantics_success_3)
    val labelSpacing = 1.55f
    var drawValues = true
    val barSpacing = 0.34f
    val barWidth = 0.33f
    val groupSpacing = 0.75f
    private val barOffset = 0.125f
    private val yAxisGranularity = 0.01f
    val textSizeSmall = 40f
    private val zoomScale = 1f
    val labelPadding = 10f
    private val maxScaleChart = 1000f
    private val minScaleChart = 100f
    private val yAxisMaxRange = 200f
    val defaultBarCount = 1
    /**
     * These are declared as read-only List, so callers replace the whole list rather than editing
     * it in place.
     */
    var entriesPrimary:List<Float> = mutableListOf()
    var entriesSecondary:List<Float> = mutableListOf()
    var labelsPrimary:List<String> = mutableListOf()
    var labelsSecondary:List<String> = mutableListOf()

    /**
     * Traditional Chinese selects ocr_a and every other language selects classico_ll. The type is
     * nullable because getFont can return null.
     */
    val chartTypeface: Typeface? = if(
        Language.getChartLanguage(LocaleManager.currentLanguage) == Language.TRADITIONAL_CHINESE.code){
        ResourcesCompat.getFont(context, R.font.ocr_a)
    } else {
        ResourcesCompat.getFont(context, R.font.classico_ll)
    }

    /** The layout values under the names the savings card reads them. */
    val gridLineWidth get() = barOffset
    /**
     * Like gridLineWidth above, which gives 0.125, these getters return private constants under
     * other names: xAxisGranularity gives 1, maxScale 0.01, minValueStep and minScale both 100,
     * and maxBarValue 200.
     */
    val xAxisGranularity get() = zoomScale
    val maxScale get() = yAxisGranularity
    val minValueStep get() = minScaleChart
    val maxBarValue get() = yAxisMaxRange
    val minScale get() = minScaleChart

}
