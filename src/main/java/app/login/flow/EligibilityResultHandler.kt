/*
 * Processes a materialized eligibility-and-login result and releases the activity indicator first,
 * for every notification. A non-200 code either reroutes to login or is shown as an error string.
 * A missing value falls back to the notification's error.
 */
package app.login.flow

import app.login.ui.LoginNavigator
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.login.models.EligibilityCheckAndLoginResponse
import io.reactivex.Notification

internal class EligibilityResultHandler(private val presenter: LoginSendOtp) : (Any) -> Unit {
  override fun invoke(notif: Any) {
    val notification = notif as Notification<EligibilityCheckAndLoginResponse>
    presenter.activityIndicator.release()
    // A 200 value also goes to the error fallback, and for an onNext notification that error is
    // null, so nothing more happens.
    notification
        .let { if(it.value == null) null else if(it.value!!.code == 200) null else it }
        ?.let { notif ->
          if(notif.value?.code == ErrorCode.LoginAccountByIDWithSubAccount.code.toInt()) {
            LoginNavigator.routeToLogin(
              notif.value?.data?.phone ?: "",
              notif.value?.data?.email ?: "",
              notif.value?.data?.username ?: "",
              presenter.router
            )
          } else {
            val errorCode = notif.value?.code
            // If the value's code is null it reaches this branch and is sent as the string "null".
            presenter.outputs.stringErrorRelay.accept(errorCode.toString())
          }
        } ?: notification.error?.getErrorCode(AuthErrorHandler(presenter))
  }
}
