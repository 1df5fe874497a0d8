/*
 * Function0 that asks the screen's view model to load CA details for caNumber and entranceType,
 * tying the work to the screen's disposeBag; every caseId makes this same call.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.profile.screen.EBillingSuccessScreen

class EBillingSuccessLoadAction(private val screen: EBillingSuccessScreen, private val caseId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (caseId) {
                0 -> screen.viewModel.loadCaDetails(screen.caNumber, screen.entranceType, screen.disposeBag)
                else -> screen.viewModel.loadCaDetails(screen.caNumber, screen.entranceType, screen.disposeBag)
            }
        return Unit
    }
}
