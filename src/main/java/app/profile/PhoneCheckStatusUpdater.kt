/*
 * Maps the backend's phone check value onto the presenter's phoneCheckStatus relay: an empty
 * string gives GONE, and any other text gives WAIT_FOR_CHECK.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult

class PhoneCheckStatusUpdater (private val viewModel: EBillingEmailPresenter) : ((String)->Unit) {
    override fun invoke(backendValue: String) {
        val isPassed = backendValue.isEmpty()
        viewModel.outputs.phoneCheckStatus.accept(
            if (isPassed) RegisterAccountCheckResult.GONE
            else RegisterAccountCheckResult.WAIT_FOR_CHECK)
    }
}
