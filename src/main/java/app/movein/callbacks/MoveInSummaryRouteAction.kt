/*
 * Callback for the move-in summary screen that takes a string and, when it is non-empty, navigates
 * to MainRoute.AppPending with the fragment name, that string and the formatted move-in date.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.movein.screens.MoveInSummaryScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import java.util.Date
import kotlin.jvm.internal.Lambda

class MoveInSummaryRouteAction(val screen: MoveInSummaryScreen) :
        Function1<String, Unit>,
        Lambda<Unit>(1) {
    override fun invoke(str: String) {
        // An empty string does nothing, so no navigation happens.
        if (str.takeIf { it.isNotEmpty() } != null) {
            // miDate is read as epoch milliseconds and formatted with the screen's dateFormat; a
            // null or empty value gives an empty date.
            val date =
                    if ((!screen.moveInRequest?.miDate.isNullOrEmpty())) {
                        DateUtils.dateToString(
                                Date(screen.moveInRequest?.miDate?.toLong() ?: 0L),
                                screen.dateFormat
                        )
                    } else {
                        ""
                    }
            screen.router.navigateTo(
                    MainRoute.AppPending(screen.fragmentName, str.toString(), date, true)
            )
        }
    }
}
