/*
 * Inflates a summary layout into this FrameLayout, keeps its required child views in a binding,
 * and fills them through bindSummary. The init block resolves every child once during construction
 * and throws if any is absent, so binding is complete before bindSummary can run. Each bindSummary
 * call shows the position and title, marks two views selected, gives the histogram list a new
 * SummaryAdapter, and makes a tap report the position to the caller.
 */
package com.belvavex.clp_revamp.modules.fit.components

import app.fit.rows.SummaryAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

class SummaryGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val binding: SummaryGroupBinding

    init {
        val view = LayoutInflater.from(getContext()).inflate(2131558599, this, false)
        addView(view)
        // Looks up each required child view; the first missing one is reported by its resource name.
        binding = run {
            var id = 2131362756
            val valueLayout = ViewBindings.findChildViewById<TextView>(view, id)
            if (valueLayout != null) {
                id = 2131363047
                // This child is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                    id = 2131363774
                    val value = ViewBindings.findChildViewById<TextView>(view, id)
                    if (value != null) {
                        id = 2131363775
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            id = 2131363776
                            val positionName = ViewBindings.findChildViewById<TextView>(view, id)
                            if (positionName != null) {
                                id = 2131364342
                                val histogramRV = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                if (histogramRV != null) {
                                    id = 2131364940
                                    val selectionView = ViewBindings.findChildViewById<View>(view, id)
                                    if (selectionView != null) {
                                        // The root must be a ConstraintLayout; any other root type
                                        // fails here with ClassCastException rather than the
                                        // missing-view error.
                                        return@run SummaryGroupBinding(
                                            view as ConstraintLayout,
                                            valueLayout,
                                            value,
                                            positionName,
                                            histogramRV,
                                            selectionView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    fun bindSummary(
        title: String,
        summaryList: List<*>,
        position: Int,
        call: (Int) -> Unit
    ) {
        with(binding) {
            // The position is shown as decimal text, so position 3 displays "3".
            value.text = position.toString()
            value.isSelected = true
            positionName.text = title
            selectionView.isSelected = true
            // A new adapter is built on every call, so rebinding replaces the previous list.
            histogramRV.adapter = SummaryAdapter(context, summaryList)
            // The lambda captures this call's position, and rebinding replaces the listener, so a
            // tap always reports the latest bound position.
            valueLayout.setOnClickListener { call(position) }
        }
    }
}
