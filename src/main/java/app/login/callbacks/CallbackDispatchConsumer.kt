package app.login.callbacks

import app.login.flow.ErrorCodeDispatcher
import app.login.flow.ErrorForwarder
import app.login.flow.EligibilityCheckResultHandler2
import io.reactivex.functions.Consumer

class CallbackDispatchConsumer(
    val owner: Any?,
    val caseIndex: Int
) : Consumer<Any?> {
    /**
     * Adapts the function callbacks to an RxJava Consumer and discards their results. owner must
     * match the type expected for caseIndex, or the cast throws.
     */
    override fun accept(t: Any?) {
        when (caseIndex) {
            0 -> (owner as OtpResendEventLogger).invoke(t)
            1 -> (owner as ScreenCallbackLambda).invoke(t)
            2 -> (owner as OtpRegisterErrorLambda).invoke(t)
            3 -> (owner as OtpEmailAddressSelector).invoke(t)
            4 -> (owner as OtpVerifyActions).invoke(t)
            5 -> (owner as OtpVerifyActions).invoke(t)
            6 -> (owner as OtpVerifyActions).invoke(t)
            7 -> (owner as OtpVerifyActions).invoke(t)
            8 -> (owner as OtpVerifyActions).invoke(t)
            // This case only casts. No callback runs, so a Throwable passes silently and anything
            // else throws.
            9 -> (owner as LoginPredicateFunction).let { t as Throwable }
            10 -> (owner as OtpVerifyNavigation).invoke(t)
            11 -> (owner as ProfileExistTextHandler).invoke(t)
            12 -> (owner as ProfileExistTextHandler).invoke(t)
            13 -> (owner as SetUpProfileHandler).invoke(t)
            14 -> (owner as SetUpProfileHandler).invoke(t)
            15 -> (owner as SocialLoginHideReminder).invoke(t)
            16 -> (owner as ScreenCallbackLambda).invoke(t)
            17 -> (owner as ScreenCallbackLambda).invoke(t)
            18 -> (owner as VerifyIdentityCallback).invoke(t)
            // This case also only checks the type. Any value other than Unit throws, and nothing
            // is invoked.
            19 -> (owner as IgnoreUnitAction).let { t as Unit }
            20 -> (owner as ScreenCallbackLambda).invoke(t)
            21 -> (owner as WelcomeGuideOneBinder).invoke(t)
            22 -> (owner as ScreenCallbackLambda).invoke(t)
            23 -> (owner as WelcomeGuideThreeBinder).invoke(t)
            24 -> (owner as ScreenCallbackLambda).invoke(t)
            25 -> (owner as WelcomeGuideTwoContentBinder).invoke(t)
            26 -> (owner as ErrorForwarder).invoke(t)
            27 -> (owner as ErrorCodeDispatcher).invoke(t)
            // Any caseIndex not listed, including negative values, falls through to
            // ScreenCallbackLambda.
            28 -> (owner as EligibilityCheckResultHandler2).invoke(t)
            else -> (owner as ScreenCallbackLambda).invoke(t)
        }
    }
}
