package app.profile

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

class RegisterErrorRouter constructor(
    private val owner: RegisterAccountViewModel,
    private val breach: Int
) : (Notification<*>) -> Unit {
    /**
     * Routes registration errors.
     * The error of the notification, if any, is passed with its error code to the registration
     * error handler (mode 0) or to the identity-status error handler (any other mode).
     */
    override fun invoke(p1: Notification<*>) {
        // Mode 0 serves the account verification request in RegisterValidator. Any other value
        // selects identity-status error handling.
        when (breach) {
            0 -> {
                // Notifications without an error do nothing.
                p1.error?.let { getErrorCode(it, RegisterAccountErrorCodeHandler(owner)) }
            }
            else -> {
                p1.error?.let { getErrorCode(it, IdentityStatusErrorHandler(owner)) }
            }
        }
    }
}
