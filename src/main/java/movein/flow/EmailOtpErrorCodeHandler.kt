package movein.flow

import movein.MoveInViewModel as MoveInFlowViewModel

/**
 * Forwards the error code of a failed email OTP request to the flow's output. */
class EmailOtpErrorCodeHandler(
  val flow: MoveInFlowViewModel
) : Function2<String, String?, Unit> {
  /**
   * Only the code is forwarded; the description never reaches the output.
   */
  override fun invoke(editEmailOtpCode: String, editEmailOtpDescription: String?) {
    flow.output.otpErrorCode.accept(editEmailOtpCode)
  }
}
