/*
 * Wraps an image-and-text layout and exposes its binding together with a path string.
 */
package com.belvavex.clp_revamp.modules.melvenor.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ImageTextBinding

class MelveNorHomeItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: ImageTextBinding = ImageTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Empty until assigned; nothing in this view reads it.
     */
    var jumpPath = ""
}
