/*
 * Runs on the summary submit click. It disables the primary button, fills the move-in request's
 * e-mail and mobile from the user's details where they are null or empty, logs an event, and
 * returns the module that holds the addresses, date format and dispose bag.
 */
package app.alravo.ui

import android.widget.Button
import analytics.Analytics
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.alravo.screens.MoveOutMoveInSummaryScreen
import com.belvavex.clp_revamp.modules.moveout.models.MoveOutSummaryClickModule

/**
 * Fills missing contact details of the move-in request and builds the
 * [MoveOutSummaryClickModule] for the summary submit click.
 */
class MoveOutSummaryClickMapper(
    private val screen: MoveOutMoveInSummaryScreen
) : (Unit) -> Any {

    override fun invoke(p1: Unit): Any {
        val button = screen.binding.primaryButton as Button
        // The button stays disabled until something re-enables it, such as the error callback of
        // IdentityStatusHandler kind 1.
        button.isEnabled = false
        val moveInRequest = screen.userInfoServiceV2.moveInRequest
        if (moveInRequest.email.isNullOrEmpty()) {
            moveInRequest.email = screen.userInfoServiceV2.email()
        }
        if (moveInRequest.mobile.isNullOrEmpty()) {
            moveInRequest.mobile = ClpUtils.formatPhoneNumber(screen.userInfoServiceV2.mobile())
        }
        Analytics.logEvent("U2QPHH")
        return MoveOutSummaryClickModule(
            screen.moveOutAddress,
            screen.dateFormat,
            screen.moveInAddress,
            "",
            screen.disposeBag
        )
    }
}
