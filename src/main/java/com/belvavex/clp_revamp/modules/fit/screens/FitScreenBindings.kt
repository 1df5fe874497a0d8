package com.belvavex.clp_revamp.modules.fit.screens

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.skydoves.powerspinner.PowerSpinnerView

/** FitTrackingProgressScreen's views: back bar, the empty state, the steps and the account's name, address and number. */
class FitTrackingProgressBinding(
    private val rootView: LinearLayout,
    val backButton: ConstraintLayout,
    val rlTempty: RelativeLayout,
    val rvTrackingProgress: RecyclerView,
    val tvBpName: TextView,
    val tvSupplyAddress: TextView,
    val tvContractAccount: TextView,
    val variant: Int
) : ViewBinding {
    val fourthView get() = rvTrackingProgress

    override fun getRoot(): View = rootView
}

/** FitLetterScreen's views: back bar, the two filters, the letter list or its empty state, and the button. */
class FitLetterBinding(
    private val rootView: LinearLayout,
    val backButton: ConstraintLayout,
    val firstSpinner: PowerSpinnerView,
    val secondSpinner: PowerSpinnerView,
    val emptyLayout: RelativeLayout,
    val letterList: RecyclerView,
    val button: Button,
    val variant: Int
) : ViewBinding {
    val thirdView get() = firstSpinner
    val fourthView get() = secondSpinner
    val sixthView get() = letterList
    val seventhView get() = button

    override fun getRoot(): View = rootView
}
