/*
 * Wraps a row layout in a FrameLayout and exposes its binding for whoever fills it.
 */
package com.belvavex.clp_revamp.modules.melvenor.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.FrameRowBinding

class MelveNorHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * This inflate form takes a parent but no attach flag, and it adds the layout's views under
     * this one.
     */
    val binding: FrameRowBinding = FrameRowBinding.inflate(LayoutInflater.from(context), this)
}
