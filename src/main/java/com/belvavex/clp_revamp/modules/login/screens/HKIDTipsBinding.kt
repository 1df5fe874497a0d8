package com.belvavex.clp_revamp.modules.login.screens

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of the HKID tips overlay; the root doubles as the "tap anywhere" area. */
class HKIDTipsBinding(
    private val rootView: LinearLayout,
    val ivDoneIcon: ImageView,
    val ivHkidTips: ImageView,
    val tvDescription: TextView,
    val llTapAnyWhere: LinearLayout,
    val tvTips: TextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
