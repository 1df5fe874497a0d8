/*
 * Hosts the banner_item_view layout in a FrameLayout and exposes it through an internal
 * ComponentHolder, whose state view BannerCardView loads the banner image into.
 */
package com.belvavex.clp_revamp.modules.home.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ComponentHolder
import com.belvavex.clp_revamp.R

class BannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal val binding: ComponentHolder

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.banner_item_view, this, false)
        addView(view)
        // Binding happens after addView, so the holder refers to the attached child.
        binding = ComponentHolder.bind(view)
    }
}
