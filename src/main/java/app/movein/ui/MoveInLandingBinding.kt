package app.movein.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.skydoves.powerspinner.PowerSpinnerView

/** The views of screen_move_in_landing, named by their ids, in the order MoveInLandingScreen passes them. */
class MoveInLandingBinding(
    val rootLayout: LinearLayout,
    val backRoot: ConstraintLayout,
    val titleView: TextView,
    val firstSpinnerView: PowerSpinnerView,
    val projectNoView: ClpProjectNoTextView,
    val labelView: TextView,
    val secondSpinnerView: PowerSpinnerView,
    val submitButton: Button,
    val iconView: ImageView,
    val firstLayout: ConstraintLayout,
    val secondLayout: ConstraintLayout,
    val promptIv: ImageView,
    val remindTv: ClpProjectNoTextView,
    val stepThreeCn: ConstraintLayout,
    val amountView: TextView,
    val dueDateView: TextView,
    val tariffSpinner: PowerSpinnerView,
    val spinnerLayout: ConstraintLayout,
    val tariffTv: TextView,
    val tipsTitleTv: TextView,
    val tvClientTips: ClpProjectNoTextView,
    val tvClientTitle: TextView,
    val tvTips: ClpProjectNoTextView
) : ViewBinding {
    /** The tariff spinner, whose popup ScreenActionLambda2 kind 1 dismisses on an outside touch. */
    val spinnerView: PowerSpinnerView get() = tariffSpinner
    /** The banner at the top (ScreenActionLambda kind 3 loads it). */
    val bannerImage: ImageView get() = iconView

    // PreLoginMoveInLandingScreen's names: the customer-type and ID-type spinners and their containers.
    val customerSpinner: PowerSpinnerView get() = firstSpinnerView
    val idTypeSpinner: PowerSpinnerView get() = secondSpinnerView
    val preLoginCustomerSpannerCn: ConstraintLayout get() = firstLayout
    val preLoginIdTypeSpannerCn: ConstraintLayout get() = secondLayout
    val tariffSpinnerCn: ConstraintLayout get() = spinnerLayout
    val nextButton: Button get() = submitButton
    val noticeText: ClpProjectNoTextView get() = remindTv

    override fun getRoot(): View = rootLayout
}
