package app.login.flow

import app.login.callbacks.ScreenCallbackLambda
import com.belvavex.clp_revamp.modules.login.models.LoginVerifyResponse
import io.reactivex.Notification
import io.reactivex.functions.Consumer

/**
 * One Consumer serves many callbacks. kind picks the cast applied to target, so target must have
 * the type listed for its kind, or a ClassCastException is thrown.
 */
class LambdaConsumer(
    val target: Any,
    val kind: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        // Any kind outside 0 to 28 goes to ProfileSubmitHandler, so a new kind needs its own
        // branch above else.
        when (kind) {
            0 -> (target as UpdateProfileResultHandler).invoke(value)
            // Kinds 1 and 2, and kinds 22 and 28, cast to the same target type.
            1 -> (target as ScreenCallbackLambda).invoke(value)
            2 -> (target as ScreenCallbackLambda).invoke(value)
            3 -> (target as ResidentialLoginHandler).invoke(value)
            4 -> (target as AlertButtonListener).invoke(value)
            5 -> (target as ProfileSetupHandler).invoke(value)
            6 -> (target as OtpLoginSuccessHandler).invoke(value)
            7 -> (target as BiometricBindingClearer).invoke(value)
            8 -> (target as BiometricHomeNavigator).invoke(value)
            9 -> (target as LoginPairOrErrorHandler).invoke(value)
            10 -> (target as SocialResponseHandler).invoke(value)
            11 -> (target as NavigateToSetUpProfile).invoke(value)
            12 -> (target as SocialLoginHandler).invoke(value)
            13 -> (target as EligibilityCheckResultHandler).invoke(value)
            14 -> (target as NavigateToEmailLogin).invoke(value)
            15 -> (target as EmitFalseSignal).invoke(value)
            16 -> (target as ResidentialFlagLoginHandler).invoke(value)
            17 -> (target as ResidentialNavigateLoginHandler).invoke(value)
            18 -> (target as BusinessLoginHandler).invoke(value)
            19 -> (target as SelectedProfileTypeHandler).invoke(value)
            20 -> (target as SelectedProfileTypeRetryHandler).invoke(value)
            21 -> (target as LoginButtonClickHandler).invoke(value)
            22 -> (target as (Any?) -> Any?).invoke(value)
            // Only kinds 23 and 24 also cast value. The others pass it on untyped.
            23 -> (target as ErrorNotificationHandler).invoke(value as Notification<*>)
            24 -> (target as LoginVerifyResponseHandler2).invoke(value as LoginVerifyResponse)
            25 -> (target as BiometricKeyClearer).invoke(value)
            26 -> (target as NavigateHomeHandler).invoke(value)
            27 -> (target as EligibilityResultHandler).invoke(value)
            28 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as ProfileSubmitHandler).invoke(value)
        }
    }
}
