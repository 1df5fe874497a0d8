package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The home shell (home_tab_screen): title, profile button, the tab bar and the tabs' container. */
class HomeTabScreenBinding(
    val rootView: ConstraintLayout,
    val billingTab: LinearLayout,
    val billingTabLabel: TextView,
    val discoverTab: LinearLayout,
    val discoverTabLabel: TextView,
    val contentContainer: FrameLayout,
    val homeTab: LinearLayout,
    val homeTabLabel: TextView,
    val actionButton: LinearLayout,
    val servicesTab: LinearLayout,
    val servicesTabLabel: TextView,
    val titleLabel: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    // The names BaseScreen.checkAndUpdateEnlargeFontUI uses: the labels, and the four tabs whose margins it adjusts.
    val title: TextView get() = titleLabel
    val homeTv: TextView get() = homeTabLabel
    val billTv: TextView get() = billingTabLabel
    val servicesTv: TextView get() = servicesTabLabel
    val discoverTv: TextView get() = discoverTabLabel
    val spinnerView: LinearLayout get() = homeTab
    val legacyUnderlineView: LinearLayout get() = billingTab
    val underlineView: LinearLayout get() = servicesTab
    val underlineEdgeView: LinearLayout get() = discoverTab
}
