/*
 * Copies changed contact details into the shared move-in request once an optional-field update
 * succeeds; the response itself is not read.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.profile.models.UpdateOptionalFieldResponse

class ContactUpdateHandler(
    private val outer: PersonalInfoViewModel,
    private val emailChanged: Boolean,
    private val email: String,
    private val mobileChanged: Boolean,
    private val mobile: String
) : Function1<UpdateOptionalFieldResponse, Unit> {

    override fun invoke(response: UpdateOptionalFieldResponse) {
        // Reads the cached request, edits only the fields flagged as changed, then assigns it back
        // through the service.
        val request: MoveInRequestModel = outer.userInfoServiceV2.moveInRequest
        if (emailChanged) {
            request.email = email
        }
        if (mobileChanged) {
            // The mobile number is stored in formatted form.
            request.mobile = ClpUtils.formatPhoneNumber(mobile)
        }
        outer.userInfoServiceV2.moveInRequest = request
    }
}
