/*
 * A FrameLayout that inflates a single TextView, wraps it in a TextPairBinding and mirrors its
 * `on` flag into the view's selected state. `configuration` only holds a MelveNorCategory for
 * callers to read back.
 */
package com.belvavex.clp_revamp.modules.melvenor.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorCategory
import app.ui.binding.TextPairBinding

class EcoFilterButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var on: Boolean = false
        set(value) {
            field = value
            // This reads the field stored just above, so the selected state always equals the new
            // value.
            isSelected = on
        }

    var configuration: MelveNorCategory? = null

    val binding: TextPairBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.eco_filter_button, this, false)
        addView(view)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root element must be a TextView, or this cast throws ClassCastException.
        val textView = view as TextView
        // Both binding slots refer to the same TextView.
        binding = TextPairBinding(textView, textView)
    }
}
