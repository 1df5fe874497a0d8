package com.belvavex.clp_revamp.modules.home.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import menu.ButtonType

/** One home menu button: an icon over its label. */
class ButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var buttonType: ButtonType = ButtonType.Hidden
        private set

    val iconView = ImageView(context)
    val labelView = TextView(context)

    /** The button is its own card: callers style it through binding.card. */
    val binding: ButtonView get() = this
    val card: View get() = this

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(iconView)
        addView(labelView)
    }

    /** Shows the type's icon and label; a Hidden button keeps its place but shows nothing. */
    fun setButtonOption(type: ButtonType) {
        buttonType = type
        if (type == ButtonType.Hidden) {
            visibility = View.INVISIBLE
            return
        }
        visibility = View.VISIBLE
        iconView.setImageResource(type.iconRes)
        labelView.setText(type.labelRes)
    }
}
