/*
 * Builds a sub-menu item in three steps: it inflates the item layout directly into this
 * FrameLayout, verifies that three required children exist, and wraps the view itself in a
 * SubMenuItemBinding exposed as binding.
 */
package com.belvavex.clp_revamp.modules.home.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.ui.binding.SubMenuItemBinding

import com.belvavex.clp_revamp.R

import menu.SubMenuItemType

class SubMenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: SubMenuItemBinding

    init {

        // View.inflate with this as root attaches the layout, so the lookups below search this
        // view rather than a separate inflated child.
        inflate(context, R.layout.view_sub_menu_item, this)

        // Fails on the first child the layout lacks, naming its resource id
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        requireChild<LinearLayout>(2131362343)
        requireChild<ImageView>(2131363142)
        requireChild<TextView>(2131363227)
        // Unlike the body views, this binding receives this FrameLayout itself rather than an
        // inflated layout root.
        binding = SubMenuItemBinding(this)
        SubMenuItemType.values()

    }

}
