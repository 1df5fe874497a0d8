/*
 * A FrameLayout that inflates a single button and forwards its text property to it.
 */
package com.belvavex.clp_revamp.modules.profile.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.FrameButtonBinding
import com.belvavex.clp_revamp.R

/**
 * Gives the binding's actionButton the shorter name button that is used below.
 */
private val FrameButtonBinding.button get() = actionButton

class CLPButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: FrameButtonBinding
    /**
     * Each assignment stores the value and copies it straight onto the button; the getter returns
     * the stored copy, not the button's current text.
     */
    var text: String = ""
        set(value) {
            field = value
            binding.button.text = value
        }
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.frame_button, this, false)
        addView(view)
        val button = ViewBindings.findChildViewById<Button>(view, R.id.button)
        if (button == null) {
            throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.button))
        }
        // The inflated root must be a FrameLayout for this cast to succeed.
        binding = FrameButtonBinding(view as FrameLayout, button)
        // Copied once during init, while text is still empty; later assignments to text go to the
        // button through its setter.
        binding.button.text = text
    }
}
