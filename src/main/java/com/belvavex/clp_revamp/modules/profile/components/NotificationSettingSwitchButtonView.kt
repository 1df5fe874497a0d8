/*
 * Inflates a switch row directly into this FrameLayout and confirms that four children exist,
 * failing with a named NullPointerException otherwise. The found views go to a
 * LoginAccountViewBinding, and then the initial state is set. The info text is hidden, the title
 * is shown, the switch label is cleared, the switch takes its state from checked, and the
 * container gets a fixed background drawable.
 */
package com.belvavex.clp_revamp.modules.profile.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.profile.binding.SwitchRowBinding as LoginAccountViewBinding

class NotificationSettingSwitchButtonView : FrameLayout {

    /**
     * Copied into the switch once, while the constructor runs. At that point it still holds its
     * initializer value, false.
     */
    var checked = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Constructs this view for the specified context and attributes using XML inflation of `view`.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The two-argument inflate attaches the layout straight to this view. For that reason, the
        // lookups and the binding below use this as their root rather than a separate inflated
        // child.
        LayoutInflater.from(getContext()).inflate(2131558665, this)
        // Every child the layout requires must be present, checked in layout order
        val title = ViewBindings.findChildViewById<View>(this, 2131363370) ?: throw missingView(this, 2131363370)
        val infoText = ViewBindings.findChildViewById<TextView>(this, 2131363658) ?: throw missingView(this, 2131363658)
        val container = ViewBindings.findChildViewById<LinearLayout>(this, 2131363665) ?: throw missingView(this, 2131363665)
        val switchButton = ViewBindings.findChildViewById<Switch>(this, 2131363918) ?: throw missingView(this, 2131363918)
        val binding = LoginAccountViewBinding(this, title, infoText, container, switchButton)

        // The info text starts hidden and the title starts shown.
        infoText.visibility = View.GONE
        title.visibility = View.VISIBLE

        if ("".isNotBlank()) {
            infoText.visibility = View.VISIBLE
            infoText.text = ""
        }
        // Clears the switch's label and sets its state from checked.
        switchButton.text = ""
        switchButton.isChecked = checked
        container.setBackgroundResource(2131231515)

    }

    /**
     * For an ID the resources do not know, getResourceName throws Resources.NotFoundException
     * instead of returning a name.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

}
