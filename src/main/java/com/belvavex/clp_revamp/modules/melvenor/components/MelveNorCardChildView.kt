package com.belvavex.clp_revamp.modules.melvenor.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorClickEvent
import app.ui.binding.EcoFeedCardChildBinding

class MelveNorCardChildView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: EcoFeedCardChildBinding = EcoFeedCardChildBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts as None; MelveNorCardView's onBindViewHolder replaces it with the bound item's event
     * on every bind.
     */
    var clickEvent: MelveNorClickEvent = MelveNorClickEvent.None()
}
