/*
 * Builds one feed row: it inflates a layout, requires its child views to exist, and fills them
 * from a SectionComponent. bindItem sets the texts and picks an accent color from the item type.
 * It also shows or hides the point badge group, loads the thumbnail through Glide and stores the
 * component's click event for callers to read. clickEvent holds MelveNorClickEvent.None until the
 * first matching bind. setDrawTopShadow only swaps the shadow background and can be called before
 * or after binding.
 */
package com.belvavex.clp_revamp.modules.melvenor.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorClickEvent
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorItemType
import app.ui.binding.MelveNorPrimaryItemBinding

class MelveNorPrimaryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: MelveNorPrimaryItemBinding

    var clickEvent: MelveNorClickEvent

    init {
        // Inflating against this parent without attaching produces FrameLayout layout params. The
        // explicit addView then makes the inflated root the only child, and the lookups below
        // search that child.
        val view = LayoutInflater.from(context).inflate(R.layout.eco_feed_primary_item, this, false)
        addView(view)
        // Looks up every required child; the last id tried names the missing view
        var missingId = 0
        binding = run {
            missingId = 2131362745
            val badge = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = 2131363247
            val icon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = 2131363265
            val thumbnail = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = 2131363322
            val content = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131363329
            val message = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131363352
            val title = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131363370
            // This child is only required to exist; its reference is not kept.
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            // The root element must be a LinearLayout. The same root fills both the first and the
            // last binding slots.
            val root = view as LinearLayout
            MelveNorPrimaryItemBinding(root, badge, icon, thumbnail, content, message, title, root)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // Set after the binding so clickEvent has a defined value before any bindItem call.
        clickEvent = MelveNorClickEvent.None()
    }

    /**
     * Any component that is not MelveNorPrimaryItem is ignored, and the row keeps whatever it
     * showed before.
     */
    fun bindItem(sectionComponent: SectionComponent) {
        if (sectionComponent is SectionComponent.MelveNorPrimaryItem) {
            binding.title.text = sectionComponent.title
            binding.content.text = sectionComponent.content

            // EarnPoint gets point_green. BurnPoint, NotPointRelated and any other type get
            // clp_dark_blue.
            val color: Int
            if (sectionComponent.itemType is MelveNorItemType.EarnPoint) {
                color = ContextCompat.getColor(context, R.color.point_green)
            } else {
                color = ContextCompat.getColor(context, R.color.clp_dark_blue)
            }

            // The icon, message and badge are shown together or hidden together. A type that
            // matches neither branch leaves them as the previous bind left them.
            if (sectionComponent.itemType is MelveNorItemType.BurnPoint || sectionComponent.itemType is MelveNorItemType.EarnPoint) {
                binding.icon.visibility = View.VISIBLE
                binding.message.visibility = View.VISIBLE
                binding.badge.visibility = View.VISIBLE
            } else if (sectionComponent.itemType is MelveNorItemType.NotPointRelated) {
                binding.icon.visibility = View.GONE
                binding.message.visibility = View.GONE
                binding.badge.visibility = View.GONE
            }

            // Message text is only written for point types. For NotPointRelated the old text stays
            // but is hidden above.
            if (sectionComponent.itemType is MelveNorItemType.BurnPoint) {
                val type = sectionComponent.itemType as MelveNorItemType.BurnPoint
                binding.message.text = type.message
            } else if (sectionComponent.itemType is MelveNorItemType.EarnPoint) {
                val type = sectionComponent.itemType as MelveNorItemType.EarnPoint
                binding.message.text = type.message
            }

            // The color is applied even when these views are hidden, so they are ready if a later
            // bind shows them.
            binding.message.setTextColor(color)
            // valueOf builds a tint with one color for every view state.
            ImageViewCompat.setImageTintList(binding.icon, ColorStateList.valueOf(color))

            val thumbnailPath = sectionComponent.thumbnailPath
            // Glide ties the request to this view and clears any earlier request on the same
            // ImageView. This keeps a late image from a previous bind from landing on a reused
            // row.
            Glide.with(this).load(thumbnailPath).into(binding.thumbnail)

            // Stored last, so it always reflects the most recently bound matching component.
            clickEvent = sectionComponent.clickEvent
        }
    }

    /**
     * true sets the shadow_top drawable and false sets shadow_none, replacing the background on
     * every call.
     */
    fun setDrawTopShadow(value: Boolean) {
        if (value) {
            binding.shadow.background = ContextCompat.getDrawable(context, R.drawable.shadow_top)
        } else {
            binding.shadow.background = ContextCompat.getDrawable(context, R.drawable.shadow_none)
        }
    }
}
