/*
 * Serves three steps of contact verification, chosen by code. Step 0 turns a trigger into the
 * phone OTP verification call, and the other steps consume the verification response. On a 200
 * response, the verified mobile or e-mail is written into moveInRequest, profileData and
 * identityStatus. Then isMoveInOTP is set, the request is stored back and routing continues. The
 * return type is Any? because step 0 yields an Observable and the others yield Unit.
 */
package movein.flow

import movein.MoveInViewModel

import com.belvavex.clp_revamp.modules.login.models.EmailEntity
import com.belvavex.clp_revamp.modules.profile.models.EditEmailOtpVerifyResponse
import com.belvavex.clp_revamp.modules.profile.models.EditMobileOtpVerifyResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys
import app.rx.RxUtils

/**
 * [code] selects the step: 0 sends the phone OTP verification, 1 handles a verified mobile,
 * any other value handles a verified e-mail.
 */
class OtpVerifyAction(
    private val viewModel: MoveInViewModel,
    private val contactValue: String?,
    private val prefix: String?,
    private val number: String?,
    private val code: Int
) : (Any?) -> Any? {

    override fun invoke(t: Any?): Any? {
        when(code){
            0 ->{
                // A null or non-Unit input fails this cast and throws.
                t as Unit
                // Nulls become empty strings before joining, so prefix "12" and number "345" give
                // "12345". materialize turns an API error into a Notification value instead of
                // ending the stream.
                return RxUtils.prepare(viewModel.clpService.verifyEditPhoneOtp(Bodys.EditPhoneOtpVerifyReq(contactValue, (prefix ?: "") + (number ?: "")))).materialize()
            }
            1 ->{
                // A null response passes this nullable cast and ends in Unit with nothing changed;
                // a response of another type throws.
                val response = t as EditMobileOtpVerifyResponse?
                if (response != null && response.code == 200) {
                    val userInfoService = viewModel.userInfoService
                    val info = userInfoService.moveInRequest
                    info.mobile = contactValue
                    // When contactValue is null, mobile becomes null but updateOptionalMobile
                    // becomes the empty string.
                    info.updateOptionalMobile = contactValue ?: ""
                    // A null profileData or identityStatus skips its own updates through ?., and
                    // the remaining updates still run.
                    userInfoService.profileData?.setPhoneId(contactValue)
                    userInfoService.profileData?.setPhoneIdVerified(true)
                    userInfoService.identityStatus?.setPhoneId(contactValue ?: "")
                    userInfoService.identityStatus?.setPhoneIdVerified(true)
                    info.isMoveInOTP = true
                    userInfoService.moveInRequest = info
                    // prefix and number are passed as fragmentName and submitType, with each null
                    // replaced by an empty string.
                    viewModel.routeAfterProfileCheck(prefix, number)
                }
                return Unit
            }
            else -> {
                // Any code other than 0 or 1, such as 2 or -1, lands here.
                val response = t as EditEmailOtpVerifyResponse?
                if (response != null && response.code == 200) {
                    val userInfoService = viewModel.userInfoService
                    val info = userInfoService.moveInRequest
                    info.email = contactValue
                    info.updateOptionalEmail = contactValue ?: ""
                    // The stored e-mail list is replaced by a single entry whose first field is
                    // null.
                    userInfoService.profileData?.setEmail(listOf(EmailEntity(null, contactValue)))
                    userInfoService.profileData?.emailVerified = true
                    userInfoService.identityStatus?.email = contactValue ?: ""
                    userInfoService.identityStatus?.emailVerified = true
                    info.isMoveInOTP = true
                    userInfoService.moveInRequest = info
                    viewModel.routeAfterProfileCheck(prefix, number)
                }
                return Unit
            }
        }
    }
}

// The names this action gives the API, the profile and the identity status.
internal fun api.ApiService.verifyEditPhoneOtp(request: Bodys.EditPhoneOtpVerifyReq) = verifyPhoneOtp(request)
private fun com.belvavex.clp_revamp.modules.login.models.ProfileDataModel.setPhoneId(phone: String?) { phoneId = phone }
private fun com.belvavex.clp_revamp.modules.login.models.ProfileDataModel.setPhoneIdVerified(verified: Boolean) { phoneIdVerified = verified }
private fun com.belvavex.clp_revamp.modules.login.models.ProfileDataModel.setEmail(emails: List<EmailEntity>) { email = emails }
private fun com.belvavex.clp_revamp.modules.login.models.IdentityStatusData.setPhoneId(phone: String) { phoneId = phone }
private fun com.belvavex.clp_revamp.modules.login.models.IdentityStatusData.setPhoneIdVerified(verified: Boolean) { phoneIdVerified = verified }
/** The routing after a verified contact (MoveInViewModel.routeAfterProfileCheck). */
private fun MoveInViewModel.routeAfterProfileCheck(fragmentName: String?, submitType: String?) =
    MoveInViewModel.routeAfterProfileCheck(this, fragmentName ?: "", submitType ?: "")
