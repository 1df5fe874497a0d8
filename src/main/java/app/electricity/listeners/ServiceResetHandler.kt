package app.electricity.listeners

import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen
import com.google.android.gms.internal.measurement.r2_2

class ServiceResetHandler(private val screen: ElectricityServiceScreen) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        // currentStep is reset to 0 before the router call.
        screen.parentViewModel().currentStep = 0
        r2_2.t(null, 1, null, screen.router)
    }
}
