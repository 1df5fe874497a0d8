package com.belvavex.clp_revamp.modules.home.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dashboard.DispatchConsumer
import menu.ButtonType

/**
 * The home menu panel: the account's name and number over up to two groups of button rows (the
 * upper ones in secondButtonLayout, the lower ones in firstButtonLayout), and the Velvivel points
 * component.
 */
class ButtonPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The panel's views, built here rather than inflated. */
    class Binding(context: Context) {
        val buttonRow = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val badgeLabel = TextView(context)
        val titleLabel = TextView(context)
        val iconFrame = FrameLayout(context)
        val thirdButtonLayout = LinearLayout(context)
        val velvivelComponent = LinearLayout(context)
        val iconImage = ImageView(context)
        val captionLabel = TextView(context)
        val secondButtonLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val firstButtonLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

        init {
            velvivelComponent.addView(iconImage)
            velvivelComponent.addView(captionLabel)
            thirdButtonLayout.addView(velvivelComponent)
            for (view in listOf<View>(badgeLabel, titleLabel, iconFrame, thirdButtonLayout, secondButtonLayout, firstButtonLayout)) {
                buttonRow.addView(view)
            }
        }
    }

    val viewButtonPanelBinding = Binding(context)

    /** The buttons of the upper rows and of the lower rows, as the last bind gave them. */
    val pendingButtons = mutableListOf<ButtonType>()
    val visibleButtons = mutableListOf<ButtonType>()

    /** The upper rows (hiddenButtons) and lower rows (clickListeners) built by the last bind. */
    val hiddenButtons = mutableListOf<LinearLayout>()
    val clickListeners = mutableListOf<LinearLayout>()

    /** Every button of both groups, in order. */
    val buttonList = mutableListOf<ButtonView>()

    /** True while the account rows are shown. */
    var flag = false

    /** Shows the Velvivel points status. */
    val velvivelPoint = DispatchConsumer(this, 25)

    init {
        addView(viewButtonPanelBinding.buttonRow)
    }

    /** Adds a button for each type to the row built last (a lower row once any exists). */
    fun populateButtons(types: List<ButtonType>) {
        val row = clickListeners.lastOrNull() ?: hiddenButtons.last()
        for (type in types) {
            val button = ButtonView(context)
            buttons.ButtonLayoutOptions.buttonMargins(button)
            button.setButtonOption(type)
            row.addView(button)
            buttonList.add(button)
        }
    }

    companion object {
        /** "Name (value)", or the name alone when there is no value. */
        fun formatLabelWithValue(label: String?, value: String?): String =
            if (value.isNullOrEmpty()) label.orEmpty() else "${label.orEmpty()} ($value)"
    }
}
