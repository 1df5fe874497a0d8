/*
 * A single function type covers several response-handling steps. The integer id fixed at
 * construction picks which one runs. Some steps unwrap a field from a successful response. Others
 * ignore their input and return a fixed value or a fallback response carrying the ServiceError
 * code, for streams that must keep going after a failure.
 */
package app.profile

import com.belvavex.clp_revamp.modules.billing.models.SecondaryContractAccountApiModel
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.login.models.ConsolidateCheckResponse
import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse
import com.belvavex.clp_revamp.modules.profile.models.EBillingCheckEmailResponse
import com.belvavex.clp_revamp.modules.profile.models.EBillingGetEmailsResponse
import com.belvavex.clp_revamp.modules.profile.models.ProfileRegisterResponse

// The id selects which mapping this instance performs
class ResponseErrorMapper(private val id: Int):
    (Any) -> Any? {

    /**
     * Each shared instance fixes one id, so callers pick a mapping by name and never pass the
     * number themselves.
     */
    companion object {
        val contractResults =
            ResponseErrorMapper(
                0
            )

        val alwaysTrue =
            ResponseErrorMapper(
                1
            )

        val checkEmailError =
            ResponseErrorMapper(
                2
            )

        val getEmailsError =
            ResponseErrorMapper(
                3
            )

        val ignoreNotification =
            ResponseErrorMapper(
                4
            )

        val ignoreEditEmailOtp =
            ResponseErrorMapper(
                5
            )

        val ignoreEditMobileOtp =
            ResponseErrorMapper(
                6
            )

        val consolidateData =
            ResponseErrorMapper(
                7
            )

        val registerProfileError =
            ResponseErrorMapper(
                8
            )

        val profileModelError =
            ResponseErrorMapper(
                9
            )
    }

    @Suppress("COMPLEX_METHOD")
    override fun invoke(`object`: Any): Any? {
        // Ids 0 and 7 cast the input and throw ClassCastException on any other type. Ids 2, 3 and
        // 8 ignore the input. So do 9 and every unlisted id, which fall to else. For example,
        // checkEmailError returns EBillingCheckEmailResponse with the ServiceError code and null
        // for whatever it is given.
        return when (id) {
            0 -> (`object` as SecondaryContractAccountApiModel).results
            1 -> true
            2 -> EBillingCheckEmailResponse(ErrorCode.ServiceError.code.toInt(), null)
            3 -> EBillingGetEmailsResponse(ErrorCode.ServiceError.code.toInt(), null, null)
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> (`object` as ConsolidateCheckResponse).data
            8 -> ProfileRegisterResponse(ErrorCode.ServiceError.code.toInt(), "", null)
            else -> ProfileModelResponse(ErrorCode.ServiceError.code.toInt(), "")
        }
    }
}
