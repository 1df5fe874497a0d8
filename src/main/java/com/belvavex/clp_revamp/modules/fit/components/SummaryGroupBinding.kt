package com.belvavex.clp_revamp.modules.fit.components

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The views of a FIT summary group (SummaryGroupView): the tappable header, its number and name, the rows and the selection mark. */
class SummaryGroupBinding(
    val rootView: ConstraintLayout,
    val valueLayout: TextView,
    val value: TextView,
    val positionName: TextView,
    val histogramRV: RecyclerView,
    val selectionView: View
) : ViewBinding {
    override fun getRoot(): View = rootView
}
