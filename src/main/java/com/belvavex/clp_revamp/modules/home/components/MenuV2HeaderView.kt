/*
 * Hosts a menu header row: construction inflates FrameRowBinding with this FrameLayout as parent
 * and exposes the result as viewMelvenorHeaderBinding for callers to fill.
 */
package com.belvavex.clp_revamp.modules.home.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.ui.binding.FrameRowBinding

class MenuV2HeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val viewMelvenorHeaderBinding: FrameRowBinding = FrameRowBinding.inflate(LayoutInflater.from(context), this)


}
