/*
 * Builds the prompt body by inflating its layout, adding it to this FrameLayout, and wrapping the
 * root ConstraintLayout and its RecyclerView in a ConstraintListBinding exposed as binding. The
 * adapter property starts null and is not set here.
 */
package com.belvavex.clp_revamp.modules.home.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.billing.ui.PromptListAdapter

import app.ui.binding.ConstraintListBinding

import com.belvavex.clp_revamp.R

class HomePromptBodyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: ConstraintListBinding
    var adapter: PromptListAdapter? = null
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_prompt_body, this, false)
        addView(view)
        val layout = view as ConstraintLayout
        // The list must exist in the inflated layout, or construction stops with a
        // NullPointerException that names the id's resource.
        val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131363121)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363121))
        binding = ConstraintListBinding(layout, list, 0)
    }


}
