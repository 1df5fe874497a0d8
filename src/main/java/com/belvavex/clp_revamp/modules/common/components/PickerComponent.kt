/*
 * Picker row that inflates its layout and collects an icon and two text views into a
 * PickerBinding. Calls to bindSectionComponent then fill those views, but only from a PickerItem:
 * its title and content go to the text views, and the icon shows only when the item is selected.
 */
package com.belvavex.clp_revamp.modules.common.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.ui.binding.PickerBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.SectionComponent

class PickerComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: PickerBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.picker, this, false)
        addView(view)
        // Each required child is looked up under the inflated root, and a missing one makes
        // construction fail with an exception naming its resource ID.
        val selectedIcon = ViewBindings.findChildViewById<ImageView>(view, 2131363266)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363266)
            )
        val content = ViewBindings.findChildViewById<TextView>(view, 2131363322)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363322)
            )
        val title = ViewBindings.findChildViewById<TextView>(view, 2131363352)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363352)
            )
        // This child must exist as well, but only its presence is checked and it is not passed to
        // the binding.
        if (ViewBindings.findChildViewById<View>(view, 2131363370) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363370)
            )
        }
        // The cast requires the layout's root to be a LinearLayout.
        binding = PickerBinding(view as LinearLayout, selectedIcon, content, title)
    }

    fun render() {

    }

    fun bindSectionComponent(sectionComponent: SectionComponent) {
        // Any other SectionComponent type leaves the views as they were.
        if (sectionComponent is SectionComponent.PickerItem) {
            binding.title.text = sectionComponent.title
            binding.content.text = sectionComponent.content
            // An unselected item uses INVISIBLE rather than GONE, so the icon still takes up its
            // space in the layout.
            binding.selectedIcon.visibility = when (sectionComponent.isSelected) {
                true -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }
    }
}
