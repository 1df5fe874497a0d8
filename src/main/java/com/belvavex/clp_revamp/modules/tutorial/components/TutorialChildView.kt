/*
 * Inflates its own layout into this FrameLayout, checks that the two text views and the image view
 * it needs are present, and wraps them together with the inflated root in a binding that callers
 * use to fill in the content. It then makes itself fill its parent in both directions.
 */
package com.belvavex.clp_revamp.modules.tutorial.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import app.ui.binding.TutorialChildViewBinding

class TutorialChildView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init, so it is ready as soon as the constructor returns.
     */
    val binding: TutorialChildViewBinding

    init {
        // 加载独立的 XML 布局
        val view = LayoutInflater.from(context).inflate(R.layout.tutorial_child_view, this, false)
        // This one call attaches the inflated root, making it the only child of this FrameLayout.
        addView(view)
        // Each required child must exist in the layout, otherwise fail with its resource name
        val firstTextView = ViewBindings.findChildViewById<TextView>(view, 2131363322)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363322)))
        val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131363352)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363352)))
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131364546)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364546)))
        // The cast requires the layout's root element to be a RelativeLayout; any other root
        // throws ClassCastException here.
        binding = TutorialChildViewBinding(imageView, view as RelativeLayout, firstTextView, secondTextView)

        
        // 根据需要在这里强制设置 LayoutParams
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }


}
