package com.belvavex.clp_revamp.modules.fit.view

import android.content.Context
import android.widget.TextView
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.discover.models.ConsumptionDataBean
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * The FIT charts' marker: the highlighted point's generation (kWh) and its end date, read from the
 * item the point was built from (the entry's x is the item's xToal).
 */
class ConsumptionMarkerView(context: Context, private val items: List<ConsumptionDataBean>) :
    MarkerView(context, R.layout.marker_bubble) {

    private val label: TextView = requireViewById(R.id.labelText)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        val item = items.firstOrNull { it.xToal == e.x }
        label.text = if (item != null) "${item.newkwhtotal ?: 0f} kWh\n${item.enddate ?: ""}" else "${e.y} kWh"
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -height.toFloat())
}
