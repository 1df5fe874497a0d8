/*
 * Inflates a fixed layout as the only child of this FrameLayout, then confirms that four children
 * exist before building a SimpleLayoutBinding from the root: two CLPTextInput fields, a TextView
 * and a CLPPrimaryButton. If any of them is absent, construction stops with a NullPointerException
 * that names the missing resource.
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

import com.belvavex.clp_revamp.modules.login.components.CLPTextInput

import app.ui.binding.SimpleLayoutBinding

class ChangePasswordView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Constructs this view for the specified context and attributes using XML inflation of `view`.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with this as the parent but attachToRoot false makes the FrameLayout build the
        // root's layout parameters from the XML. The addView call on the next line then does the
        // attaching.
        val v = LayoutInflater.from(getContext()).inflate(2131558462, this, false)
        addView(v)
        // Every child the layout requires must be present, checked in layout order
        ViewBindings.findChildViewById<CLPTextInput>(v, 2131362537) ?: throw missingView(v, 2131362537)
        ViewBindings.findChildViewById<TextView>(v, 2131362993) ?: throw missingView(v, 2131362993)
        ViewBindings.findChildViewById<CLPTextInput>(v, 2131363617) ?: throw missingView(v, 2131363617)
        ViewBindings.findChildViewById<CLPPrimaryButton>(v, 2131364890) ?: throw missingView(v, 2131364890)
        // The cast throws ClassCastException unless the layout root is a LinearLayout.
        val binding = SimpleLayoutBinding(v as LinearLayout)
    }

    /**
     * Builds the message from the ID's full resource name. An ID the resources do not know makes
     * getResourceName throw Resources.NotFoundException instead.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

}
