/*
 * Navigates to the select-address route and sets confirmAddressEditPop in the move-in view state
 * only when navigateTo reports true; the analytics event is sent either way.
 */
package app.movein.callbacks

import app.analytics.AnalyticsReporter
import com.belvavex.clp_revamp.MainActivity
import com.belvavex.clp_revamp.modules.movein.screens.ConfirmAddressScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class ConfirmAddressEditLambda(private val screen: ConfirmAddressScreen) : Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        if ((screen.activity as MainActivity).navigator.navigateTo(
                MainRoute.SelectAddressSuper()
            )
        ) {
            screen.moveInStore.viewState.confirmAddressEditPop = true
        }
        AnalyticsReporter.send("NI7VWA")
    }
}
