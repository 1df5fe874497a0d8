/*
 * Emits success only when the eligibility code is 200. Other codes, errors and completion emit
 * nothing, because EligibilityResponseHandler deals with them.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.EligibilityCheckAndLoginResponse
import io.reactivex.Notification

class OnEligibleSuccess(
    private val viewModel: ExpressLoginController
) : (Notification<EligibilityCheckAndLoginResponse>) -> Unit {

    override fun invoke(notf: Notification<EligibilityCheckAndLoginResponse>) {
        if (notf.value?.code == 200) {
            viewModel.output.success.accept(Unit)
        }
    }
}
