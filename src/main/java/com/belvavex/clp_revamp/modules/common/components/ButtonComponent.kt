/*
 * Inflates a single-button layout into this frame, wraps that button in a ButtonPairBinding and
 * sets its label from a section item. The view is ready once construction ends, and
 * bindSectionComponent can then be called with any SectionComponent; only single-button items
 * change anything.
 */
package com.belvavex.clp_revamp.modules.common.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.SectionComponent
import app.ui.binding.ButtonPairBinding

class ButtonComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val _binding: ButtonPairBinding
    val binding: ButtonPairBinding
        get() = _binding

    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.layout_button_pair, this, false)
        addView(rootView)
        if (rootView == null) throw NullPointerException("rootView")
        // The inflated layout's root must be a Button; any other root type makes this cast throw
        // ClassCastException.
        val button = rootView as Button
        // The same Button fills both slots of the binding, so text set through either slot lands
        // on this one button.
        _binding = ButtonPairBinding(button, button)
    }

    fun render() {

    }

    fun bindSectionComponent(sectionComponent: SectionComponent) {
        // Section kinds other than SingleButtonItem leave the button untouched.
        when (sectionComponent) {
            is SectionComponent.SingleButtonItem -> {
                when (sectionComponent.buttonType) {
                    ButtonComponentType.Submit -> {
                        // The label is looked up through LanguageStrings, so it follows the app's
                        // current language.
                        _binding.btnNegative.text = LanguageStrings.getString(R.string.submit_textbutton)
                    }
                }
            }
            else -> {}
        }
    }

}
