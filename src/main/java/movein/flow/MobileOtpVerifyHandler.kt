package movein.flow

import movein.MoveInViewModel as MoveInFlowViewModel

import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.EditMobileOtpResponse

/**
 * Handles the response of the mobile OTP request. On code 200 it opens the OTP
 * verification screen when a verification id is present, otherwise it signals
 * the flow's output. Other codes are ignored. */
class MobileOtpVerifyHandler(
  val verificationId: String,
  val flow: MoveInFlowViewModel,
  val flowId: String,
  val countryCode: String?,
  val phoneNumber: String?
) : Function1<EditMobileOtpResponse, Unit> {
  /**
   * Acts only on code 200; every other code produces no navigation and no output.
   */
  override fun invoke(editMobileOtpResponse: EditMobileOtpResponse) {
    if (editMobileOtpResponse.takeIf { it.code == 200 } != null) {
      // An empty verification id means no OTP step, so the edit completes immediately.
      if (verificationId.isNotEmpty()) {
        flow.router.navigateTo(
          MainRoute.OtpVerify(
            flowId,
            countryCode ?: "",
            ProfileModel(
              phoneNumber = phoneNumber ?: "",
              countryCode = countryCode ?: "",
              otpSentTo = "phone",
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

/** The OTP page's profile: the number the code went to, its country code and where it was sent. */
private fun ProfileModel(phoneNumber: String, countryCode: String, otpSentTo: String) =
    com.belvavex.clp_revamp.modules.login.models.ProfileModel(countryCode = countryCode, mobile = phoneNumber, type = otpSentTo)
