/*
 * Custom FrameLayout that inflates a group layout holding a title text and a RecyclerView and
 * exposes both through a binding. The inflated root is added as this view's single child.
 * Construction fails with a NullPointerException naming the resource when either required child is
 * missing.
 */
package com.belvavex.clp_revamp.modules.discover.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.modules.discover.components.DiscoverGroupViewBinding as CodeHandler

class DiscoverGroupView : FrameLayout {

    val binding: CodeHandler

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // Passing this as the parent with attachToRoot false gives the root layout params from
        // this FrameLayout, and addView then attaches it.
        val view = LayoutInflater.from(context).inflate(2131558950, this, false)
        addView(view)

        // Fails like a generated view binding when a required child is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362630) ?: missingView(2131362630)
        val titleView = ViewBindings.findChildViewById<TextView>(view, 2131362631) ?: missingView(2131362631)
        // Assigned only in the constructor, so it is ready once the view exists; the cast requires
        // the inflated root to be a LinearLayout.
        binding = CodeHandler(view as LinearLayout, recyclerView, titleView)
    }

    companion object
}
