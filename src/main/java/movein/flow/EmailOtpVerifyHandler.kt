package movein.flow

import movein.MoveInViewModel as MoveInFlowViewModel

import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.EditEmailOtpResponse

/**
 * This class handles the response from the EditEmailOtp API call.
 * If the response code is 200, it navigates to the OTP Verification screen when the
 * verification ID is not empty, otherwise it signals the flow's output.
 * Other response codes are ignored.
 *
 * @property verificationId The ID of the verification.
 * @property flow The MoveInFlowViewModel instance.
 * @property flowId The ID of the flow.
 * @property email The user's email.
 * @property phoneNumber The user's phone number.
 */
class EmailOtpVerifyHandler(
  val verificationId: String,
  val flow: MoveInFlowViewModel,
  val flowId: String,
  val email: String?,
  val phoneNumber: String?
) : Function1<EditEmailOtpResponse, Unit> {
  /**
   * Acts only on code 200; other codes are ignored here.
   */
  override fun invoke(editEmailOtpResponse: EditEmailOtpResponse) {
    if (editEmailOtpResponse.takeIf { it.code == 200 } != null) {
      // An empty verification id means no OTP step, so the edit is signalled as completed.
      if (verificationId.isNotEmpty()) {
        flow.router.navigateTo(
          MainRoute.OtpVerify(
            flowId,
            email ?: "",
            ProfileModel(
              email = email,
              phoneNumber = phoneNumber ?: "",
              otpSentTo = "email",
            ),
            verificationId
          )
        )
      } else {
        flow.output.editCompleted.accept(Unit)
      }
    }
  }

}

/** The OTP page's profile: the email, the number the code may go to and where it was sent. */
private fun ProfileModel(email: String? = null, phoneNumber: String, otpSentTo: String) =
    com.belvavex.clp_revamp.modules.login.models.ProfileModel(email = email, mobile = phoneNumber, type = otpSentTo)
