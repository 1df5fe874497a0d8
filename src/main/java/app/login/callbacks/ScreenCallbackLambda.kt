/*
 * Performs one small job per caseIndex across login screens and view models. The jobs are showing
 * error text, passing error strings to a screen handler, revealing welcome-guide layouts, routing
 * errors from RxJava Notifications to view-model handlers, and starting network or login calls.
 * owner is cast to the type each case expects, so the owner and caseIndex given at construction
 * must match. Cases 7 and 11 return a value for the caller to chain; the rest return Unit.
 */
package app.login.callbacks

import android.view.View
import app.login.flow.ConsolidateServicesViewModel
import app.login.flow.EmailVerifyViewModel
import app.login.flow.ErrorCodeEmitter
import app.login.flow.ForgetIdViewModel
import app.login.flow.ForgotPasswordViewModel
import app.login.flow.ForwardCodeHandler
import app.login.flow.LoginFlowViewModel
import app.login.flow.LoginSendOtp
import app.login.flow.SecondaryCodeHandler
import app.login.flow.SetupProfileViewModel
import app.login.flow.VerifyCodeLambda
import app.rx.RxUtils
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.login.models.ProfileSubmitVerifyIdResponse
import com.belvavex.clp_revamp.modules.login.screens.OtpEditPrimaryEmailVerifyScreen
import com.belvavex.clp_revamp.modules.login.screens.OtpLoginVerifyScreen
import com.belvavex.clp_revamp.modules.login.screens.SocialLoginScreen
import com.belvavex.clp_revamp.modules.login.screens.UpdateProfileScreen
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideOneScreen
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideThreeScreen
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideTwoScreen
import com.belvavex.clp_revamp.modules.login.screens.errorText
import io.reactivex.Notification

// Shared callback for several login screens and view models; caseIndex selects the behaviour.
class ScreenCallbackLambda(
    val owner: Any?,
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Case 0: an error equal to the already-bound code shows the localized
                // secondary-email message. Any other value, null included, shows the screen's
                // error_verify_address string. Both paths first make errorText visible.
                val error = p1 as String?
                if (error == ErrorCode.VerifyOtpAndBindAccountAlreadyBound.code) {
                    val screen = owner as OtpEditPrimaryEmailVerifyScreen
                    screen.binding.errorText.visibility = View.VISIBLE
                    screen.binding.errorText.text = LanguageStrings.get(R.string.secondary_email_error)
                } else {
                    val screen = owner as OtpEditPrimaryEmailVerifyScreen
                    screen.binding.errorText.visibility = View.VISIBLE
                    screen.binding.errorText.text = screen.getString(R.string.error_verify_address)
                }
            }
            1 -> {
                // Cases 1 to 3 need a non-null String; null throws before the screen's handler
                // runs.
                val error = p1 as String
                (owner as OtpLoginVerifyScreen).screenErrorHandler(error)
            }
            2 -> {
                val error = p1 as String
                (owner as SocialLoginScreen).screenErrorHandler(error)
            }
            3 -> {
                val error = p1 as String
                (owner as UpdateProfileScreen).screenErrorHandler(error.toString())
            }
            4 -> {
                // Cases 4 to 6 ignore p1 and only make rootLL visible.
                val screen = owner as WelcomeGuideOneScreen
                screen.binding.rootLL.visibility = View.VISIBLE
            }
            5 -> {
                val screen = owner as WelcomeGuideThreeScreen
                screen.binding.rootLL.visibility = View.VISIBLE
            }
            6 -> {
                val screen = owner as WelcomeGuideTwoScreen
                screen.binding.rootLL.visibility = View.VISIBLE
            }
            7 -> {
                // Case 7 returns the pre-consolidate call after RxUtils.applySchedulers. It is
                // materialized, so errors arrive as Notification values instead of ending the
                // stream.
                return RxUtils.applySchedulers(
                    (owner as ConsolidateServicesViewModel).clpServiceV2.getPreConsolidate()
                ).materialize()
            }
            8 -> {
                (owner as LoginFlowViewModel).activityIndicator.release()
            }
            9 -> {
                // Cases 9, 10, 12 and 14 expect a Notification, such as those from materialize.
                // Only an error notification passes its throwable to getErrorCode with a handler
                // that wraps the view model. Value and completion notifications do nothing.
                val notification = p1 as Notification<*>
                val throwable = notification.error
                if (throwable != null) {
                    throwable.getErrorCode(ForwardCodeHandler(owner as ForgetIdViewModel))
                }
            }
            10 -> {
                (p1 as Notification<*>?)?.let {
                    it.error?.let { throwable -> throwable.getErrorCode(VerifyCodeLambda(owner as ForgotPasswordViewModel)) }
                }
            }
            11 -> {
                // Case 11 expects a Pair and returns what authenticate produces, with true as the
                // second argument.
                val pair = p1 as Pair<*, *>
                return (owner as LoginSendOtp).loginInteractor.authenticate(pair, true)
            }
            12 -> {
                val notification = p1 as Notification<*>
                val throwable = notification.error
                if (throwable != null) {
                    throwable.getErrorCode(SecondaryCodeHandler(owner as EmailVerifyViewModel))
                }
            }
            13 -> {
                (owner as OtpVerifyActions).invoke(p1 as String)
            }
            14 -> {
                val notification = p1 as Notification<*>
                val error = notification.error
                if (error != null) {
                    // Case 14 also hands the notification itself to ErrorCodeEmitter along with
                    // the view model.
                    error.getErrorCode(ErrorCodeEmitter(owner as SetupProfileViewModel, notification))
                }
            }
            else -> {
                // Covers caseIndex 15 and every value not matched above.
                val response = p1 as ProfileSubmitVerifyIdResponse
                var code: Int? = response.code
                // Any code other than 200 becomes null, so only a 200 response reaches the
                // navigation callback. For example, code 401 returns Unit and calls nothing.
                if (code != 200) {
                    code = null
                }
                if (code == null) return Unit
                (owner as OnlyVerifyIdentityNavigation).invoke(response.code)
            }
        }
        // Cases that have not returned earlier end here with Unit.
        return Unit
    }
}
