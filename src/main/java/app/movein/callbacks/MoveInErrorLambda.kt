/*
 * Turns a failure in the move-in summary flow into navigation: the error code extracted from the
 * Throwable decides between a dedicated move-in date error route and the generic error page.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.movein.screens.MoveInSummaryScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

/**
 * Routes by error code: PLEASE_SELECT_MOVE_IN_DATE opens the move-in date error,
 * anything else shows the ClpErrorHandler error page.
 */
class MoveInErrorLambda(val screen: MoveInSummaryScreen) :
    Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        // A null Throwable skips extraction and leaves code null, which is then compared like any
        // other value.
        val code = t?.let { getErrorCode(it) }
        // Only this one code gets its own route; every other code opens the error page with the
        // service-error code and empty text fields.
        if (code == ErrorCode.PLEASE_SELECT_MOVE_IN_DATE.code) {
            screen.router.navigateTo(MainRoute.NrtMoveInSelectDateError())
        } else {
            (screen.errorHandlerLazy.value as ClpErrorHandler).showErrorPage(
                "", "", null, "", "",
                ErrorCode.ServiceError.code.toInt()
            )
        }
    }
}

/** The error's code. */
private fun getErrorCode(error: Throwable): String = error.getErrorCode()
