/*
 * Reports update-profile failures: a value whose code is not 200 is shown as its code string, and
 * an error is mapped through getErrorCode into ErrorCodeForwarder. A value with code 200, or
 * completion, emits nothing.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.login.models.UpdateAndCompleteProfileResponse
import io.reactivex.Notification

internal class UpdateProfileResultHandler(
    private val loginModel: LoginFlowViewModel
) : (Notification<UpdateAndCompleteProfileResponse>) -> Unit {
    override fun invoke(result: Notification<UpdateAndCompleteProfileResponse>) {
        val evaluate2 = result
            .takeIf { it.value != null && it.value?.code != 200 }
        if (evaluate2 != null) {
            loginModel.output.showErrorHandler.accept(result.value?.code.toString())
        } else {
            result.error?.getErrorCode(ErrorCodeForwarder(loginModel))
        }
    }
}
