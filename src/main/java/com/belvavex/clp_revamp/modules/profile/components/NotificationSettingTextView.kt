/*
 * Inflates a text-only settings row into this FrameLayout, checks that its four named children
 * exist, and builds a SimpleLayoutBinding from them. It then sets the initial state: the second
 * message is hidden, the first message is cleared, the third message gets a fixed percent sign,
 * and the root gets a background drawable. A missing child stops construction with a
 * NullPointerException naming its resource.
 */
package com.belvavex.clp_revamp.modules.profile.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.ui.binding.SimpleLayoutBinding

class NotificationSettingTextView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Constructs this view for the specified context and attributes using XML inflation of `view`.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val v = LayoutInflater.from(getContext()).inflate(2131558666, this, false)
        addView(v)
        // Every child the layout requires must be present, checked in layout order
        ViewBindings.findChildViewById<LinearLayout>(v, 2131361924) ?: throw missingView(v, 2131361924)
        val row1Msg = ViewBindings.findChildViewById<TextView>(v, 2131363227) ?: throw missingView(v, 2131363227)
        val row2Msg = ViewBindings.findChildViewById<TextView>(v, 2131363658) ?: throw missingView(v, 2131363658)
        // The cast throws ClassCastException if the inflated root is not a LinearLayout. The root
        // serves both as the binding's root and as the view whose background is set below.
        val rootContainer = v as LinearLayout
        val row3Msg = ViewBindings.findChildViewById<TextView>(v, 2131363815) ?: throw missingView(v, 2131363815)
        // rootContainer is passed twice, once as the binding root and once in a later slot, next
        // to the three message TextViews.
        val binding = SimpleLayoutBinding(rootContainer, row1Msg, row2Msg, rootContainer, row3Msg, 2)

        // The second message starts hidden.
        row2Msg.visibility = View.GONE

        if ("".isNotBlank()) {
            row2Msg.visibility = View.VISIBLE
            row2Msg.text = ""
        }
        // The first message is cleared, and the third is set to the literal percent sign.
        row1Msg.text = ""
        row3Msg.text = "%"
        rootContainer.setBackgroundResource(2131231515)
    }

    /**
     * Any ID the resources do not know makes getResourceName throw Resources.NotFoundException
     * before this exception is built.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
