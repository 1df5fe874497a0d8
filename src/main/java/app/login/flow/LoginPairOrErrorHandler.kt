/*
 * The kind value selects the role. With 0, the input is treated as a pair, and the handler returns
 * the interactor's authenticate result for it with true.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode

import io.reactivex.Notification

class LoginPairOrErrorHandler(
    private val owner: BiometricLoginViewModel,
    private val kind: Int
) : (Any) -> Any {
    override fun invoke(input: Any): Any {
        return when (kind) {
            0 -> owner.loginInteractor.authenticate(
                input as Pair<*, *>, true
            )
            else -> {
                // A non-Notification input throws ClassCastException at this cast.
                val error = (input as Notification<*>).error
                if (error != null) {
                    error.getErrorCode(SocialLoginNavigator(owner))
                }
                // Unit is returned whether or not an error was present.
                Unit
            }
        }
    }
}
