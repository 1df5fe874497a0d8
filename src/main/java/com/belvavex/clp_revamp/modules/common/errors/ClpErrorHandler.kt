/*
 * Maps a Throwable to a user-facing response through a fixed chain that never reports an error as
 * unhandled. Four token-related body codes are swallowed without any UI. Next the base handler
 * gets a chance, then checkCurrentScreen tries the per-module handlers in order, but only while a
 * screen is current, and finally the default error route is used. Each module handler fills a
 * title, message and button label from localized strings for the error types it recognises, and
 * claims the error only when a message and label were set. Most of them navigate to
 * MainRoute.Error through showErrorPage, while the splash and general-feature handlers show an
 * alert whose dismissal finishes the activity.
 */
package com.belvavex.clp_revamp.modules.common.errors

import android.content.Context
import app.api.UserInfoService2
import app.dialog.AlertAction
import app.dialog.AlertFactory
import app.navigation.MainRouter
import notifications.NotificationChannel as NotificationChannel2
import app.rx.RxUtils
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.errors.BaseErrorHandler
import com.belvavex.clp_revamp.language.localize
import com.belvavex.clp_revamp.modules.billing.errors.BillingErrors
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.fit.models.GeneralFeatureModelErrors
import com.belvavex.clp_revamp.modules.home.errors.HomeViewModelErrors
import com.belvavex.clp_revamp.modules.login.errors.LoginErrors
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.errors.MobileNumberViewModelErrors
import com.belvavex.clp_revamp.modules.profile.errors.NotificationViewModelErrors
import com.belvavex.clp_revamp.modules.splash.errors.SplashErrors
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * router receives every error-page navigation; userInfoService is used only to clear the session
 * on an HTTP 401.
 */
