/*
 * Serves one step of the OTP resend flow per instance, picked by mode. Mode 0 reads an e-mail
 * response and the default reads a mobile response, each from a notification. Mode 1 takes an Int
 * and acquires the coordinator's activity indicator. Mode 2 takes a notification and releases the
 * indicator.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.EditEmailOtpResponse
import com.belvavex.clp_revamp.modules.profile.models.EditMobileOtpResponse
import io.reactivex.Notification

class OtpResultNavigationHandler(
    private val owner: LoginOtpCoordinator,
    private val mode: Int
) : (Any?) -> Any?{
    /**
     * Mode 0 handles e-mail responses and the default mode handles mobile responses, each arriving
     * materialized (a failed send carries no response). Only code 200 fires the resend and verify
     * events.
     */
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            // An error notification has a null value, and like any code other than 200 it returns
            // null without firing events.
            0->((p1 as Notification<*>).value as EditEmailOtpResponse?)?.let { result ->
                if (result.code == 200) {
                    owner.output.run {
                        // The resend result is published before the verify trigger event.
                        reSendOtpResult.accept(Unit)
                        triggerEvent.accept("triggerVerifyOtp")
                    }
                }
            }
            1->{
                p1 as Int
                // The Int argument is only cast, and the result of acquire() is returned.
                owner.activityIndicator.acquire()
            }
            2->{
                p1 as Notification<*>
                // The notification is only cast. Release happens whether it holds a value or an
                // error.
                owner.activityIndicator.release()
            }
            else -> ((p1 as Notification<*>).value as EditMobileOtpResponse?)?.let { result->
                if (result.code == 200) {
                    owner.output.run {
                        reSendOtpResult.accept(Unit)
                        triggerEvent.accept("triggerVerifyOtp")
                    }
                }
            }
        }
    }
}
