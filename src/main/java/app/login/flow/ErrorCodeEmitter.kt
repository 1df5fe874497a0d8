/*
 * Pushes the notification's error, then the extracted error code, onto the profile-setup output
 * relays; the notification must carry an error.
 */
package app.login.flow

import io.reactivex.Notification

class ErrorCodeEmitter(private val model: SetupProfileViewModel, private val n: Notification<*>) : (String, String?) -> Unit {
    override fun invoke(errorCode: String, message: String?) {
        model.output.errorRelay.accept(n.error!!)
        model.output.errorCodeRelay.accept(errorCode)
    }
}
