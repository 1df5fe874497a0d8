/*
 * Restyles a Button on each enabled change: the background, text color and compound drawable tints
 * switch between the active and disabled resources.
 */
package com.belvavex.clp_revamp.modules.consumption.components

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.core.content.ContextCompat
import com.belvavex.clp_revamp.R

class ImageTextButton(
    context: Context,
    attrs: AttributeSet?
) : Button(context, attrs) {

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        setBackgroundResource(
            if (enabled) R.drawable.radius_secondary_button
            else R.drawable.radius_secondary_button_disabled
        )

        val textColor = ContextCompat.getColor(
            context,
            if (enabled) R.color.primary else R.color.disabledGrey
        )

        setTextColor(textColor)

        // Each drawable is mutated before tinting so drawable state shared with other views stays
        // untouched; empty slots are null and skipped.
        compoundDrawables.forEach { drawable ->
            drawable?.mutate()?.setTint(textColor)
        }
    }
}
