/*
 * Builds a password-change form: onCreateView inflates the layout, checks that every required
 * child exists and stores them in a FormViewBinding2, and onViewCreated wires text watchers, eye
 * toggles, page tracking and the reset button. Each reset click is mapped into a Triple of two
 * strings and a flag and handed to ResetPasswordViewModel through SubmitFlowLambda. The view
 * model's resetSuccess and resetError streams are routed back to handlers built around this
 * screen. onCreateView must run before onViewCreated because binding is lateinit, and every
 * subscription is added to disposeBag. screenErrorHandler turns numeric error codes into messages
 * on the form.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import app.profile.callbacks.ChangePwdConsumer as ConsumerAdapter
import analytics.event.PageViewEvent
import app.profile.callbacks.ChangePwdCallback
import app.profile.callbacks.ChangePwdErrorWatcher
import app.profile.callbacks.ChangePwdHelpAction
import app.profile.callbacks.ChangePwdNewPasswordWatcher
import app.profile.callbacks.ChangePwdSuccessHandler
import app.profile.callbacks.ChangePwdVisibilityWatcher
import app.profile.callbacks.RxFunctionAdapter
import app.ui.binding.FormViewBinding2
import app.analytics.UiHelpers as ScreenHelpers
import app.profile.callbacks.trackBack
import app.profile.callbacks.getTextField
import app.profile.callbacks.getCode
import app.login.clicks.InputType
import app.profile.callbacks.ChangePwdConsumer as LambdaConsumer
import app.profile.ResetPasswordViewModel
import app.profile.SubmitFlowLambda
import app.rx.RxUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.common.setEyeClick
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import org.koin.android.ext.android.inject
import io.reactivex.Observable
import analytics.event.Tracking

class ChangePwdScreen : BaseScreen() {
    /**
     * Set once in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FormViewBinding2
    /**
     * The three password strings start empty, and updateSubmitButton enables the reset button only
     * when none of them is empty.
     */
    var newPassword: String = ""
    var confirmPassword: String = ""
    var oldPassword: String = ""
    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    /**
     * Koin resolves the view model lazily on first access, which here happens in onViewCreated.
     */
    val viewModel by inject<ResetPasswordViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.form_view, container, false)
        // Each required child is looked up in turn; the last id tried names the missing view.
        var id = 2131362159
        // This child is checked for presence only and is not passed into the binding; the same
        // holds for the two bare TextView checks further in.
        if (ViewBindings.findChildViewById<View>(view, 2131362159) != null) {
            id = 2131362414
            val textInput = ViewBindings.findChildViewById<CLPTextInput>(view, 2131362414)
            if (textInput != null) {
                id = 2131363081
                val navHeader = ViewBindings.findChildViewById<NavHeaderComponent>(view, 2131363081)
                if (navHeader != null) {
                    id = 2131363608
                    val needHelp = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608)
                    if (needHelp != null) {
                        id = 2131363618
                        val oldPasswordField = ViewBindings.findChildViewById<EditText>(view, 2131363618)
                        if (oldPasswordField != null) {
                            id = 2131363619
                            val newPasswordLabel = ViewBindings.findChildViewById<TextView>(view, 2131363619)
                            if (newPasswordLabel != null) {
                                id = 2131363681
                                if (ViewBindings.findChildViewById<TextView>(view, 2131363681) != null) {
                                    id = 2131363690
                                    val oldPasswordErrorLabel =
                                        ViewBindings.findChildViewById<TextView>(view, 2131363690)
                                    if (oldPasswordErrorLabel != null) {
                                        id = 2131363691
                                        val newPasswordField =
                                            ViewBindings.findChildViewById<EditText>(view, 2131363691)
                                        if (newPasswordField != null) {
                                            id = 2131363692
                                            if (ViewBindings.findChildViewById<TextView>(view, 2131363692) != null) {
                                                id = 2131364053
                                                val resetButton =
                                                    ViewBindings.findChildViewById<Button>(view, 2131364053)
                                                if (resetButton != null) {
                                                    // The cast assumes the inflated root is a
                                                    // LinearLayout; any other root type throws
                                                    // ClassCastException.
                                                    val root = view as LinearLayout
                                                    // Arguments are matched by position, so swapping two
                                                    // views of the same type would still compile but
                                                    // would rewire the screen.
                                                    val binding = FormViewBinding2(
                                                        root,
                                                        textInput,
                                                        navHeader,
                                                        needHelp,
                                                        oldPasswordField,
                                                        newPasswordLabel,
                                                        oldPasswordErrorLabel,
                                                        newPasswordField,
                                                        resetButton
                                                    )
                                                    this.binding = binding
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception aborts view creation, so binding
        // stays uninitialised.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onLeftBackBarAction() {
        // Uses the same section, page code and page name as the page view logged in onViewCreated,
        // so the back event is attributed to this page.
        ScreenHelpers.trackBack("profile_management", "HYKzsZ", "profile_management_change_password")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // header is the CLPTextInput that screenErrorHandler marks for password reuse; below it is
        // switched to password type with its own error frame off, and its inner text field gets
        // ChangePwdErrorWatcher.
        val header = (binding.header as CLPTextInput)
        (binding.footer as NavHeaderComponent).bind(LanguageStrings.getString(2131756079))
        (binding.action as ClpNeedHelpTextView).applyDefaultHyperLink(ChangePwdHelpAction(this))
        // binding.input and binding.field are the two EditTexts; each gets its own watcher and,
        // further down, an eye toggle via setEyeClick.
        val oldPasswordTextField = binding.input as EditText
        oldPasswordTextField.addTextChangedListener(ChangePwdNewPasswordWatcher(this))

        val newPasswordTextField = binding.field as EditText
        newPasswordTextField.addTextChangedListener(ChangePwdVisibilityWatcher(this))

        header.needErrorFrame = false
        header.type = InputType.Password
        header.getTextField()
            .addTextChangedListener(ChangePwdErrorWatcher(this))
        oldPasswordTextField.setEyeClick();
        newPasswordTextField.setEyeClick();
        // Logged once per view creation, after all listeners are attached.
        Tracking.trackPage(PageViewEvent("HYKzsZ", "profile_management_change_password", "profile_management"))
        val resetButton = binding.spinner as Button
        // Clicks are wrapped with the tag resetBtn and mapped through a ChangePwdCallback built
        // with 0; the cast checks only the Observable type, not the Triple's element types.
        val input = ScreenHelpers.wrapButton(resetButton, "resetBtn", resetButton)
            .map(RxFunctionAdapter(ChangePwdCallback(this, 0), 3)) as Observable<Triple<String, String, Boolean>>

        // The Input holder only carries the click stream, which is subscribed to directly below
        // rather than passed into the view model.
        val inputSources =
            ResetPasswordViewModel.Input()
                .apply {
                    resetPwdAction = input
                }

        // Submit each reset click to the view model, tied to this screen's dispose bag
        val value = viewModel
        val bag = disposeBag
        RxUtils.addTo(
            inputSources.resetPwdAction.subscribe(LambdaConsumer(SubmitFlowLambda(value, bag), 17)),
            bag
        )

        // Success and error outputs go through separate adapters, and both subscriptions live in
        // disposeBag like the submit one.
        RxUtils.addTo(
            viewModel.output
                .resetSuccess
                .subscribe(ConsumerAdapter(ChangePwdSuccessHandler(this), 23)),
            disposeBag
        )
        // Errors reuse ChangePwdCallback, built here with 1 instead of the 0 used for the click
        // mapping.
        RxUtils.addTo(
            viewModel.output
                .resetError
                .subscribe(ConsumerAdapter(ChangePwdCallback(this, 1), 24)),
            disposeBag
        )
    }

    companion object {
        /**
         * Creates the screen without setting an arguments Bundle.
         */
        fun newInstance(): ChangePwdScreen {
            return ChangePwdScreen()
        }

        /**
         * Example: newPassword "a", oldPassword "b" and confirmPassword "" leave the button
         * disabled; it is enabled only once all three are non-empty.
         */
        @JvmStatic
        fun updateSubmitButton(screen: ChangePwdScreen) {
            (screen.binding.spinner as Button).isEnabled =
                (screen.newPassword.isNotEmpty() && screen.oldPassword.isNotEmpty() && screen.confirmPassword.isNotEmpty())
        }
    }

    /**
     * errorCode must be a decimal integer string, or toInt throws NumberFormatException; a code
     * that matches no branch leaves the form unchanged.
     */
    override fun screenErrorHandler(errorCode: String) {
        when (errorCode.toInt()) {
            // Password reuse is shown as an error on the header input itself, not in the subtitle
            // label.
            ErrorCode.PasswordReuse.getCode().toInt() -> (binding.header as CLPTextInput).apply {
                errorMessage = LanguageStrings.getString(2131756074)
            }
            // A mismatch and both service errors share one message in the subtitle label, which is
            // made visible first.
            ErrorCode.PasswordNotMatch.getCode().toInt(),
            ErrorCode.ServiceAuthError.getCode().toInt(),
            ErrorCode.ServiceError.getCode().toInt() -> (binding.subtitle as TextView).apply {
                visibility = View.VISIBLE
                text = LanguageStrings.getString(2131759921)
            }

            // A locked account uses the same subtitle label with its own message; nothing here
            // hides the label again.
            ErrorCode.AccountHasBeenLocked.getCode().toInt() -> (binding.subtitle as TextView).apply {
                visibility = View.VISIBLE
                text = LanguageStrings.getString(2131757426)
            }
        }
    }
}
