/*
 * Builds the forgot-ID form screen. onCreateView inflates the layout, checks that each required
 * child view exists and keeps the header, help text, input field and submit button in binding;
 * onViewCreated then sets texts and listeners. Each submit click becomes a String pair that
 * ForgetIdSubscriber hands to the view model taken from the dependency container. The view model's
 * error stream is consumed through ForgotIdErrorAction, and screenErrorHandler maps known codes to
 * an inline field message or a full error page. Every subscription is tied to disposeBag.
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
import app.login.callbacks.ForgotIdErrorAction
import app.login.callbacks.ForgotIdHelpAction
import app.login.callbacks.ForgotIdTextWatcher
import app.login.callbacks.LoginPredicateFunction
import app.moveout.ActionConsumer
import app.ui.binding.NavHeaderFormBinding
import app.analytics.UiHelpers
import app.net.ActionHandler as ScreenLambda
import app.home.callbacks.CallbackDispatcher
import app.login.flow.ForgetIdSubscriber
import app.login.flow.ForgetIdViewModel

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

class ForgotIdScreen : BaseScreen() {

    lateinit var screenId: String

    /**
     * Assigned only in onCreateView; onViewCreated and screenErrorHandler read it, so it must have
     * been set before either runs or the lateinit access throws.
     */
    lateinit var binding: NavHeaderFormBinding

    // Resolved from the dependency container on first use
    @JvmField
    val errorHandlerLazy: Lazy<ClpErrorHandler> = lazy<ClpErrorHandler> {
        RxUtils.koin(this).get(ClpErrorHandler::class, null, null)
    }

    /**
     * Resolved on first use like errorHandlerLazy; onViewCreated reads value twice and gets the
     * one instance the lazy delegate keeps.
     */
    @JvmField
    val viewModelLazy: Lazy<ForgetIdViewModel> = lazy<ForgetIdViewModel> {
        RxUtils.koin(this).get(ForgetIdViewModel::class, null, null)
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    companion object {
        fun create(): ForgotIdScreen = ForgotIdScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With attachToRoot false, the container only supplies layout parameters, and the returned
        // root is added by the caller.
        val view = inflater.inflate(R.layout.screen_forgot_id, container, false)

        // Every child view is required; the first missing one is reported by its resource name
        var missingId = 2131362159
        // missingId moves to the next ID just before each lookup, so a null lookup leaves it
        // naming that view; if the header lookup fails, missingId is 2131363081 when control
        // reaches the throw.
        if (ViewBindings.findChildViewById<View>(view, 2131362159) != null) {
            missingId = 2131362989
            if (ViewBindings.findChildViewById<TextView>(view, 2131362989) != null) {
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
                                // The root must itself be a LinearLayoutCompat; any other root
                                // type fails here with a ClassCastException, not the
                                // NullPointerException below.
                                val root = view as LinearLayoutCompat
                                // The first two checked views only have to exist and are not kept;
                                // the last argument is 0 here and 1 in ForgotPwdScreen.
                                binding = NavHeaderFormBinding(root, navHeader, helpText, inputField, submitBtn, 0)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the integer into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onLeftBackBarAction() {
        // Sends the same two identifiers that onViewCreated reports in its page view, together
        // with "profile_login".
        UiHelpers.postGlideRequest("profile_login", "EDsPgY", "profile_login_forgot_id")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.navHeader.bind(LanguageStrings.get(R.string.forgot_id))

        binding.helpText.applyDefaultHyperLink(ForgotIdHelpAction(this))

        binding.inputField.needErrorFrame = false

        binding.inputField.listener = CallbackDispatcher(this, 14)

        binding.inputField.textField.addTextChangedListener(ForgotIdTextWatcher(this))

        // Input is filled before the subscription below, so submitBtnClick is already set when
        // subscribeBy reads it.
        val forgotIdInL = ForgetIdViewModel.Input()

        // Each click runs the doOnNext action, then ScreenLambda converts the event and the cast
        // fails if that result is not a Pair; share() makes any further subscriber reuse the one
        // upstream subscription, so each click passes these steps once.
        forgotIdInL.submitBtnClick =
            UiHelpers.wrapButton(binding.actionButton, "submitBtn", binding.actionButton)
                .doOnNext(ActionConsumer(LoginPredicateFunction(3), 8))
                .map { ScreenLambda(this, 24).invoke(it) as Pair<String, String> }
                .share()

        val viewModel = viewModelLazy.value
        // This subscription connects clicks to the view model; disposedBy ties it to disposeBag
        // with the screen's other subscriptions.
        RxUtils.disposedBy(
            RxUtils.subscribeBy(forgotIdInL.submitBtnClick, ForgetIdSubscriber(viewModel, disposeBag)),
            disposeBag
        )

        // The error handler is given this screen before the error stream below is subscribed.
        errorHandlerLazy.value.setScreen(this)

        // The lazy returns the same view model instance used for the submit subscription.
        val errorsSubscription = viewModelLazy.value.output.showErrorHandler
            .subscribe(ActionConsumer(ForgotIdErrorAction(this), 9))
        RxUtils.disposedBy(errorsSubscription, disposeBag)

        // The page view is recorded after all setup; ForgotPwdScreen records it before its
        // listeners.
        Tracking.trackPage(ProfileLoginPageView("EDsPgY", "profile_login_forgot_id"))
    }

    /**
     * Empty codes and codes matching no branch leave the screen unchanged;
     * LoginAccountWithoutExist and ForgotPasswordUsernameExist both show the same invalid-email
     * message.
     */
    override fun screenErrorHandler(errorCode: String) {
        if (errorCode.isNotEmpty()) {
            if (errorCode == ErrorCode.RTIsNotAllowed.code) {
                // rt_not_allowed is combined with three further strings by TextUtils.boldText, and
                // the result goes through setSpannableBuilderErrorMessage instead of errorMessage.
                val boldString = TextUtils.boldText(
                    LanguageStrings.get(R.string.rt_not_allowed),
                    LanguageStrings.get(R.string.rt_email),
                    LanguageStrings.get(R.string.rt_contact),
                    LanguageStrings.get(R.string.rt_password)
                )
                binding.inputField.setSpannableBuilderErrorMessage(boldString)
            } else if (errorCode == ErrorCode.LoginAccountWithoutExist.code) {
                binding.inputField.errorMessage = LanguageStrings.get(R.string.email_invalid_err)
            } else if (errorCode == ErrorCode.ForgotPasswordUsernameExist.code) {
                binding.inputField.errorMessage = LanguageStrings.get(R.string.email_invalid_err)
            } else if (errorCode == ErrorCode.ForgotPasswordUsernameNotExist.code) {
                binding.inputField.errorMessage = LanguageStrings.get(R.string.forgot_id_username_not_exists)
            } else if (errorCode == ErrorCode.OtpMaxAttemptReachedEmail.code) {
                // Only this code opens a full error page instead of an inline message, passing
                // null, two empty strings and 0 for the remaining arguments.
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
