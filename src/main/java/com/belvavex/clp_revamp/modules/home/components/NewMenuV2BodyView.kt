/*
 * Builds the new V2 menu body as a single list. The layout is inflated without attaching, added to
 * this FrameLayout, and its root and required RecyclerView are wrapped in a RecyclerListBinding
 * exposed as viewMenuNewBinding.
 */
package com.belvavex.clp_revamp.modules.home.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.ui.binding.RecyclerListBinding

import com.belvavex.clp_revamp.R

class NewMenuV2BodyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val viewMenuNewBinding: RecyclerListBinding
    init {

        val view = LayoutInflater.from(context).inflate(R.layout.view_new_menu_v2_body, this, false)
        addView(view)
        val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131362027)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362027))
        // A missing list has already thrown above, and here the root must be a LinearLayout or the
        // cast throws ClassCastException.
        viewMenuNewBinding = RecyclerListBinding(view as LinearLayout, list)

    }

}
