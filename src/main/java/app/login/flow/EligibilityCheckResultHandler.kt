/*
 * Consumes the result of the eligibility-check-and-login call for BiometricLoginViewModel. It
 * stops the loading indicator first, then routes a sub-account response to login, reports any
 * other non-200 code as an error, or hands a thrown error to getErrorCode with an AuthCodeHandler.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.login.models.EligibilityCheckAndLoginResponse
import io.reactivex.Notification
import app.login.ui.LoginNavigator

class EligibilityCheckResultHandler(
    private val owner: BiometricLoginViewModel
) : (Notification<EligibilityCheckAndLoginResponse>) -> Unit {
    override fun invoke(notification: Notification<EligibilityCheckAndLoginResponse>) {
        // The indicator is released before any branch, so loading ends whatever the outcome.
        owner.activityIndicator.release()
        // A value with code 200 falls through to the else branch, where error is null for a value
        // notification, so nothing further happens.
        if (notification.value != null && notification.value?.code != 200) {
            if(notification.value?.code == ErrorCode.LoginAccountByIDWithSubAccount.code.toInt()){
                // Missing phone, email or username become empty strings rather than stopping the
                // redirect.
                val mobileNumber = notification.value?.data?.phone?:""
                val maskEmailAddress = notification.value?.data?.email?:""
                val displayName = notification.value?.data?.username ?: ""
                LoginNavigator.routeToLogin(mobileNumber, maskEmailAddress, displayName, owner.router)
            }else{
                owner.output.errorConsumer.accept(notification.value?.code.toString())
            }
        } else {
            // Only error notifications carry a throwable, so completion notifications are also
            // ignored here.
            notification.error?.run{
                getErrorCode(AuthCodeHandler(owner))
            }
        }
    }
}
