/*
 * Ignores its Unit argument, sets the parent view model's currentStep to 0 and then pops the
 * screen's router back to the root.
 */
package app.electricity.listeners

import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen

class ServiceResetHandler(private val screen: ElectricityServiceScreen) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        screen.parentViewModel().currentStep = 0
        screen.router.popToRoot()
    }
}
