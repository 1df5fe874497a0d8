/*
 * Maps the backend's email check value onto the presenter's emailCheckStatus relay: an empty
 * string gives GONE, and any other text, for example "pending", gives WAIT_FOR_CHECK.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult

class EmailCheckStatusUpdater (private val viewModel: EBillingEmailPresenter) : ((String)->Unit) {
    override fun invoke(backendValue: String) {
        val isPassed = backendValue.isEmpty()
        viewModel.outputs.emailCheckStatus.accept(
            if (isPassed) RegisterAccountCheckResult.GONE
            else RegisterAccountCheckResult.WAIT_FOR_CHECK)
    }
}
