/*
 * Maps a registration error code to the identity-status-invalid tip; other codes, and the message,
 * are ignored and leave the current tip as it is.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult

class IdentityStatusErrorHandler(private val owner: RegisterAccountViewModel) : (String, String) -> Unit {
    override fun invoke(code: String, message: String) {
        if (code == ErrorCode.REGISTER_IDENTITY_STATUS_INVALID.code) {
            owner.state.invalidInfoErrorTip.accept(RegisterAccountCheckResult.IDENTITY_STATUS_INVALID)
        }
    }
}
