/*
 * Header view that inflates a label layout into itself, wraps it in a ConstraintLabelBinding, and
 * lets callers set the label's text and text appearance.
 */
package com.belvavex.clp_revamp.modules.common.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.ui.binding.ConstraintLabelBinding
import com.belvavex.clp_revamp.R

class NavHeaderComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: ConstraintLabelBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.constraint_label, this, false)
        addView(view)
        // If the layout lacks the label child, construction fails with an exception naming the
        // missing resource ID.
        val labelText = ViewBindings.findChildViewById<TextView>(view, 2131364464)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131364464)
            )
        // The cast requires the inflated root to be a ConstraintLayout.
        binding = ConstraintLabelBinding(view as ConstraintLayout, labelText)
    }

    fun bind(title: String) {
        binding.labelText.text = title
    }

    fun setTextAppearance(textAppearance: Int) {
        binding.labelText.setTextAppearance(textAppearance)
    }
}
