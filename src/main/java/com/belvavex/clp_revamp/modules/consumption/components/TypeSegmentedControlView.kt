/*
 * Shows a two-segment toggle between a graph view and a list view and reports which one is chosen.
 * The init block inflates the layout into this view, looks up each segment's layout, icon and
 * label, paints the starting state and wires the clicks. isGraphView is the only state: a tap or
 * setDefaultSelection changes it, updateSelectionStyle repaints every part from it, and then
 * onViewTypeChanged gets the new value. Assigning isGraphView directly repaints nothing and fires
 * no callback.
 */
package com.belvavex.clp_revamp.modules.consumption.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belvavex.clp_revamp.R

class TypeSegmentedControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * True, so the graph segment starts out selected.
         */
        private const val INITIAL_STATE = true
    }

    // Callback to notify parent about view type change
    var onViewTypeChanged: ((isGraphView: Boolean) -> Unit)? = null

    // Current state (true = graph view, false = list view)
    var isGraphView = INITIAL_STATE

    // Graph view components
    private lateinit var graphLayout: LinearLayout
    private lateinit var graphIcon: ImageView
    private lateinit var graphTextView: TextView

    // List view components
    private lateinit var listLayout: LinearLayout
    private lateinit var listIcon: ImageView
    private lateinit var listTextView: TextView

    init {
        // Inflates with this view as parent, so the findViewById calls below search the inflated
        // children and must run after it.
        View.inflate(context, R.layout.c_segmented_control_type, this)

        // Initialize view references
        graphLayout = findViewById(R.id.clp_layout_view_type_graph)!!
        listLayout = findViewById(R.id.clp_layout_view_type_list)!!
        graphIcon = findViewById(R.id.iv_view_type_graph)!!
        listIcon = findViewById(R.id.iv_view_type_list)!!
        graphTextView = findViewById(R.id.tv_view_type_graph)!!
        listTextView = findViewById(R.id.tv_view_type_list)!!

        // Initialize the UI with default selection
        updateSelectionStyle()

        // Set click listeners
        graphLayout.setOnClickListener { toggleSelection(true) }
        listLayout.setOnClickListener { toggleSelection(false) }
    }

    /**
     * Repaints both segments from isGraphView alone, so running it again gives the same result.
     * The graph segment uses right-rounded backgrounds and the list segment left-rounded ones. The
     * selected side gets the selected drawables and white, the other side the unselected drawables
     * and grey_6C6C6C.
     */
    fun updateSelectionStyle() {
        // Update graph view selection state
        graphLayout.background = ContextCompat.getDrawable(
            graphLayout.context,
            if (isGraphView) R.drawable.bg_rounded_right_selected else R.drawable.bg_rounded_right_unselected
        )

        // Update list view selection state
        listLayout.background = ContextCompat.getDrawable(
            listLayout.context,
            if (isGraphView) R.drawable.bg_rounded_left_unselected else R.drawable.bg_rounded_left_selected
        )

        // Update icons
        graphIcon.background = ContextCompat.getDrawable(
            graphIcon.context,
            if (isGraphView) R.drawable.ic_graph_view_selected else R.drawable.ic_graph_view_unselected
        )
        listIcon.background = ContextCompat.getDrawable(
            listIcon.context,
            if (isGraphView) R.drawable.ic_list_view_unselected else R.drawable.ic_list_view_selected
        )

        // Update text colors
        graphTextView.setTextColor(
            ContextCompat.getColor(
                graphTextView.context,
                if (isGraphView) android.R.color.white else R.color.grey_6C6C6C
            )
        )
        // Index 0 of compoundDrawables is the left drawable; the safe call skips tinting when the
        // label has none.
        graphTextView.compoundDrawables[0]?.setTint(
            ContextCompat.getColor(
                graphTextView.context,
                if (isGraphView) android.R.color.white else R.color.grey_6C6C6C
            )
        )
        listTextView.setTextColor(
            ContextCompat.getColor(
                listTextView.context,
                if (isGraphView) R.color.grey_6C6C6C else android.R.color.white
            )
        )
        listTextView.compoundDrawables[0]?.setTint(
            ContextCompat.getColor(
                listTextView.context,
                if (isGraphView) R.color.grey_6C6C6C else android.R.color.white
            )
        )
    }

    /**
     * Tapping the segment that is already selected does nothing, so the callback fires only on a
     * real change: with graph selected, tapping list sets false, repaints and reports false.
     */
    private fun toggleSelection(newGraphView: Boolean) {
        if (isGraphView != newGraphView) {
            isGraphView = newGraphView
            updateSelectionStyle()
            onViewTypeChanged?.invoke(isGraphView)
        }
    }

    /**
     * Follows the same change-only rule as a tap: passing the current value neither repaints nor
     * calls onViewTypeChanged, so a listener set earlier is not told about the initial state.
     */
    fun setDefaultSelection(isGraphView: Boolean) {
        if (this.isGraphView != isGraphView) {
            this.isGraphView = isGraphView
            updateSelectionStyle()
            onViewTypeChanged?.invoke(isGraphView) // Ensure callback is triggered if needed
        }
    }
}
