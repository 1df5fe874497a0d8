/*
 * Callback that ignores its Unit argument, logs one tracking event and then refreshes the service
 * screen's form with code 9.
 */
package app.electricity.listeners

import analytics.event.ProfileCreationTracker
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen

class ServiceNextStepHandler(private val screen: ElectricityServiceScreen) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        run {
            ProfileCreationTracker.trackEvent("8GIS78")
        }
        ElectricityServiceScreen.refreshFormState(screen, 9)
    }
}
