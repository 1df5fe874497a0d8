/*
 * A registration form screen that takes a prefilled email string and a RegisterAccountModel from
 * its arguments, builds the form's view binding by hand and connects the form to an injected
 * presenter. onCreate reads the arguments, onCreateView looks up every child view and builds the
 * binding, and onViewCreated seeds the presenter's e-bill email list and configures the widgets.
 * It then calls setupInputs, which turns text changes and clicks into streams for the presenter,
 * and setupOutputs, which sends the presenter's error streams back to form updaters. Every
 * subscription goes into the inherited disposeBag, and onViewCreated depends on onCreateView
 * having assigned binding first.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import analytics.event.ProfileCreationTracker
import callbacks.AddEmailClickAction
import callbacks.BackClickAction
import app.profile.callbacks.CollectRegisterAccountFields
import callbacks.ConfirmPasswordTextMapper
import callbacks.EmailTextMapper
import app.profile.callbacks.LambdaConsumer
import callbacks.LambdaFunction
import callbacks.LoginNameTextMapper
import callbacks.MobileNumberTextMapper
import callbacks.PasswordTextMapper
import app.profile.callbacks.RegisterCustomerHelpOpener
import app.profile.callbacks.RegisterFormErrorUpdater as RegisterCustomerInfoUpdater
import app.profile.callbacks.RegisterCustomerTncOpener
import app.profile.callbacks.RegisterEmailListHandler
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.adapter.RegisterAddEBillEmailAdapter
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailCheckStatus
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel
import com.belvavex.clp_revamp.modules.profile.models.RegisterEmailModel
import app.textinput.TextFieldEvents
import app.util.TypedBundleReads
import app.ui.binding.ToolbarBinding
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.profile.binding.RegisterCustomerInfoBinding as FormViewBinding
import app.login.clicks.InputType
import org.koin.android.ext.android.inject
import app.profile.EBillingEmailPresenter as AccountCheckPresenter
import presenter.AddEmailClickHandler
import presenter.BackClickHandler
import presenter.ConfirmPasswordHandler
import presenter.EmailAddressHandler
import presenter.LoginNameHandler
import presenter.MobileNumberHandler
import presenter.NextClickHandler
import presenter.PasswordHandler
import rxclick.ClickObservables
import rxtext.TextFieldObservable
import rx.view.ViewClickObservable

class RegisterCustomerInfoScreen : BaseScreen() {
    /**
     * Assigned only when onCreateView finds every required view, so reading it before then, or
     * after that method throws, raises UninitializedPropertyAccessException.
     */
    lateinit var binding : FormViewBinding
    /**
     * Resolved lazily through Koin on first access, so setupInputs and setupOutputs share one
     * presenter instance with the seeding step in onViewCreated.
     */
    val viewModel: AccountCheckPresenter by inject()
    lateinit var registerAccount : RegisterAccountModel
    /**
     * Like registerAccount, this is set only inside arguments?.let, so a screen created without
     * arguments leaves it uninitialized and onViewCreated would throw when reading it.
     */
    lateinit var inputEmail : String
    lateinit var adapter: RegisterAddEBillEmailAdapter

    companion object {
        /**
         * The phone parameter is stored under the PROFILE_EMAIL key and read back in onCreate as
         * inputEmail; a null value is allowed here because onCreate falls back to an empty string.
         */
        fun newInstance(phone: String?, registerAccountModel : RegisterAccountModel) = RegisterCustomerInfoScreen().apply {
            arguments = Bundle().apply {
                putString("PROFILE_EMAIL", phone)
                putSerializable("register_account_model", registerAccountModel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getString with a default returns "" when the key is absent or holds null, so
            // inputEmail is never null.
            inputEmail = it.getString("PROFILE_EMAIL", "")
            registerAccount =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    TypedBundleReads.getRegisterAccountModel(it)
                } else {
                    it.getSerializable("register_account_model") as? RegisterAccountModel
                }) ?: RegisterAccountModel("","","")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the inflated tree is returned detached for the fragment
        // framework to attach.
        val view = inflater.inflate(2131558880, container, false)
        // Bind every required child view; the id of the first missing one is reported.
        var missingId = 2131362060
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362060)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.a(toolbarView)
            missingId = 2131362159
            // This child is only checked for presence and is not passed into the binding.
            if (ViewBindings.findChildViewById<View>(view, 2131362159) != null) {
                missingId = 2131362194
                val firstButton = ViewBindings.findChildViewById<Button>(view, 2131362194)
                if (firstButton != null) {
                    missingId = 2131362214
                    val secondButton = ViewBindings.findChildViewById<Button>(view, 2131362214)
                    if (secondButton != null) {
                        missingId = 2131362414
                        val firstInput = ViewBindings.findChildViewById<CLPTextInput>(view, 2131362414)
                        if (firstInput != null) {
                            missingId = 2131362878
                            val firstEditText = ViewBindings.findChildViewById<EditText>(view, 2131362878)
                            if (firstEditText != null) {
                                missingId = 2131362883
                                val secondEditText = ViewBindings.findChildViewById<EditText>(view, 2131362883)
                                if (secondEditText != null) {
                                    missingId = 2131362884
                                    val thirdEditText = ViewBindings.findChildViewById<EditText>(view, 2131362884)
                                    if (thirdEditText != null) {
                                        missingId = 2131363778
                                        val secondInput = ViewBindings.findChildViewById<CLPTextInput>(view, 2131363778)
                                        if (secondInput != null) {
                                            missingId = 2131364108
                                            val emailRecycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131364108)
                                            if (emailRecycler != null) {
                                                missingId = 2131364647
                                                val firstLabel = ViewBindings.findChildViewById<TextView>(view, 2131364647)
                                                if (firstLabel != null) {
                                                    missingId = 2131364687
                                                    val secondLabel = ViewBindings.findChildViewById<TextView>(view, 2131364687)
                                                    if (secondLabel != null) {
                                                        missingId = 2131364693
                                                        val thirdLabel = ViewBindings.findChildViewById<TextView>(view, 2131364693)
                                                        if (thirdLabel != null) {
                                                            missingId = 2131364699
                                                            val needHelpText = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131364699)
                                                            if (needHelpText != null) {
                                                                missingId = 2131364779
                                                                val termsText = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131364779)
                                                                if (termsText != null) {
                                                                    // The cast assumes the layout's root is a
                                                                    // LinearLayout and throws ClassCastException
                                                                    // otherwise.
                                                                    val root = view as LinearLayout
                                                                    binding = FormViewBinding(
                                                                        root, toolbar,
                                                                        firstButton, secondButton, firstInput,
                                                                        firstEditText, secondEditText, thirdEditText,
                                                                        secondInput, emailRecycler, firstLabel,
                                                                        secondLabel, thirdLabel, needHelpText,
                                                                        termsText
                                                                    )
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
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the exception message names the missing
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize needed data.
        val emailList = viewModel.eBillEmailList
        // Guarantees at least one row for the adapter: on a first visit the list is empty and gets
        // one entry with id 0, empty text and status EMPTY, while a list that already has entries
        // is left unchanged.
        if (emailList.isEmpty()) {
            emailList.add(RegisterEmailModel(0, "", EBillingEmailCheckStatus.EMPTY))
        }

        // Setup UI
        binding.list.d_3.text = LanguageStrings.get(2131759035)

        // Set hyperlink for the need-help label
        binding.rootLayout.applyDefaultHyperLink(RegisterCustomerHelpOpener(this))

        // The adapter gets two RegisterEmailListHandler callbacks that differ only by their second
        // argument, 0 and 1.
        adapter = RegisterAddEBillEmailAdapter(RegisterEmailListHandler(this, 0), RegisterEmailListHandler(this, 1))
        // The adapter receives the same list object that was just seeded, not a copy made here.
        adapter.setData(viewModel.eBillEmailList)

        with(binding) {
            footerText.adapter = adapter
            // The field is prefilled only when a non-empty email arrived, so an empty argument
            // never overwrites what the field already holds.
            if (this@RegisterCustomerInfoScreen.inputEmail.isNotEmpty()) {
                etEmailAddress.setText(this@RegisterCustomerInfoScreen.inputEmail)
            }

            // Both CLPTextInput fields are set to the Password input type and have their error
            // frame turned off.
            subtitleText.apply {
                setNeedErrorFrame(false)
                setType(InputType.Password)
            }

            spinnerSecond.apply {
                setNeedErrorFrame(false)
                setType(InputType.Password)
            }

            // The terms view gets three localized strings, a resource id and an opener that
            // receives this screen.
            recyclerView.applyHyperLink(
                LanguageStrings.get(2131758989),
                LanguageStrings.get(2131758990),
                LanguageStrings.get(2131758992),
                2131099865,
                RegisterCustomerTncOpener(this@RegisterCustomerInfoScreen))
        }

        // Both setup methods subscribe through the lateinit binding and viewModel, so they must
        // run after the binding exists.
        setupInputs()
        setupOutputs()

        // Fires once per view creation, so returning to this screen from the back stack logs the
        // event again.
        ProfileCreationTracker.trackEvent("O2MPZ6")
    }

    private fun setupInputs() {
        // The Input object is filled inside apply and then handed to also, which subscribes every
        // stream; a stream left unassigned here would fail when also reads it.
        AccountCheckPresenter.Input().apply {

            // doOnNext runs BackClickAction on each click before BackClickHandler receives it.
            actionClickBack = ViewClickObservable(binding.list.e).doOnNext(LambdaConsumer(BackClickAction.INSTANCE, 6))

            // Each text stream passes through a LambdaFunction that wraps its own mapper before
            // the presenter sees the value.
            inputLoginName = TextFieldEvents.textChanges(binding.etLoginName, "etLoginName", binding.etLoginName)
                .map(LambdaFunction(LoginNameTextMapper.INSTANCE, 16))
            inputMobileNumber = TextFieldEvents.textChanges(binding.etMobileNumber, "etMobileNumber", binding.etMobileNumber)
                .map(LambdaFunction(MobileNumberTextMapper.INSTANCE, 17))
            inputEmailAddress = TextFieldEvents.textChanges(binding.etEmailAddress, "etEmailAddress", binding.etEmailAddress)
                .map(LambdaFunction(EmailTextMapper.INSTANCE, 18))

            // The password fields are observed through the inner textField of each CLPTextInput
            // rather than through the wrapper view.
            inputPassword = TextFieldObservable(binding.subtitleText.textField)
                .map(LambdaFunction(PasswordTextMapper.INSTANCE, 19))
            inputConfirmPassword = TextFieldObservable(binding.spinnerSecond.textField)
                .map(LambdaFunction(ConfirmPasswordTextMapper.INSTANCE, 20))

            actionClickAddEmailBtn = ClickObservables.clicks(binding.btnAddEmailAddress, "btnAddEmailAddress", binding.btnAddEmailAddress)
                .doAfterNext(LambdaConsumer(AddEmailClickAction(this@RegisterCustomerInfoScreen), 7))

            // Each Next click is mapped through CollectRegisterAccountFields, which holds this
            // screen, so the presenter gets the value it returns instead of the raw click.
            actionClickNextBtn = ClickObservables.clicks(binding.btnNext, "btnNext", binding.btnNext)
                .map(LambdaFunction(CollectRegisterAccountFields(this@RegisterCustomerInfoScreen), 21))

        }.also {
            // Feed every input stream into the presenter.
            val presenter = viewModel
            val bag = disposeBag
            // addTo ties each subscription to disposeBag, so it ends when that bag is disposed.
            it.actionClickBack.subscribeBy(onNext = BackClickHandler(presenter)).addTo(bag)
            it.inputLoginName.subscribeBy(onNext = LoginNameHandler(presenter)).addTo(bag)
            it.inputMobileNumber.subscribeBy(onNext = MobileNumberHandler(presenter)).addTo(bag)
            it.inputEmailAddress.subscribeBy(onNext = EmailAddressHandler(presenter)).addTo(bag)
            it.inputPassword.subscribeBy(onNext = PasswordHandler(presenter)).addTo(bag)
            it.inputConfirmPassword.subscribeBy(onNext = ConfirmPasswordHandler(presenter)).addTo(bag)
            it.actionClickAddEmailBtn.subscribeBy(onNext = AddEmailClickHandler(presenter)).addTo(bag)
            // NextClickHandler is the only handler that also receives the bag, so it has access to
            // the same bag as these subscriptions.
            it.actionClickNextBtn.subscribeBy(onNext = NextClickHandler(presenter, bag)).addTo(bag)
        }
    }

    /**
     * Eight presenter output streams each go to a RegisterCustomerInfoUpdater that differs only by
     * its index, 0 to 7, and each subscription is added to disposeBag.
     */
    private fun setupOutputs() {
        viewModel.outputs.apply {
            loginNameError.subscribeBy(onNext = RegisterCustomerInfoUpdater(this@RegisterCustomerInfoScreen, 0)).addTo(disposeBag)
            mobileError.subscribeBy(onNext = RegisterCustomerInfoUpdater(this@RegisterCustomerInfoScreen, 1)).addTo(disposeBag)
            emailAddressError.subscribeBy(onNext = RegisterCustomerInfoUpdater(this@RegisterCustomerInfoScreen, 2)).addTo(disposeBag)
            passwordError.subscribeBy(onNext = RegisterCustomerInfoUpdater(this@RegisterCustomerInfoScreen, 3)).addTo(disposeBag)
            confirmPasswordError.subscribeBy(onNext = RegisterCustomerInfoUpdater(this@RegisterCustomerInfoScreen, 4)).addTo(disposeBag)
            emailListError.subscribeBy(onNext = RegisterCustomerInfoUpdater(this@RegisterCustomerInfoScreen, 5)).addTo(disposeBag)
            firstEmailValid.subscribeBy(onNext = RegisterCustomerInfoUpdater(this@RegisterCustomerInfoScreen, 6)).addTo(disposeBag)
            secondError.subscribeBy(onNext = RegisterCustomerInfoUpdater(this@RegisterCustomerInfoScreen, 7)).addTo(disposeBag)
        }
    }
}
