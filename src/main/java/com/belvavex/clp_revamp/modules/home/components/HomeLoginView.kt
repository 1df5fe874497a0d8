package com.belvavex.clp_revamp.modules.home.components

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * The logged-out home card: a welcome button and a log-in button, side by side, or one over the
 * other for the enlarged font.
 */
class HomeLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The card's views, built here rather than inflated. */
    class Binding(context: Context) {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val horizontalLoginLayout = LinearLayout(context)
        val verticalLoginLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val primaryButton = Button(context)
        val secondaryButton = Button(context)
        val primaryButtonAlt = Button(context)
        val secondaryButtonAlt = Button(context)

        init {
            horizontalLoginLayout.addView(primaryButton, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            horizontalLoginLayout.addView(secondaryButton, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            verticalLoginLayout.addView(primaryButtonAlt)
            verticalLoginLayout.addView(secondaryButtonAlt)
            root.addView(horizontalLoginLayout)
            root.addView(verticalLoginLayout)
        }
    }

    val viewHomeLoginBinding = Binding(context)

    init {
        addView(viewHomeLoginBinding.root)
    }
}
