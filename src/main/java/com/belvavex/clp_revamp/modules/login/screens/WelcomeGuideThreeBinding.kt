package com.belvavex.clp_revamp.modules.login.screens

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of the third welcome guide; the root doubles as rootLL, shown once content is bound. */
class WelcomeGuideThreeBinding(
    private val rootView: LinearLayout,
    val titleView: TextView,
    val bannerView: ImageView,
    val descriptionView: TextView,
    val buttonView: TextView,
    val rootLL: LinearLayout,
    val variant: Int
) : ViewBinding {
    /** The "get started" button. */
    val actionText: TextView get() = buttonView

    override fun getRoot(): View = rootView
}
