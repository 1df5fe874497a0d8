/*
 * Forwards a String error to the screen's error handler. Both modes take the same path, and
 * non-String input makes the cast throw.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.profile.screen.EditOtpVerifyScreen

class ScreenErrorForwarder(private val screen: EditOtpVerifyScreen, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                screen.screenErrorHandler(p1 as String)
            }
            else -> {
                screen.screenErrorHandler(p1 as String)
            }
        }
    }
}
