/*
 * Drives the account-verification step of registration: it turns the form's fields, back arrow and
 * Next button into Rx streams, feeds them to RegisterAccountViewModel and sends that view model's
 * and CaptchaViewModel's outputs back to the screen through RegisterVerifyLambda. The binding is
 * created in onCreateView and must exist before onViewCreated or any helper touches a view. Every
 * subscription goes into the inherited disposeBag, so their lifetime follows that bag. Both a
 * passed captcha and a direct submit reach submitAccountCheck, which snapshots the fields and runs
 * one account check with the loading state updated around it.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import profile.adapters.VerificationMethodAdapter
import analytics.event.ProfileCreationTracker
import app.profile.binding.RegisterAccountVerifyBinding as FormScrollBinding
import app.movein.ui.MoveInSubmitAction as AccountCheckLambda
import app.dorrinor.ActionConsumer as LoadingConsumer
import rxclick.ClickObservables as ButtonObservables
import rx.view.ViewClickObservable
import app.profile.callbacks.AccountType
import app.dorrinor.ActionConsumer
import app.profile.callbacks.AnalyticsEventAction
import app.profile.callbacks.EmailTextMapper
import app.profile.callbacks.EmailTextReader
import app.profile.callbacks.EmailTextSupplier
import app.profile.callbacks.NotificationResetAction
import app.profile.callbacks.RegisterVerifyHelpAction
import app.profile.callbacks.RegisterVerifyLambda
import app.profile.callbacks.RegisterFieldAdapter as RxFunctionAdapter
import app.profile.callbacks.ScreenClickListener
import app.profile.callbacks.VerificationMethodsHandler
import app.profile.callbacks.VerifyInputsReader
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import viewmodels.AccountCheckResultHandler
import viewmodels.AccountCheckSuccessHandler
import app.profile.AccountNameCheck
import app.profile.AccountNumberInputLambda
import app.profile.NameValidationHandler
import app.profile.PopRouteOnClickLambda
import app.profile.RegisterAccountViewModel
import viewmodels.RegisterConsumerAdapter
import viewmodels.RegisterFunctionAdapter
import app.profile.RegisterValidator

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.helper.CaptchaHelper
import com.belvavex.clp_revamp.modules.common.viewmodels.CaptchaViewModel
import app.textinput.TextFieldEvents

import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

import kotlinx.coroutines.Dispatchers

import org.koin.android.ext.android.inject

class RegisterAccountVerifyScreen : BaseScreen() {

    companion object {
        /**
         * Takes no arguments; the screen gets its view models from Koin rather than from a bundle.
         */
        fun create(): RegisterAccountVerifyScreen {
            return RegisterAccountVerifyScreen()
        }
    }

    /**
     * Koin's inject is lazy, so the view model is resolved on first access, which is in
     * onCreateView.
     */
    val registerViewModel: RegisterAccountViewModel by inject()

    /**
     * Set in onCreateView; any method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FormScrollBinding
    val captchaViewModel: CaptchaViewModel by inject()

    val captchaHelper = CaptchaHelper()

    val ioDispatcher = Dispatchers.IO
    val mainDispatcher = Dispatchers.Main

    /**
     * Resets the error look of the account number and name fields only; the Hong Kong ID field's
     * error tip is hidden separately in showHongKongId.
     */
    fun clearInputErrors() {
        binding.etAccountNumber.isSelected = false
        binding.etRegisterCustomer.isSelected = false
        binding.tvInformationInvalid.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FormScrollBinding.inflate(inflater, container, false)
        // Cleared on every view creation and set again in onResume, so the flag is true only once
        // the screen has resumed with its current view.
        registerViewModel.checkRequested = false
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        registerViewModel.checkRequested = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set Header
        binding.toolbar.d_3.text = LanguageStrings.get(R.string.move_in_connect_service)
        binding.ivIcon.setOnClickListener(ScreenClickListener(this, 0))

        // Set adapter for spinner
        binding.spinner9.apply {
            setSpinnerAdapter(VerificationMethodAdapter(this))
            // Ties the spinner to the view's lifecycle rather than the screen's, which can outlive
            // a destroyed view.
            lifecycleOwner = viewLifecycleOwner
        }
        binding.tvHelp.applyDefaultHyperLink(RegisterVerifyHelpAction(this))

        val input = RegisterAccountViewModel.RegisterInput().apply {
            val backClick = ViewClickObservable(binding.toolbar.backIv)
            // The analytics action runs for each back click before PopRouteOnClickLambda receives
            // it.
            actionClickBack = backClick
                .doOnNext(ActionConsumer(AnalyticsEventAction.instance, 4))

            // Each field's text stream goes through its own adapter before the view model sees it.
            inputAccountNumber = TextFieldEvents.textChanges(binding.etAccountNumber, "etAccountNumber", binding.etAccountNumber)
                .map(RxFunctionAdapter(EmailTextMapper.instance, 12))

            inputRegisterCustomerName = TextFieldEvents.textChanges(binding.etRegisterCustomer, "etRegisterCustomer", binding.etRegisterCustomer)
                .map(RxFunctionAdapter(EmailTextReader.instance, 13))

            inputHongKongID = TextFieldEvents.textChanges(binding.etHongKongID, "etHongKongID", binding.etHongKongID)
                .map(RxFunctionAdapter(EmailTextSupplier.instance, 14))

            // Inside apply, this is the RegisterInput, so the screen is passed through its
            // labelled reference. On each click the reset action runs first, and only then are the
            // inputs read.
            actionClickNextBtn = ButtonObservables.clicks(binding.btnNext, "btnNext", binding.btnNext)
                .doOnNext(ActionConsumer(NotificationResetAction.instance, 5))
                .map(RxFunctionAdapter(VerifyInputsReader(this@RegisterAccountVerifyScreen), 15))
        }

        // Feed the input streams to the view model
        val viewModel = registerViewModel
        // All input subscriptions share the inherited bag, so disposing it stops every stream at
        // once.
        val inputDisposeBag = disposeBag
        input.actionClickBack.subscribeBy(onNext = PopRouteOnClickLambda(viewModel))
            .addTo(inputDisposeBag)

        input.inputAccountNumber.subscribeBy(onNext = AccountNumberInputLambda(viewModel))
            .addTo(inputDisposeBag)

        input.inputRegisterCustomerName.subscribeBy(onNext = AccountNameCheck(viewModel))
            .addTo(inputDisposeBag)

        input.inputHongKongID.subscribeBy(onNext = NameValidationHandler(viewModel))
            .addTo(inputDisposeBag)

        // RegisterValidator also gets the bag, so any subscriptions it starts are disposed along
        // with the screen's own.
        input.actionClickNextBtn.subscribeBy(onNext = RegisterValidator(viewModel, inputDisposeBag))
            .addTo(inputDisposeBag)

        // binding
        registerViewModel.output.emailInputError.subscribeBy(onNext = RegisterVerifyLambda(this, 3))
            .addTo(disposeBag)

        // Each view-model output gets its own RegisterVerifyLambda bound to this screen, told
        // apart by a distinct index.
        registerViewModel.output.registerAgeError.subscribeBy(onNext = RegisterVerifyLambda(this, 4))
            .addTo(disposeBag)

        registerViewModel.output.registerSystemError.subscribeBy(onNext = RegisterVerifyLambda(this, 5))
            .addTo(disposeBag)

        registerViewModel.output.registerStaffError.subscribeBy(onNext = RegisterVerifyLambda(this, 6))
            .addTo(disposeBag)

        registerViewModel.output.accountType.subscribeBy(onNext = RegisterVerifyLambda(this, 7))
            .addTo(disposeBag)

        registerViewModel.output.registerActivationView.subscribeBy(onNext = RegisterVerifyLambda(this, 8))
            .addTo(disposeBag)

        registerViewModel.output.registerOnboardView.subscribeBy(onNext = RegisterVerifyLambda(this, 9))
            .addTo(disposeBag)

        // Captcha outputs come from the separate CaptchaViewModel but go into the same bag.
        captchaViewModel.output.showCaptcha.subscribeBy(onNext = RegisterVerifyLambda(this, 0))
            .addTo(disposeBag)

        captchaViewModel.output.checkCaptchaResult.subscribeBy(onNext = RegisterVerifyLambda(this, 1))
            .addTo(disposeBag)

        captchaViewModel.output.showHCaptcha.subscribeBy(onNext = RegisterVerifyLambda(this, 2))
            .addTo(disposeBag)

        registerViewModel.output.showVerificationMethods
            .subscribe(ActionConsumer(VerificationMethodsHandler(this), 3))
            .addTo(disposeBag)

        // Runs once per view creation, after all subscriptions are in place.
        ProfileCreationTracker.trackEvent("5EDORT")
    }

    /**
     * Reveals the third input under the given title with its error tip hidden, then clears the
     * other fields' errors so the newly shown field starts without stale error marks.
     */
    fun showHongKongId(hongKongIdFit: String) {
        binding.tvHongKongIDTitle.visibility = View.VISIBLE
        binding.tvHongKongIDTitle.text = hongKongIdFit
        binding.etHongKongID.visibility = View.VISIBLE
        binding.tvHongKongIDErrorTip.visibility = View.GONE

        clearInputErrors()
    }

    /** A passed captcha submits the account check. */
    fun onVerifySuccess() = submitAccountCheck()
    /**
     * Same entry into the account check as onVerifySuccess.
     */
    fun submitVerification() = submitAccountCheck()

    // The names RegisterVerifyLambda calls: the captcha and register view models, the shown method's
    // field title (as showHongKongId) and the error reset.
    fun captchaViewModel() = captchaViewModel
    fun accountViewModel() = registerViewModel
    fun setFieldTitle(title: String) = showHongKongId(title)
    fun clearErrors() = clearInputErrors()

    /**
     * Reads every input once at call time, so edits made while the check runs do not change what
     * is sent.
     */
    fun submitAccountCheck() {
        val viewModel = registerViewModel
        val accountNumber = binding.etAccountNumber.text.toString()
        val name = binding.etRegisterCustomer.text.toString()
        // accountType may not have emitted a value yet; in that case AccountType.GONE is used, and
        // its code is what the check sends.
        val selectedType = registerViewModel.output.accountType.value ?: AccountType.GONE
        val id = binding.etHongKongID.text.toString()
        val checkDisposeBag = disposeBag
        val accountType = selectedType.code

        // Run the account check, updating the view model's loading state around it
        val loadingState = viewModel.loadingState
        // just(Unit) emits once, so each call runs exactly one check. Two calls start two
        // independent chains, and both are added to the bag.
        val accountCheck = Observable.just(Unit)
            .doOnNext(LoadingConsumer(loadingState, 0))
            .flatMap(RegisterFunctionAdapter(AccountCheckLambda(accountNumber, name, accountType, id, viewModel, 2), 18))
            .doOnNext(RegisterConsumerAdapter(AccountCheckResultHandler(viewModel, 1), 28))
            .doOnError(LoadingConsumer(loadingState, 1))
            .doOnNext(LoadingConsumer(loadingState, 1))

        // The success handler is built from the same snapshot values as the check, not from
        // whatever the fields hold when the check completes.
        accountCheck.applySchedulers()
            .subscribeBy(
                onNext = AccountCheckSuccessHandler(
                    viewModel,
                    accountNumber,
                    name,
                    accountType
                )
            ).addTo(checkDisposeBag)
    }
}
