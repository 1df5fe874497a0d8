/*
 * Pushes a received error code to triggerEventStatus, ignoring the extra string.
 */
package app.login.flow

internal class ErrorCodeBroadcaster(
    private val biometricModel: LoginSendOtp
) : (String, String?) -> Unit {
    override fun invoke(code: String, extra: String?) {
        biometricModel.outputs.triggerEventStatus.accept(code)
    }
}
