/*
 * Builds the forgot-password form screen with the same required-view checks and binding as
 * ForgotIdScreen, but with its own layout, title, identifiers and view model. Each submit click
 * pairs the current customPwd with this screen's class name and passes that pair through
 * ResetPasswordSubmitLambda to the view model. The view model's errorCode stream is consumed
 * through ForgotPwdErrorHandler, and screenErrorHandler maps known codes to an inline field
 * message or a full error page. binding is set in onCreateView and must exist before onViewCreated
 * runs; subscriptions end up in disposeBag.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings

import app.analytics.events.ProfileLoginPageView
import app.login.callbacks.ForgotPasswordHelpAction
import app.login.callbacks.ForgotPwdErrorHandler
import app.login.callbacks.PasswordTextWatcher
import app.moveout.ActionConsumer
import app.ui.binding.NavHeaderFormBinding
import app.analytics.UiHelpers
import app.home.callbacks.CallbackDispatcher
import app.login.flow.ForgotPasswordViewModel
import app.login.flow.ResetPasswordSubmitLambda

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.common.utils.TextUtils
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.navigation.LeftBarType

import app.rx.RxUtils
import analytics.event.Tracking

class ForgotPwdScreen : BaseScreen() {

    lateinit var screenId: String

    /** The login ID typed into the input field (PasswordTextWatcher keeps it). */
    var customPwd = ""

    /**
     * Assigned only in onCreateView; later reads before that assignment throw because it is
     * lateinit.
     */
    lateinit var binding: NavHeaderFormBinding

    // Resolved from the dependency container on first use
    @JvmField
    val errorHandlerLazy: Lazy<ClpErrorHandler> = lazy<ClpErrorHandler> {
        RxUtils.koin(this).get(ClpErrorHandler::class, null, null)
    }

    /**
     * Resolved on first use like errorHandlerLazy; both reads in onViewCreated return the single
     * cached instance.
     */
    @JvmField
    val viewModelLazy: Lazy<ForgotPasswordViewModel> = lazy<ForgotPasswordViewModel> {
        RxUtils.koin(this).get(ForgotPasswordViewModel::class, null, null)
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    companion object {
        fun create(): ForgotPwdScreen = ForgotPwdScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With attachToRoot false, the container only supplies layout parameters for the returned
        // root.
        val view = inflater.inflate(R.layout.screen_forgot_password, container, false)

        // Every child view is required; the first missing one is reported by its resource name
        var missingId = 2131362159
        // missingId moves to the next ID before each lookup; if only the input field is absent, it
        // holds 2131363678 when the throw is reached.
        if (ViewBindings.findChildViewById<View>(view, 2131362159) != null) {
            missingId = 2131362996
            // This second ID differs from the one ForgotIdScreen checks; the other IDs are the
            // same.
            if (ViewBindings.findChildViewById<TextView>(view, 2131362996) != null) {
                missingId = 2131363081
                val navHeader = ViewBindings.findChildViewById<NavHeaderComponent>(view, 2131363081)
                if (navHeader != null) {
                    missingId = 2131363608
                    val helpText = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608)
                    if (helpText != null) {
                        missingId = 2131363678
                        val inputField = ViewBindings.findChildViewById<CLPTextInput>(view, 2131363678)
                        if (inputField != null) {
                            missingId = 2131364329
                            val submitBtn = ViewBindings.findChildViewById<Button>(view, 2131364329)
                            if (submitBtn != null) {
                                // A root of any type other than LinearLayoutCompat fails this cast
                                // with a ClassCastException.
                                val root = view as LinearLayoutCompat
                                // The last argument is 1 here and 0 in ForgotIdScreen.
                                binding = NavHeaderFormBinding(root, navHeader, helpText, inputField, submitBtn, 1)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName gives the package:type/name form used
        // in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onLeftBackBarAction() {
        // Uses the same two identifiers as the page view recorded in onViewCreated.
        UiHelpers.postGlideRequest("profile_login", "blxQIb", "profile_login_forgot_password")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.navHeader.bind(LanguageStrings.get(R.string.forgot_password_nav_title))

        binding.helpText.applyDefaultHyperLink(ForgotPasswordHelpAction(this))

        // The page view is recorded before the listeners and subscriptions are set, unlike
        // ForgotIdScreen.
        Tracking.trackPage(ProfileLoginPageView("blxQIb", "profile_login_forgot_password"))

        binding.inputField.needErrorFrame = false

        binding.inputField.listener = CallbackDispatcher(this, 15)

        binding.inputField.textField.addTextChangedListener(PasswordTextWatcher(this))

        val forgotPasswordInL = ForgotPasswordViewModel.Input()

        // map runs at click time, so the pair carries whatever customPwd holds then, starting from
        // an empty string; javaClass resolves to this screen's class because the lambda has no
        // receiver of its own. There is no doOnNext step or share() here.
        forgotPasswordInL.submitBtnClick =
            UiHelpers.wrapButton(binding.actionButton, "submitBtn", binding.actionButton)
                .map { Pair(customPwd, javaClass.name) }

        val viewModel = viewModelLazy.value
        // This subscription connects clicks to the view model; disposedBy ties it to disposeBag.
        RxUtils.disposedBy(
            RxUtils.subscribeBy(forgotPasswordInL.submitBtnClick, ResetPasswordSubmitLambda(viewModel, disposeBag)),
            disposeBag
        )

        // The error handler gets this screen before the errorCode stream is subscribed.
        errorHandlerLazy.value.setScreen(this)

        val errorsSubscription = viewModelLazy.value.output.errorCode
            .subscribe(ActionConsumer(ForgotPwdErrorHandler(this), 10))
        RxUtils.disposedBy(errorsSubscription, disposeBag)
    }

    /**
     * Empty or unmatched codes do nothing; there is no LoginAccountWithoutExist branch here, so
     * that code leaves the field unchanged.
     */
    override fun screenErrorHandler(errorCode: String) {
        if (errorCode.isNotEmpty()) {
            if (errorCode == ErrorCode.RTIsNotAllowed.code) {
                // The bolded combination of four strings is set through
                // setSpannableBuilderErrorMessage rather than errorMessage.
                val boldString = TextUtils.boldText(
                    LanguageStrings.get(R.string.rt_not_allowed),
                    LanguageStrings.get(R.string.rt_email),
                    LanguageStrings.get(R.string.rt_contact),
                    LanguageStrings.get(R.string.rt_password)
                )
                binding.inputField.setSpannableBuilderErrorMessage(boldString)
            } else if (errorCode == ErrorCode.ForgotPasswordUsernameExist.code) {
                binding.inputField.errorMessage = LanguageStrings.get(R.string.email_invalid_err)
            } else if (errorCode == ErrorCode.ForgotPasswordUsernameNotExist.code) {
                binding.inputField.errorMessage = LanguageStrings.get(R.string.forgot_id_username_not_exists)
            } else if (errorCode == ErrorCode.OtpMaxAttemptReachedEmail.code) {
                // Only the max-attempts code opens a full error page, passing null, two empty
                // strings and 0 for the remaining arguments.
                errorHandlerLazy.value.showErrorPage(
                    LanguageStrings.get(R.string.max_attempts_error_title),
                    LanguageStrings.get(R.string.max_attempts_error_descr),
                    null,
                    "",
                    "",
                    0
                )
            }
        }
    }

}
