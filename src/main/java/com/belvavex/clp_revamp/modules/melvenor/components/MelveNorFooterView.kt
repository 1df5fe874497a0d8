/*
 * Wraps the footer layout in a FrameLayout and exposes its binding. The inflated layout is
 * attached to this view when it is built.
 */
package com.belvavex.clp_revamp.modules.melvenor.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.MelveNorFooterBinding

class MelveNorFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: MelveNorFooterBinding = MelveNorFooterBinding.inflate(LayoutInflater.from(context), this, true)
}
