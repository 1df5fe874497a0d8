package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.InactiveConsumptionPreScreen

class InactiveConsumptionBackAction(
    private val preScreen: InactiveConsumptionPreScreen
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        // Passes the screen's router to a_2.p and changes no other state.
        kotlin.collections.a_2.p(preScreen.getRouter())
    }
}
