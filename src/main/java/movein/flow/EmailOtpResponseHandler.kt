package movein.flow

import movein.MoveInViewModel as MoveInFlowViewModel

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.profile.models.EditEmailOtpResponse
import io.reactivex.Notification

/**
 * Handles the result of the email OTP request: a response with a code other than 200
 * forwards that code to the flow's output, an error is resolved to its error code. */
class EmailOtpResponseHandler(
  val flow: MoveInFlowViewModel
) : Function1<Notification<EditEmailOtpResponse>, Unit> {
  override fun invoke(editEmailOtpNotification: Notification<EditEmailOtpResponse>) {
    // A non-200 response forwards its code as text (401 becomes "401") and skips the error branch.
    if (editEmailOtpNotification.value?.takeIf { it.code != 200 } != null) {
      flow.output.otpErrorCode.accept(editEmailOtpNotification.value?.code.toString())
      return
    }

    // A 200 response with no error produces no output.
    editEmailOtpNotification.error?.let {
      getErrorCode(it, EmailOtpErrorCodeHandler(flow))
    }
  }
}

/** The error's code and message for [call]. */
private fun getErrorCode(error: Throwable, call: (String, String?) -> Unit) = error.getErrorCode(call)
