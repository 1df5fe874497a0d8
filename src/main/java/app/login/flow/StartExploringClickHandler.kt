/*
 * Handles a start-exploring click. It sends a ProfileLoginClickEvent every time, then either moves
 * on to biometric confirmation or returns to the root route.
 */
package app.login.flow

import app.analytics.events.ProfileLoginClickEvent
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

internal class StartExploringClickHandler(
    private val owner: StartExploringHandler
) : (Boolean) -> Unit {

    override fun invoke(clicked: Boolean) {
        Tracking.track(
            ProfileLoginClickEvent(
                "start_exploring",
                "rxHKXj",
                "Start exploring",
                "hwWBMH",
                "hwWBMH"
            )
        )

        // takeIf maps false to null, so true navigates to BiometricConfirm and false pops to root.
        val validated = clicked.takeIf { it }
        when {
            validated != null -> owner.router.navigateTo(MainRoute.BiometricConfirm())
            else              -> owner.router.popToRoot()
        }
    }
}
