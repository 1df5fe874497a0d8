/*
 * A button that switches between enabled and disabled background drawables whenever its enabled
 * state changes, and that can place a fixed-size icon on its left.
 */
package com.belvavex.clp_revamp.modules.profile.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import dimensions.DimensionUtils
import com.belvavex.clp_revamp.R

class CLPPrimaryButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    /**
     * The icon is bounded to a button_icon_size square starting at (0, 0), because
     * setCompoundDrawables uses the bounds as given. A null drawable clears the left icon.
     */
    fun setLeftDrawable(resId: Int) {
        val top = DimensionUtils.dpToPx(0)
        val left = DimensionUtils.dpToPx(0)
        val drawable = ContextCompat.getDrawable(context, resId)
        val buttonIconSize = resources.getDimensionPixelSize(R.dimen.button_icon_size)
        drawable?.setBounds(left, top, left + buttonIconSize, top + buttonIconSize)
        setCompoundDrawables(drawable, null, null, null)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setBackgroundResource(if (enabled) {
            R.drawable.bg_primary_button
        } else {
            R.drawable.bg_disabled_button
        })
    }
}
