/*
 * Builds the my-services body the same way HomePromptBodyView builds the prompt body. It inflates
 * the layout without attaching it, adds it to this FrameLayout, requires its RecyclerView, and
 * wraps the root and the list in a ConstraintListBinding. The click property starts null and is
 * not assigned here.
 */
package com.belvavex.clp_revamp.modules.home.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.billing.ui.MyServicesAdapter

import app.ui.binding.ConstraintListBinding

import com.belvavex.clp_revamp.R

class MyServicesBodyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: ConstraintListBinding
    var click: MyServicesAdapter? = null
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_myservices_body, this, false)
        addView(view)
        val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131363962)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363962))
        // The root is cast to ConstraintLayout after addView, so any other root type fails
        // construction. The last argument is 1 here rather than the 0 used by the prompt body.
        binding = ConstraintListBinding(view as ConstraintLayout, list, 1)
    }


}
