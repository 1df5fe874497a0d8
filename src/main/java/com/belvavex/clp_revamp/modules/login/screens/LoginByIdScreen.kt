/*
 * Shows a form for logging in with an account ID and password, then submits the entered values and
 * reports the result. onCreate reads two flags from the arguments, onCreateView inflates the
 * layout and builds the binding only if every required child view is present, and onViewCreated
 * wires text watchers, option and help listeners, page tracking and the login pipeline. On each
 * button click the form is read into a Triple, the view model's activity indicator is acquired,
 * the request is submitted, and the result is handled on the main thread. All subscriptions go
 * into disposeBag, and error codes from the view model end up in screenErrorHandler.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui.binding.TenVariantBinding
import app.login.callbacks.DispatchFunction
import app.login.callbacks.DispatchingFunction
import app.login.callbacks.LoginByIdFormSupplier
import app.login.callbacks.LoginByIdHelpAction
import app.login.callbacks.LoginByIdPasswordWatcher
import app.login.callbacks.LoginByIdTextWatcher
import app.login.callbacks.LoginOptionClickListener
import app.login.callbacks.LoginPredicateFunction
import app.login.callbacks.LoginTriggerEventHandler
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import app.dorrinor.ActionConsumer
import app.analytics.events.ProfileLoginPageView
import app.login.flow.LambdaConsumer
import app.login.flow.LoginByIdViewModel
import com.belvavex.clp_revamp.modules.login.models.LoginVerifyResponse
import io.reactivex.Notification
import io.reactivex.Observable
import app.rx.elements
import app.login.flow.LoginSubmitAction
import app.login.flow.LoginVerifyCallback
import app.login.flow.LoginVerifyResponseHandler
import app.net.ActionHandler
import app.analytics.UiHelpers
import app.login.clicks.InputType
import io.reactivex.rxkotlin.subscribeBy
import app.home.callbacks.CallbackDispatcher
import app.billing.flow.MiscUtils
import org.koin.android.ext.android.inject
import app.rx.RxUtils
import app.movein.callbacks.CheckedToggleListener
import analytics.event.Tracking

class LoginByIdScreen : BaseScreen() {
    /**
     * Assigned only in onCreateView, and only once every required view is found, so onViewCreated
     * and screenErrorHandler depend on onCreateView having run first.
     */
    lateinit var binding: TenVariantBinding
    var loginFromBusiness = false
    var fromInstead:Boolean =false
    /**
     * updateLoginButtonState reads this and the password field, and treats an empty string as
     * missing input.
     */
    var accountId = ""
    var password = ""
    /**
     * Koin resolves this lazily on first access, not when the fragment is constructed.
     */
    private val viewModel by inject<LoginByIdViewModel>()

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments both flags stay false, and getBoolean also gives false for an absent
        // key; the keys must match newInstance exactly, including the spelling of
        // LOGIN_FROM_BUSSINESS.
        arguments?.let {
            loginFromBusiness = it.getBoolean("LOGIN_FROM_BUSSINESS")
            fromInstead = it.getBoolean("isFromInstead")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558829, container, false)
        // Every child view is required; the id of the first missing one is reported
        var missingId = 2131362159
        run {
            // Several lookups keep no result; they only check that the view exists.
            ViewBindings.findChildViewById<View>(view, 2131362159) ?: return@run
            missingId = 2131362596
            val projectNoView = ViewBindings.findChildViewById<ClpProjectNoTextView>(view, 2131362596) ?: return@run
            missingId = 2131362988
            val firstTextView = ViewBindings.findChildViewById<TextView>(view, 2131362988) ?: return@run
            missingId = 2131362994
            val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131362994) ?: return@run
            missingId = 2131363081
            val navHeader = ViewBindings.findChildViewById<NavHeaderComponent>(view, 2131363081) ?: return@run
            missingId = 2131363426
            ViewBindings.findChildViewById<LinearLayout>(view, 2131363426) ?: return@run
            missingId = 2131363442
            val loginButton = ViewBindings.findChildViewById<Button>(view, 2131363442) ?: return@run
            missingId = 2131363505
            ViewBindings.findChildViewById<TextView>(view, 2131363505) ?: return@run
            missingId = 2131363608
            val needHelpView = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608) ?: return@run
            missingId = 2131363680
            val numberOrNameEt = ViewBindings.findChildViewById<EditText>(view, 2131363680) ?: return@run
            missingId = 2131363681
            ViewBindings.findChildViewById<TextView>(view, 2131363681) ?: return@run
            missingId = 2131363778
            val passwordInput = ViewBindings.findChildViewById<CLPTextInput>(view, 2131363778) ?: return@run
            missingId = 2131364291
            val checkBox = ViewBindings.findChildViewById<CheckBox>(view, 2131364291) ?: return@run
            // The cast requires the layout root to be a NestedScrollView; any other root type
            // throws ClassCastException.
            val root = view as NestedScrollView
            binding = TenVariantBinding(
                root, projectNoView, firstTextView, secondTextView, navHeader,
                loginButton, needHelpView, numberOrNameEt, passwordInput, checkBox
            )
            // Because run is inline, this returns from onCreateView itself, so the throw below is
            // reached only when a lookup has failed.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Passes the same page identifiers that onViewCreated sends to Tracking.trackPage.
     */
    override fun onLeftBackBarAction() {
        UiHelpers.postGlideRequest(
            "profile_login",
            "4X9JPA",
            "profile_login_login_with_id_and_password"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.footerView as NavHeaderComponent).bind(LanguageStrings.localized(2131758316))

        // The two localized strings become one text on two lines, joined by a newline.
        val text = MiscUtils.concat3(
            LanguageStrings.localized(2131758309),
            "\n",
            LanguageStrings.localized(2131758310)
        )
        (binding.contentContainer as ClpProjectNoTextView).bind(ClpProjectNoTextViewModel(text))

        (binding.nameView as ClpNeedHelpTextView).applyDefaultHyperLink(LoginByIdHelpAction(this))
        // The page view records the loginFromBusiness flag read in onCreate.
        Tracking.trackPage(
            ProfileLoginPageView(
                "4X9JPA",
                "profile_login_login_with_id_and_password", loginFromBusiness
            )
        )

        (binding.leadingIcon as EditText).addTextChangedListener(LoginByIdTextWatcher(this))

        (binding.trailingIcon as CLPTextInput).needErrorFrame = false
        (binding.trailingIcon as CLPTextInput).type = InputType.Password
        (binding.trailingIcon as CLPTextInput).textField.addTextChangedListener(LoginByIdPasswordWatcher(this))
        (binding.trailingIcon as CLPTextInput).listener = CallbackDispatcher(this, 11)

        // One listener class serves both tappable texts, told apart by the index 0 or 1.
        binding.titleText.setOnClickListener(LoginOptionClickListener(this,0))
        (binding.hintText as TextView).setOnClickListener(LoginOptionClickListener(this,1))
        (binding.checkBox as CheckBox).setOnCheckedChangeListener(CheckedToggleListener(2))

        val loginByIdSideEffect: LoginByIdViewModel.Input =
            LoginByIdViewModel.Input()
        val loginButton = binding.primaryButton as Button
        // The button is wrapped as an observable of clicks, and ActionConsumer runs on each click
        // before the click is mapped.
        val loginBtnObserver = UiHelpers.wrapButton(
            loginButton,
            "loginBtn",
            loginButton).doOnNext(ActionConsumer(LoginPredicateFunction.loginClick, 23))
        // The form is read at click time, so each click carries the values present at that moment;
        // the cast to Triple is unchecked.
        loginByIdSideEffect.loginByIdBtnAction = loginBtnObserver.map { LoginByIdFormSupplier(this).invoke(it) as Triple<String, String, Boolean> }

        // Submit the entered credentials on every login click and handle the result
        val loginRequests = loginByIdSideEffect.loginByIdBtnAction
            .doOnNext { viewModel.activityIndicator.acquire() }
            .flatMap { LoginSubmitAction(viewModel).invoke(it) as Observable<Notification<LoginVerifyResponse>> }
            .doOnNext { LoginVerifyResponseHandler(viewModel.otpLoginVerifyViewModel).invoke(it) }
        // flatMap does not cancel an earlier request, so repeated taps each start a submission and
        // each acquire the activity indicator. Results are moved to the main thread before
        // LoginVerifyCallback runs, and the subscription is disposed together with disposeBag.
        RxUtils.addTo(
            RxUtils.observeOnMain(loginRequests)
                .elements()
                .subscribeBy(onNext = { LoginVerifyCallback(viewModel, disposeBag).invoke(it) }),
            disposeBag
        )

        // Error codes emitted by the OTP verify view model go to ActionHandler, on whichever
        // thread emits them.
        RxUtils.addTo(
            viewModel.otpLoginVerifyViewModel.output.errorCode.subscribe(ActionConsumer(ActionHandler(this, 27), 24)),
            disposeBag
        )

        // Trigger events from the login button output go to LoginTriggerEventHandler for as long
        // as disposeBag is not disposed.
        RxUtils.addTo(
            viewModel.loginByIdBtnOutput.triggerEvent.subscribe(ActionConsumer(LoginTriggerEventHandler(this), 25)),
            disposeBag
        )
    }

    /**
     * Every branch writes a localized message to the password input, and an unlisted code gets the
     * same message as InvalidIDorPwd. If writing the message throws, for instance because binding
     * is not yet initialized, a full error alert for the code is shown instead.
     */
    override fun screenErrorHandler(errorCode: String) {
        try {
            when (errorCode) {
                ErrorCode.InvalidIDorPwd.code -> {
                    (binding.trailingIcon as CLPTextInput).errorMessage = (LanguageStrings.localized(2131758313))
                }
                // Two different codes share one message.
                ErrorCode.LoginAccountWithoutExist.code, ErrorCode.CONTACT_INFO_EMPTY.code -> {
                    (binding.trailingIcon as CLPTextInput).errorMessage = (LanguageStrings.localized(2131758312))
                }
                ErrorCode.AccountBlock.code -> {
                    (binding.trailingIcon as CLPTextInput).errorMessage = (LanguageStrings.localized(2131759113))
                }
                ErrorCode.AccountHasBeenLocked.code -> {
                    (binding.trailingIcon as CLPTextInput).errorMessage = (LanguageStrings.localized(2131757426))
                }
                else -> {
                    (binding.trailingIcon as CLPTextInput).errorMessage = (LanguageStrings.localized(2131758313))
                }
            }
        } catch (e: Exception) {
            showFullErrorAlert(errorCode)
        }
    }

    companion object {
        /**
         * Both flags go into the arguments under the keys that onCreate reads back.
         */
        fun newInstance(loginFrom: Boolean, fromInstead:Boolean): LoginByIdScreen {
            val screen = LoginByIdScreen()
            val bundle = Bundle()
            bundle.putBoolean("LOGIN_FROM_BUSSINESS", loginFrom)
            bundle.putBoolean("isFromInstead", fromInstead)
            screen.arguments = bundle
            return screen
        }

        @JvmStatic
        fun updateLoginButtonState(screen: LoginByIdScreen) {
            (screen.binding.primaryButton as Button).isEnabled =
                screen.accountId.isNotEmpty() && screen.password.isNotEmpty()
        }

    }
}

// The views the login-by-ID callbacks read, under their names (binding variant 5).
val TenVariantBinding.passwordInput: CLPTextInput get() = trailingIcon as CLPTextInput
val TenVariantBinding.checkBox: CheckBox get() = menuIcon as CheckBox
