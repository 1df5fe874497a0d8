package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.InactiveConsumptionPreScreen

class InactiveConsumptionBackAction(
    private val preScreen: InactiveConsumptionPreScreen
) : () -> Unit {
    override fun invoke() {
        // Pops the screen's router and changes no other state.
        preScreen.getRouter().pop()
    }
}
