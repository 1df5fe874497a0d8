/*
 * Serves three kinds of callback for MoveOutMoveInSummaryScreen. Kind 0 stores an
 * IdentityStatusData and sets the important-info text visibility from it. Kind 1 re-enables the
 * primary button and shows the error page for a code. Kinds 2, 3 and all others return
 * moveInAddress. Each caller must pass the type that its kind casts to.
 */
package app.alravo.ui

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.belvavex.clp_revamp.modules.alravo.screens.MoveOutMoveInSummaryScreen.ImportantInfoHolder as FormViewBinding2
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.alravo.screens.MoveOutMoveInSummaryScreen
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData

/**
 * Callbacks of MoveOutMoveInSummaryScreen: kind 0 handles the identity status,
 * kind 1 shows the error page for an error code, other kinds map to the move-in address.
 */
class IdentityStatusHandler(
    private val screen: MoveOutMoveInSummaryScreen,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val identityStatus = p1 as IdentityStatusData
                screen.identityStatus = identityStatus
                val importantInfoTv = (screen.binding.trailingIcon as FormViewBinding2).importantInfoTv as TextView
                // The text is visible when the stored e-mail is verified, or when the move-in
                // request uses OTP and the user's e-mail is non-empty, and hidden otherwise.
                importantInfoTv.visibility = if ((screen.identityStatus?.emailVerified == true || (screen.userInfoServiceV2.moveInRequest.moveInOTP == true && screen.userInfoServiceV2.email().length > 0))) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                screen.refreshValidation()
                return Unit
            }
            1 -> {
                val errorCode = p1 as String?
                (screen.binding.primaryButton as Button).isEnabled = true
                // The default code is kept when parsing fails. For example, "42" gives 42, while a
                // null code throws at !! and "E1" throws NumberFormatException, and both of those
                // are caught.
                var code = ErrorCode.DefaultError.code.toInt()
                try {
                    code = errorCode!!.toInt()
                } catch (_: Exception) {
                }
                screen.errorHandler.showErrorPage("", "", null, "", "", code)
                return Unit
            }
            2 -> {
                return screen.moveInAddress
            }
            3 -> {
                return screen.moveInAddress
            }
            else -> {
                return screen.moveInAddress
            }
        }
    }
}
