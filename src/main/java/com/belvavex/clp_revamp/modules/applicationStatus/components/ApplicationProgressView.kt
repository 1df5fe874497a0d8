/*
 * Builds a FrameLayout that inflates one fixed layout, checks that eight of its child views exist,
 * and exposes four of its text views through a binding that callers fill in. The inflated layout
 * is added as this frame's child, so the binding's root sits inside the frame. Construction fails
 * with a NullPointerException naming the first view that is missing.
 */
package com.belvavex.clp_revamp.modules.applicationStatus.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ApplicationProgressBinding

/**
 * ApplicationProgressView: shows an application's reference number, submission date, type and status.
 */
class ApplicationProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init and never reassigned; it holds the root cast to ConstraintLayout, then the
     * status, type, date and reference-number text views, in that constructor order.
     */
    val binding: ApplicationProgressBinding

    init {
        // Inflated with attachToRoot false, so the call returns the layout's own root rather than
        // this frame, which the ConstraintLayout cast at the end relies on.
        val root = LayoutInflater.from(context).inflate(2131558939, this, false)
        addView(root)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Every view of the layout must be present, even those the binding does not keep
        ViewBindings.findChildViewById<ImageView>(root, 2131363235) ?: missingView(2131363235)
        ViewBindings.findChildViewById<TextView>(root, 2131363314) ?: missingView(2131363314)
        val statusText = ViewBindings.findChildViewById<TextView>(root, 2131363315) ?: missingView(2131363315)
        ViewBindings.findChildViewById<TextView>(root, 2131363317) ?: missingView(2131363317)
        val typeText = ViewBindings.findChildViewById<TextView>(root, 2131363318) ?: missingView(2131363318)
        ViewBindings.findChildViewById<TextView>(root, 2131363349) ?: missingView(2131363349)
        val dateText = ViewBindings.findChildViewById<TextView>(root, 2131363350) ?: missingView(2131363350)
        val refNumberText = ViewBindings.findChildViewById<TextView>(root, 2131363352) ?: missingView(2131363352)

        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = ApplicationProgressBinding(root as ConstraintLayout, statusText, typeText, dateText, refNumberText)
    }
}
