/*
 * Inflates a profile card and exposes its parts through MelveNorProfileBinding. No data is bound
 * here, so callers write into the binding's views themselves. Construction looks up twenty
 * children in a fixed order. Nine are kept in the binding next to the CardView root, and the other
 * eleven must only exist. A missing one aborts construction with a NullPointerException naming its
 * resource.
 */
package com.belvavex.clp_revamp.modules.melvenor.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import app.ui.binding.MelveNorProfileBinding

class MelveNorProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: MelveNorProfileBinding

    init {
        // Inflated without attaching, then added explicitly, so the card becomes this
        // FrameLayout's only child and the search root for the lookups.
        val view = LayoutInflater.from(context).inflate(R.layout.eco_feed_profile, this, false)
        addView(view)
        // Looks up every required child; the last id tried names the missing view
        var missingId = 0
        binding = run {
            missingId = 2131362209
            val firstSection = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = 2131362210
            val secondSection = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = 2131362224
            val thirdSection = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = 2131362688
            val detailLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run null
            missingId = 2131362689
            val detailStartLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = 2131362690
            val detailEndLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = 2131363246
            // The first of the presence-only checks: a null result aborts, but a found view is
            // discarded.
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = 2131363389
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = 2131363390
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = 2131363404
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = 2131364631
            val firstValueText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131364632
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131364633
            val secondValueText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131364634
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131364696
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131364697
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131364749
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131364793
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131364883
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = 2131364884
            // This is the final lookup; once it succeeds, run yields the binding and missingId is
            // no longer used.
            val thirdValueText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            // The root element must be a CardView, or this cast throws ClassCastException. The
            // argument order must match the binding constructor's parameter order.
            MelveNorProfileBinding(
                view as CardView, firstSection, secondSection, thirdSection, detailLayout,
                detailStartLayout, detailEndLayout, firstValueText, secondValueText, thirdValueText
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
