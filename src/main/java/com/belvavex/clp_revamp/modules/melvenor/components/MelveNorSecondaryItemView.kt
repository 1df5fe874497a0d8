/*
 * Builds a secondary feed row: it inflates a layout, requires eight child views and fills them
 * from a SectionComponent. bindItem sets the title, content and headline, and collapses each one
 * whose string is empty. It colors and shows or hides the point badge group by item type, loads
 * the thumbnail with Glide and keeps the component's click event. clickEvent is
 * MelveNorClickEvent.None until a matching bind. setDrawBottomShadow swaps the shadow background
 * and flips the divider's visibility the opposite way.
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
import app.ui.binding.MelveNorSecondaryItemBinding

class MelveNorSecondaryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: MelveNorSecondaryItemBinding

    var clickEvent: MelveNorClickEvent

    init {
        // Inflated against this parent without attaching, then added as the only child that the
        // lookups below search.
        val view =
            LayoutInflater.from(context).inflate(R.layout.eco_feed_secondary_item, this, false)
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
            missingId = 2131363333
            val headline = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131363352
            val title = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131363370
            // Unlike the primary row, this child is kept in the binding as separatorLine.
            val separatorLine = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            // The root element must be a LinearLayout, and it fills both the first and the last
            // binding slots.
            val root = view as LinearLayout
            MelveNorSecondaryItemBinding(
                root, badge, icon, thumbnail, content, message, headline, title,
                separatorLine, root
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // Assigned after the binding so clickEvent is never unset before the first bind.
        clickEvent = MelveNorClickEvent.None()
    }

    /**
     * A component of any other type changes nothing, and the row keeps what it showed before.
     */
    fun bindItem(sectionComponent: SectionComponent) {
        if (sectionComponent is SectionComponent.MelveNorSecondaryItem) {
            binding.title.text = sectionComponent.title
            binding.content.text = sectionComponent.content
            binding.headline.text = sectionComponent.headline

            // Each text view is rechecked on every bind, so reused rows reset. GONE frees its
            // space: an empty headline collapses, while a title of "A" shows.
            binding.title.visibility = if (sectionComponent.title.isEmpty()) View.GONE else View.VISIBLE
            binding.content.visibility = if (sectionComponent.content.isEmpty()) View.GONE else View.VISIBLE
            binding.headline.visibility = if (sectionComponent.headline.isEmpty()) View.GONE else View.VISIBLE

            val color: Int
            // Only EarnPoint uses point_green. Every other type uses clp_dark_blue.
            if (sectionComponent.itemType is MelveNorItemType.EarnPoint) {
                color = ContextCompat.getColor(context, R.color.point_green)
            } else {
                color = ContextCompat.getColor(context, R.color.clp_dark_blue)
            }

            // The icon, message and badge move together. A type matching neither branch keeps the
            // visibility left by the previous bind.
            if (sectionComponent.itemType is MelveNorItemType.BurnPoint || sectionComponent.itemType is MelveNorItemType.EarnPoint) {
                binding.icon.visibility = View.VISIBLE
                binding.message.visibility = View.VISIBLE
                binding.badge.visibility = View.VISIBLE
            } else if (sectionComponent.itemType is MelveNorItemType.NotPointRelated) {
                binding.icon.visibility = View.GONE
                binding.message.visibility = View.GONE
                binding.badge.visibility = View.GONE
            }

            // Only point types write the message. NotPointRelated keeps the stale text, but
            // hidden.
            if (sectionComponent.itemType is MelveNorItemType.BurnPoint) {
                val type = sectionComponent.itemType as MelveNorItemType.BurnPoint
                binding.message.text = type.message
            } else if (sectionComponent.itemType is MelveNorItemType.EarnPoint) {
                val type = sectionComponent.itemType as MelveNorItemType.EarnPoint
                binding.message.text = type.message
            }

            // The color is set regardless of visibility, and the tint uses that single color for
            // all view states.
            binding.message.setTextColor(color)
            ImageViewCompat.setImageTintList(binding.icon, ColorStateList.valueOf(color))

            val thumbnailPath = sectionComponent.thumbnailPath
            // Glide clears any earlier request on this ImageView, so a reused row cannot receive a
            // previous item's late image.
            Glide.with(this).load(thumbnailPath).into(binding.thumbnail)

            // Written last, so it matches the most recently bound secondary item.
            clickEvent = sectionComponent.clickEvent
        }
    }

    /**
     * true sets shadow_bottom and makes the divider INVISIBLE; false sets shadow_none and shows
     * the divider. INVISIBLE keeps the divider's space, so the row height does not change when
     * this is toggled.
     */
    fun setDrawBottomShadow(value: Boolean) {
        if (value) {
            binding.shadow.background =
                ContextCompat.getDrawable(context, R.drawable.shadow_bottom)
            binding.divider.visibility = View.INVISIBLE
        } else {
            binding.shadow.background = ContextCompat.getDrawable(context, R.drawable.shadow_none)
            binding.divider.visibility = View.VISIBLE
        }
    }
}
