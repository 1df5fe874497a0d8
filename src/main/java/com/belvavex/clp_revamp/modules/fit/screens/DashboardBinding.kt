package com.belvavex.clp_revamp.modules.fit.screens

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * The FIT dashboard's views (DashboardScreen.onCreateView), in the order the screen hands them over:
 * toolbar, chart container, date title, the location and meter spinners, the tap area that closes
 * them, and the three chart tabs (detailView "B", fourthView "D", fifthView "H").
 */
class DashboardBinding(
    val rootView: RelativeLayout,
    val firstView: ToolbarBinding,
    val secondView: FrameLayout,
    val titleView: TextView,
    val spinnerLayout: LinearLayout,
    val dashboardTariffSpinnerLocation: PowerSpinnerView,
    val sixthView: PowerSpinnerView,
    val eighthView: RelativeLayout,
    val detailView: TextView,
    val fourthView: TextView,
    val fifthView: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The tariff notes list (DashboardTariffHandler fills it). */
    val thirdView: LinearLayout get() = rootView.findViewById<LinearLayout>(com.belvavex.clp_revamp.R.id.thirdView)!!

    /** The location spinner under the name the spinner handlers use. */
    val seventhView: PowerSpinnerView get() = dashboardTariffSpinnerLocation
}
