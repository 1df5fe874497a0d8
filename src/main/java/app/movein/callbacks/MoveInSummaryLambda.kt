/*
 * Callback that takes a reference id and, when it is non-empty, marks the move-in request as a
 * move-in flow and opens the pending-application page with the formatted move-in date; an empty
 * string does nothing.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.movein.screens.MoveInSummaryScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import java.util.Date

class MoveInSummaryLambda(
    val screen: MoveInSummaryScreen,
) : (String) -> Unit {

    override fun invoke(nextAction: String) {
        if (nextAction.isNotEmpty()) {
            val date = screen.moveInRequest?.miDate
            // miDate is read as epoch milliseconds; a null or empty date gives an empty active
            // date, while a non-numeric one throws.
            val time = if (!date.isNullOrEmpty()) DateUtils.dateToString(Date(date.toLong()), screen.dateFormat) else ""
            screen.moveInRequest?.moveFlowType = "MOVE_FLOW_MOVE_IN"
            screen.router.navigateTo(
                MainRoute.AppPending(
                    type = screen.fragmentName,
                    referenceId = nextAction.toString(),
                    activeDate = time,
                ),
            )
        }
    }
}
