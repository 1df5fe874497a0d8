package com.belvavex.clp_revamp.modules.discover.components

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView

/** The views of CongratulationView's layout, in the order its onCreateView looks them up. */
class CongratulationViewBinding(
    val primaryView: RelativeLayout,
    val chartView: ClpTermsTextView,
    val secondaryView: ClpTermsTextView,
    val footerView: ImageView,
    val badgeView: ImageView,
    val rootLayout: LinearLayout,
    val quaternaryView: LinearLayout,
    val tertiaryView: ClpTermsTextView,
    val spinnerView: ClpTermsTextView,
    val indicatorView: View,
    val labelText: ClpTermsTextView,
    val extraView: ClpTermsTextView
)