class ClpErrorHandler(
    mContext: Context,
    val router: MainRouter,
    val userInfoService: UserInfoService2
) : BaseErrorHandler(mContext) {
    /**
     * Each getErrorCode call below re-parses the body from a fresh buffer clone, so one
     * HttpException can be parsed up to four times. A match returns true with no page or alert
     * shown.
     */
    override fun handleError(error: Throwable): Boolean {
        // token errors show no error page
        if (error is HttpException){
            if(error.getErrorCode() == ErrorCode.TokenExpired.code
                || error.getErrorCode() == ErrorCode.TokenInvalid.code
                || error.getErrorCode() == ErrorCode.TokenError.code
                || error.getErrorCode() == ErrorCode.RefreshTokenExpired.code){
                return true
            }
        }

        // error has been handled
        if (super.handleError(error))
            // If the base handler claims the error, no screen-specific handling or fallback
            // navigation happens.
            return true


        // check current screen
        if (checkCurrentScreen(error))
            // A false result here means no module handler matched, or no screen was current, so
            // the generic error route below is used.
            return true

        // unhandled error
        router.navigateTo(
            MainRoute.Error(error, null, null, null, null, ErrorCode.DefaultError.code.toInt())
        )

        // Every path returns true. The fallback route carries only the error and DefaultError's
        // code converted with toInt(), which throws if that code is not numeric.
        return true
    }

    /**
     * The first handler that returns true wins, so order matters. For example, an HttpException
     * whose body code is "300" is claimed by loginErrorHandling with OTP-limit wording before
     * profileErrorHandling or genericErrorHandling run. Without a current screen this returns
     * false immediately.
     */
    private fun checkCurrentScreen(error: Throwable) : Boolean {
        // Copying the property into a local val lets the null check smart-cast it for the calls
        // below.
        val currentScreen = currentScreen
        if (currentScreen != null){
            // Only the splash and general-feature handlers need the screen, because they show an
            // alert on it rather than navigating.
            if (splashErrorHandling(error, currentScreen))
                return true

            if (billingErrorHandling(error))
                return true

            if (loginErrorHandling(error))
                return true

            if (profileErrorHandling(error))
                return true

            if (homeErrorHandling(error)){
                return true
            }

            if (genericErrorHandling(error)){
                return true
            }

            if (generalFeaturesErrorHandling(error, currentScreen)){
                return true
            }
        }

        return false
    }

    /**
     * Only JailBreakErrors sets any text. OutageError leaves everything null, so it returns false
     * and flows on to the later handlers.
     */
    private fun splashErrorHandling(error: Throwable, screen: BaseScreen) : Boolean {
        var title: String? = null
        var message: String? = null
        var debugMessage: String? = null

        when (error){
            is SplashErrors -> {
                when (error){
                    is SplashErrors.JailBreakErrors -> {
                        title = R.string.unsupportedDevice.localize()
                        message = R.string.serviceNotAvailableWarningMsg.localize()
                        // In these handlers debugMessage holds the button label, which becomes the
                        // text of the alert's neutral action.
                        debugMessage = R.string.ok.localize()
                    }
                    is SplashErrors.OutageError -> {}
                }
            }
        }

        if (message != null && debugMessage != null){
            // The lambda runs once the alert yields its result, finishing the hosting activity. If
            // the screen is already detached, activity is null and nothing is finished.
            RxUtils.observeResult(
                AlertFactory.showAlert(
                    screen.requireContext(),
                    title,
                    message,
                    AlertAction.NeutralAction(debugMessage, 0)
                )
            ) {
                screen.activity?.finish()
            }

            // Returns true as soon as the alert is requested, before the user responds.
            return true
        } else {
            return false
        }
    }

    /**
     * Runs last in checkCurrentScreen and mirrors the splash flow, but uses a generic error title;
     * only OutageError is recognised.
     */
    private fun generalFeaturesErrorHandling(error: Throwable, screen: BaseScreen) : Boolean {
        var title: String? = null
        var message: String? = null
        var debugMessage: String? = null

        when (error){
            is GeneralFeatureModelErrors -> {
                when (error){
                    is GeneralFeatureModelErrors.OutageError -> {
                        title = R.string.errorTitle.localize()
                        message = R.string.serviceNotAvailableWarningMsg.localize()
                        debugMessage = R.string.ok.localize()
                    }
                }
            }
        }

        if (message != null && debugMessage != null){
            RxUtils.observeResult(
                AlertFactory.showAlert(
                    screen.requireContext(),
                    title,
                    message,
                    AlertAction.NeutralAction(debugMessage, 0)
                )
            ) {
                screen.activity?.finish()
            }

            return true
        } else {
            return false
        }
    }

    /**
     * BillFileNotFoundError sets no title, so its error page receives a null title. Both cases
     * pass status code 0.
     */
    private fun billingErrorHandling(error: Throwable) : Boolean {
        var title: String? = null
        var message: String? = null
        var debugMessage: String? = null

        when (error) {
            is BillingErrors -> {
                when (error){
                    is BillingErrors.NoBillError -> {
                        title = R.string.noBillTitle.localize()
                        message= R.string.noBillMessage.localize()
                        debugMessage = R.string.ok.localize()
                    }
                    is BillingErrors.BillFileNotFoundError -> {
                        message = R.string.errorPdfMsg.localize()
                        debugMessage = R.string.ok.localize()
                    }
                }
            }
        }

        if (message != null && debugMessage != null){
            // debugMessage serves only as the gate here; showErrorPage is given null in its place.
            showErrorPage(title, message, error, null, code = 0)
            return true
        } else {
            return false
        }
    }

    /**
     * Each LoginErrors subtype maps to its own title and message; any other Throwable falls to the
     * body-code check in the else branch.
     */
    private fun loginErrorHandling(error: Throwable) : Boolean {
        var title: String? = null
        var message: String? = null
        var debugMessage: String? = null

        when (error){
            is LoginErrors -> {
                when (error){
                    is LoginErrors.GroupError -> {
                        title = R.string.noLinkingToGroupTitle.localize()
                        message = R.string.noLinkingToGroupWarningMsg.localize()
                        debugMessage = R.string.ok.localize()
                    }
                    is LoginErrors.NrtError -> {
                        title = R.string.noLinkingToNrtTitle.localize()
                        message = R.string.noLinkingToNrtWarningMsg.localize()
                        debugMessage = R.string.ok.localize()
                    }
                    is LoginErrors.FirstLevelAuthError -> {
                        title = R.string.requestFailedTitle.localize()
                        message = R.string.requestFailedWarningMsg.localize()
                        debugMessage = R.string.ok.localize()
                    }
                    is LoginErrors.ThirdLevelAuthError -> {
                        title = R.string.loginWithFacebookErrorTitle.localize()
                        message = R.string.loginWithFacebookErrorMsg.localize()
                        debugMessage = R.string.ok.localize()
                    }
                    is LoginErrors.BindContactError -> {
                        title = R.string.bindContactTitle.localize()
                        message = R.string.bindContactWarningMsg.localize()
                        debugMessage = R.string.ok.localize()
                    }
                    is LoginErrors.OtpValidateError -> {
                        title = R.string.verificationCodeTitle.localize()
                        message = R.string.invalidVerificationCodeWarningMsg.localize()
                        debugMessage = R.string.ok.localize()
                    }
                }
            }
            else -> {
                // Any other Throwable whose JSON "code" is "300" gets the OTP-limit wording.
                if (error.isClpError(ClpErrorUtils.otpMaxAttemptReached)) {
                    title = R.string.otpLimitedWarningTitle.localize()
                    message = R.string.otpLimitedWarningMsg.localize()
                    debugMessage = R.string.ok.localize()
                }
            }
        }

        if (message != null && debugMessage != null){
            showErrorPage(title, message, error, null, code = 0)
            return true
        } else {
            return false
        }
    }

    /**
     * The two when blocks run one after the other, so values set for NotificationViewModelErrors
     * in the second block override anything set by the first block's else branch.
     */
    private fun profileErrorHandling(error: Throwable) : Boolean {
        var title: String? = null
        var message: String? = null
        var debugMessage: String? = null

        when (error){
            is MobileNumberViewModelErrors -> {
                when (error){
                    is MobileNumberViewModelErrors.FirstTimeLoginFailure -> {
                        title = R.string.mobNoErrorTitle.localize()
                        message = R.string.mobNoErrorWarningMsg.localize()
                        debugMessage = R.string.ok.localize()
                    }
                    is MobileNumberViewModelErrors.OtpValidateError -> {
                        title = R.string.otpNotMatchErrorTitle.localize()
                        message = R.string.otpNotMatchErrorWarningMsg.localize()
                        debugMessage = R.string.ok.localize()
                    }
                    is MobileNumberViewModelErrors.OtpMaxAttemptError -> {
                        title = R.string.maxAttemptErrorTitle.localize()
                        message = R.string.maxAttemptErrorWarningMsg.localize()
                        debugMessage = R.string.ok.localize()
                    }
                    is MobileNumberViewModelErrors.SocialAccountAlreadyBindError -> {
                        title = R.string.mergeConfirmationTitle.localize()
                        message = R.string.mergeConfirmationMessage.localize()
                        debugMessage = R.string.ok.localize()
                    }
                }
            }
            else -> {
                // This branch gives a non-MobileNumberViewModelErrors error with body code "300"
                // the max-attempt wording, but in checkCurrentScreen loginErrorHandling sees such
                // errors first.
                if (error.isClpError(ClpErrorUtils.otpMaxAttemptReached)) {
                    title = R.string.maxAttemptErrorTitle.localize()
                    message = R.string.maxAttemptErrorWarningMsg.localize()
                    debugMessage = R.string.ok.localize()
                }
            }
        }

        when (error){
            is NotificationViewModelErrors -> {
                when (error){
                    is NotificationViewModelErrors.UpdateProjectBillFailure -> {
                        title = R.string.requestFailTitle.localize()
                        message = R.string.requestFailWarningMsg.localize()
                        debugMessage = R.string.ok.localize()
                    }
                    is NotificationViewModelErrors.UpdateChannelFailure -> {
                        title = R.string.channelRequestFailTitle.localize()
                        // A Mobile channel gets the SMS wording; every other channel type gets the
                        // email wording.
                        message = if (error.type == NotificationChannel2.Mobile) {
                            R.string.smsRequestFailWarningMsg.localize()
                        } else {
                            R.string.emailRequestFailWarningMsg.localize()
                        }
                        debugMessage = R.string.ok.localize()
                    }
                    is NotificationViewModelErrors.LastChannelOffFailure -> {
                        title = R.string.noNotifyMsgTitle.localize()
                        message = R.string.noNotifyMsgWarningMsg2.localize()
                        debugMessage = R.string.ok.localize()
                    }
                    is NotificationViewModelErrors.UpdateBillReadyFailure -> {
                        title = R.string.noNotifyMsgTitle.localize()
                        message = R.string.noNotifyMsgWarningMsg.localize()
                        debugMessage = R.string.ok.localize()
                    }
                }
            }
        }

        if (message != null && debugMessage != null){
            showErrorPage(title, message, error, null, code = 0)
            return true
        } else {
            return false
        }
    }

    /**
     * Only TheServiceOnlyApplicablePrimaryAccount is recognised; any other error returns false and
     * continues to genericErrorHandling.
     */
    private fun homeErrorHandling(error: Throwable): Boolean {
        var title: String? = null
        var message: String? = null
        var debugMessage: String? = null


        when (error){
            is HomeViewModelErrors -> {
                when (error){
                    is HomeViewModelErrors.TheServiceOnlyApplicablePrimaryAccount -> {
                        title = R.string.errorTitle.localize()
                        message = R.string.theServiceOnlyApplicablePrimaryAccount.localize()
                        debugMessage = R.string.ok.localize()
                    }
                }
            }
        }
        if (message != null && debugMessage != null){
            showErrorPage(title, message, error, null, code = 0)
            return true
        } else {
            return false
        }
    }

    /**
     * statusCode stays -1 for HttpException and becomes 0 for timeouts and unknown hosts. Any
     * other Throwable sets no text and returns false.
     */
    private fun genericErrorHandling(error: Throwable): Boolean {
        var title: String? = null
        var message: String? = null
        var debugMessage: String? = null
        var buttonText: String? = null
        var statusCode = -1

        when (error) {
            is HttpException -> {
                title = R.string.errorTitle.localize()
                message = R.string.internalErrorMessage.localize()
                // The debug text is the exception's simple class name, a comma and the raw body
                // text, for example "HttpException, <body>", or "null" when there is no error
                // body.
                debugMessage = "${error::class.java.simpleName}, ${error.response()?.errorBody()?.string()}"
                buttonText = R.string.ok.localize()
            }
            is SocketTimeoutException -> {
                title = R.string.connectingErrorTitle.localize()
                message = R.string.connectingErrorWarningMsg.localize()
                buttonText = R.string.ok.localize()
                statusCode = 0
            }
            is UnknownHostException -> {
                title = R.string.networkErrorTitle.localize()
                message = R.string.networkErrorWarningMsg.localize()
                buttonText = R.string.ok.localize()
                statusCode = 0
            }
        }

        // handle user token expired case
        if (error is HttpException &&
            error.code() == 401 &&
            userInfoService.isLoggedIn()
        ) {
            // logout immediately
            userInfoService.clearUserInfo()
        }

        // The gate ignores debugMessage, so timeout and unknown-host errors, which leave it null,
        // still show a page. A 401 reaches this point only when its body code was not one of the
        // token codes filtered in handleError, and it clears the session and still shows the page.
        if (message != null && buttonText != null){
            showErrorPage(title, message, error, debugMessage = debugMessage, code = statusCode)
            return true
        } else {
            return false
        }
    }

    /**
     * Public entry point that builds MainRoute.Error in the order error, title, message, link,
     * debug text, code. Callers in this class never pass messageLink, so it stays null.
     */
    fun showErrorPage(
        title: String?,
        message: String?,
        error: Throwable?,
        debugMessage: String?,
        messageLink: String? = null,
        code: Int?
    ) {
        router.navigateTo(
            MainRoute.Error(error, title, message, messageLink, debugMessage, code)
        )
    }
}
