package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pairs a child view with the RecyclerView it attached to.
 */
data class RecyclerViewChildAttachEvent(override val view: RecyclerView, val child: View) : RecyclerViewChildEvent()
