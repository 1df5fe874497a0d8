/*
 * Shows a screen with a header, an email message, a button and a resend link, driven by the values
 * newInstance stores in the arguments. onCreate reads the username, email and previous screen name
 * back into fields, defaulting each to an empty string. onCreateView checks the layout's required
 * children and builds a LoginLandingBinding. onViewCreated fills the header and the message, then
 * wires the button, the resend link and the login-button stream to the injected
 * ForgotIdFlowViewModel. It also subscribes to the error outputs of two view models held by that
 * flow. screenErrorHandler reacts to a single error code and ignores all others.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.net.ActionHandler
import app.analytics.events.ProfileLoginPageView
import app.login.clicks.ScreenClickListener
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import app.moveout.ActionConsumer
import io.reactivex.rxkotlin.subscribeBy
import app.login.flow.ForgotIdFlowViewModel
import app.login.flow.ForgotIdResultHandler
import app.login.flow.NavigateToLoginLanding
import app.login.callbacks.CheckEmailErrorHandler
import app.login.callbacks.ForgotPwdEmailErrorHandler
import app.action.FunctionAdapter2
import org.koin.android.ext.android.inject
import io.reactivex.rxkotlin.addTo
import app.billing.binding.LoginLandingBinding
import app.analytics.UiHelpers
import analytics.event.Tracking

class CheckEmailScreen : BaseScreen() {

    /**
     * Set only in onCreateView and read in onViewCreated, which runs after it.
     */
    lateinit var binding: LoginLandingBinding
    /**
     * Empty defaults keep these fields non-null when arguments are missing.
     */
    var username = ""
    var email = ""
    var lastFragmentName = ""
    /**
     * A getter rather than a copy, so it always returns the current lastFragmentName.
     */
    val sourceScreen: String get() = lastFragmentName
    val errorHandler: ClpErrorHandler by inject()
    /**
     * Koin's inject resolves this once, so every call to forgotIdFlowViewModel returns the same
     * instance.
     */
    val forgotIdFlowLazy: ForgotIdFlowViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments is null, all three fields stay empty. getString with a default also returns
        // "" when a key holds null, so newInstance called with a null email yields email == "".
        arguments?.let {
            username = it.getString(ARG_USERNAME, "")
            email = it.getString(ARG_EMAIL, "")
            lastFragmentName = it.getString(LAST_FRAGMENT_NAME, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_login_landing, container, false)

        // Id of the view checked last, reported if it is missing
        var id = 2131363081
        // Lookups are nested so id is left on the first missing view, and that view's resource
        // name goes into the exception; the ImageView is only checked for presence.
        val navHeader = ViewBindings.findChildViewById<NavHeaderComponent>(view, 2131363081)
        if (navHeader != null) {
            id = 2131363282
            if (ViewBindings.findChildViewById<ImageView>(view, 2131363282) != null) {
                id = 2131363442
                val button = ViewBindings.findChildViewById<Button>(view, 2131363442)
                if (button != null) {
                    id = 2131364049
                    val firstTextView = ViewBindings.findChildViewById<TextView>(view, 2131364049)
                    if (firstTextView != null) {
                        id = 2131364212
                        val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131364212)
                        if (secondTextView != null) {
                            // The cast requires the layout root to be a LinearLayout; any other
                            // root throws ClassCastException.
                            val root = view as LinearLayout
                            binding = LoginLandingBinding(root, navHeader, button, firstTextView, secondTextView, 17)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.navHeader as NavHeaderComponent).bind(LanguageStrings.getString(2131759920))

        // Only the exact value "ForgotIdScreen" selects the first template; any other value,
        // including the empty default, falls through to the second. Both insert email, so an empty
        // email formats the template with "".
        lastFragmentName.takeIf { it == "ForgotIdScreen" }?.let {
            (binding.emailLabel as TextView).text = String.format(LanguageStrings.getString(2131755729), this.email)

        } ?: run { (binding.emailLabel as TextView).text = String.format(LanguageStrings.getString(2131755730), email) }

        (binding.button as Button).setOnClickListener(ScreenClickListener(this, 4))

        // Only resendEmailTvClick is assigned here; loginBtnClick comes from Input as constructed.
        // share() lets subscribers use one upstream click subscription, so the mapping runs once
        // per click rather than once per subscriber.
        val input = ForgotIdFlowViewModel.Input().apply {
            resendEmailTvClick =
                UiHelpers.wrapTextView(binding.resendEmailTv as TextView, "resendEmailTv", binding.resendEmailTv as TextView)
                    .map { ActionHandler(this@CheckEmailScreen, 23).invoke(it) as Pair<String, String> }.share()
        }
        val forgotIdFlow = forgotIdFlowViewModel()
        // Both handlers get the same flow instance; ForgotIdResultHandler also gets disposeBag so
        // it can add its own subscriptions to it.
        input.loginBtnClick.subscribeBy(onNext = NavigateToLoginLanding(forgotIdFlow)).addTo(disposeBag)
        input.resendEmailTvClick.subscribeBy(onNext = ForgotIdResultHandler(forgotIdFlow, disposeBag)).addTo(disposeBag)

        Tracking.trackPage(ProfileLoginPageView("0L0m5t", "profile_login_check_your_email"))

        // Registers this screen with the error handler before the error streams below are
        // subscribed.
        errorHandler.setScreen(this)

        // Each of the flow's two inner view models has its own error stream and handler, and both
        // subscriptions end with disposeBag.
        forgotIdFlowViewModel().forgotIdViewModel.output.showErrorHandler
            .subscribe(ActionConsumer(CheckEmailErrorHandler(this@CheckEmailScreen), 4))
            .addTo(disposeBag)

        forgotIdFlowViewModel().forgotPwdEmailVerifyViewModel.output.showErrorHandler
            .subscribe(ActionConsumer(ForgotPwdEmailErrorHandler(this@CheckEmailScreen), 5))
            .addTo(disposeBag)
    }

    fun forgotIdFlowViewModel(): ForgotIdFlowViewModel = forgotIdFlowLazy

    override fun screenErrorHandler(errorCode: String) {
        // Only OtpMaxAttemptReachedEmail triggers the error page; blank or any other codes do
        // nothing here.
        if (errorCode.isNotBlank() && errorCode == ErrorCode.OtpMaxAttemptReachedEmail.code) {
            errorHandler.showErrorPage(
                LanguageStrings.getString(2131757359),
                LanguageStrings.getString(2131757358),
                null,
                "",
                "",
                0
            )
        }
    }

    companion object {
        /**
         * These keys are shared by newInstance when writing and onCreate when reading, so changing
         * one side alone loses the value.
         */
        private const val ARG_USERNAME = "USERNAME"
        private const val ARG_EMAIL = "EMAIL"
        private const val LAST_FRAGMENT_NAME = "LAST_FRAGMENT_NAME"

        @JvmStatic
        fun newInstance(username: String, email: String?, lastFragmentName: String) =
            CheckEmailScreen().apply {
                arguments = Bundle().apply {
                    putString(ARG_USERNAME, username)
                    putString(ARG_EMAIL, email)
                    putString(LAST_FRAGMENT_NAME, lastFragmentName)
                }
            }
    }
}
