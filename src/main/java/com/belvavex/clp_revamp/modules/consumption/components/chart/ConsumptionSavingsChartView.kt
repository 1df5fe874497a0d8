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

/**
 * Bar chart for savings. The four public lists start empty and can be replaced from outside.
 */
class ConsumptionSavingsChartView @JvmOverloads constructor(context: Context, attr: AttributeSet?=null, defStyle: Int=0): BarChart(context,attr,defStyle) {

    private val accentColor = ContextCompat.getColor(context, R.color.semantics_success_3)
    private val labelSpacing = 1.55f
    private var drawValues = true
    private val barSpacing = 0.34f
    private val barWidth = 0.33f
    private val groupSpacing = 0.75f
    private val barOffset = 0.125f
    private val yAxisGranularity = 0.01f
    private val textSizeSmall = 40f
    private val zoomScale = 1f
    private val labelPadding = 10f
    private val maxScaleChart = 1000f
    private val minScaleChart = 100f
    private val yAxisMaxRange = 200f
    private val defaultBarCount = 1
    var entriesPrimary:List<Any> = mutableListOf()
    var entriesSecondary:List<Any> = mutableListOf()
    var labelsPrimary:List<Any> = mutableListOf()
    var labelsSecondary:List<Any> = mutableListOf()

    /**
     * The typeface is picked once, when the view is built. Traditional Chinese gets ocr_a and
     * every other language gets classico_ll, so a later language switch does not change it.
     */
    private val chartTypeface: Typeface? = if(
        Language.getChartLanguage(LocaleManager.currentLanguage) == Language.TRADITIONAL_CHINESE.code){
        ResourcesCompat.getFont(context, R.font.ocr_a)
    } else {
        ResourcesCompat.getFont(context, R.font.classico_ll)
    }

}
