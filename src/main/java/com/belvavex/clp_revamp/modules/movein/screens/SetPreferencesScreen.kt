/*
 * Collects the bill preferences. onCreate reads the power type argument and builds a page event
 * from the move flow type. onViewCreated fills the language and email from the fields and the move
 * request, then attaches watchers and listeners. Those are callback classes given this screen,
 * which call back into the update methods here. It also wires Next clicks and an initial value
 * into MoveInPreferencesViewModel and handles its billing-balance and bank-info outputs. Email
 * validity decides both the error tip and whether Next is enabled, and each Next click writes the
 * email to the request first.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import analytics.event.PageEventEntity
import analytics.event.PageEventFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.api.UserInfoService2
import app.listeners.CheckedChangeListener
import app.movein.callbacks.BankAccountCallback
import app.movein.callbacks.PreferencesClickListener
import app.movein.callbacks.PreferencesEmailWatcher
import app.movein.callbacks.PreferencesNextAction
import app.movein.callbacks.SetPreferencesHelpLambda
import app.movein.callbacks.SetPreferencesLanguageWatcher
import app.movein.callbacks.SetPreferencesLambda
import app.rx.RxUtils
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.jakewharton.rxbinding3.view.clicks
import movein.flow.MoveInPreferencesViewModel
import io.reactivex.Observable
import org.koin.android.ext.android.inject

/**
 * Preferences of a move in (or home move): PDF bill language, e-bill email and whether to receive
 * marketing information, with an optional mobile for it; Next saves them on the request.
 */
class SetPreferencesScreen : BaseScreen() {
    companion object {
        /**
         * The type is stored under MOVE_IN_POWER_TYPE, and onCreate reads it into powerType.
         */
        fun newInstance(type: String) = SetPreferencesScreen().apply {
            arguments = Bundle().apply { putString("MOVE_IN_POWER_TYPE", type) }
        }
    }

    class SetPreferencesBinding(
        val root: View,
        val languageField: EditText,
        val emailField: EditText,
        val emailErrorTip: TextView,
        val groupView: TextView,
        val receiveAskTv: TextView,
        val agreeCn: CheckBox,
        val promptIv: ImageView,
        val phonePromptTv: TextView,
        val tertiaryView: CLPTextInput,
        val nextButton: Button,
    )

    lateinit var binding: SetPreferencesBinding
    val userInfoServiceV2: UserInfoService2 by inject()
    /**
     * A Koin Lazy. The view model is created only when onViewCreated reads value.
     */
    val moveInViewModelLazy = inject<MoveInPreferencesViewModel>()

    val moveInRequest: MoveInRequestModel
        get() = userInfoServiceV2.moveInRequest
    /**
     * All three names return the same request as moveInRequest.
     */
    val moveInModel get() = moveInRequest
    val moveInRequestModel get() = moveInRequest
    val requestModel get() = moveInRequest

    var powerType = ""
    var billLanguage = ""
    var email = ""
    var isEmailValid = false
    /**
     * Starts true, so refreshView hides the marketing mobile field on first display.
     */
    var isOptedOut = true
    /**
     * Follows the checkbox through updateMarketingState.
     */
    var updateContactInfo = false
    var pageEvent: PageEventEntity? = null
    /**
     * pageInfo, pageData and pageEntity all return pageEvent, which is null until onCreate.
     */
    val pageInfo get() = pageEvent
    val pageData get() = pageEvent
    val pageEntity get() = pageEvent

    val contactEmail: String
        get() = email
    val contactMobile: String
        get() = binding.tertiaryView.textField.text.toString()
    val preferenceSelection: String
        get() = billLanguage

    override fun onBackPressed(): Boolean {
        // Back runs the same kind 3 click listener as the views, passing no view.
        PreferencesClickListener(this, 3).onClick(null)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty string when there is no argument.
        powerType = arguments?.getString("MOVE_IN_POWER_TYPE").orEmpty()
        pageEvent = PageEventFactory.createMoveFlowEvent(moveInRequest.moveFlowType.orEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.screen_set_preferences, container, false)
        binding = SetPreferencesBinding(root, root.requireViewById(R.id.setPreferencesLanguage), root.requireViewById(R.id.setPreferencesEmail),
            root.requireViewById(R.id.setPreferencesEmailErrorTip), root.requireViewById(R.id.setPreferencesGroupView),
            root.requireViewById(R.id.setPreferencesReceiveAsk), root.requireViewById(R.id.setPreferencesAgree),
            root.requireViewById(R.id.setPreferencesPromptIv), root.requireViewById(R.id.setPreferencesPhonePrompt),
            root.requireViewById(R.id.setPreferencesMarketingMobile), root.requireViewById(R.id.setPreferencesNext))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        billLanguage = binding.languageField.text.toString()
        // The email field is pre-filled only when the request already holds a bill email.
        moveInRequest.billEmail?.let { binding.emailField.setText(it) }
        email = binding.emailField.text.toString()
        // Computed once here. Later edits are handled by PreferencesEmailWatcher.
        isEmailValid = isEmail(email)
        binding.languageField.addTextChangedListener(SetPreferencesLanguageWatcher(this))
        binding.emailField.addTextChangedListener(PreferencesEmailWatcher(this))
        binding.agreeCn.setOnCheckedChangeListener(CheckedChangeListener(this, 2))
        binding.phonePromptTv.setOnClickListener(PreferencesClickListener(this, 0))
        binding.promptIv.setOnClickListener(PreferencesClickListener(this, 1))
        view.requireViewById<ClpNeedHelpTextView>(R.id.setPreferencesNeedHelp).applyDefaultHyperLink { SetPreferencesHelpLambda(this).invoke() }
        // Sets the first visibility of the mobile field and the first Next state from the values
        // just read.
        refreshView()

        val viewModel = moveInViewModelLazy.value
        val input = MoveInPreferencesViewModel.Input()
        input.setPreferencesNextBtnClick = binding.nextButton.clicks()
            .doOnNext { moveInRequest.billEmail = email }
            .map(PreferencesNextAction(this))
        // Evaluated once, at setup, and cast to String. Any other result type throws
        // ClassCastException here.
        input.initData = Observable.just(SetPreferencesLambda(this, 2).invoke(null) as String)
        // Each balance goes to lambda kind 0 whole and to kind 1 as its bannerCategory, which is
        // null when the balance is null.
        RxUtils.addTo(viewModel.outputs.billingBalance.subscribe {
            SetPreferencesLambda(this, 0).invoke(it)
            SetPreferencesLambda(this, 1).invoke(it?.bannerCategory)
        }, disposeBag)
        RxUtils.addTo(viewModel.outputs.bankInfo.subscribe(BankAccountCallback(this)::invoke), disposeBag)
        // Called after both inputs are assigned, so the view model receives a complete Input.
        viewModel.bind(input, disposeBag)
    }

    fun updateEmailState() {
        // For example, "" hides the tip, and "abc" shows it when isEmail rejects it.
        binding.emailErrorTip.visibility = if (email.isEmpty() || isEmailValid) View.GONE else View.VISIBLE
    }

    fun updateMarketingState(isChecked: Boolean) {
        updateContactInfo = isChecked
        // The mobile field's visibility follows the checkbox.
        binding.tertiaryView.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    fun clearErrors() {
        binding.emailErrorTip.visibility = View.GONE
        // Clearing means hiding the email tip and setting the mobile field's error to an empty
        // string.
        binding.tertiaryView.errorMessage = ""
    }

    /**
     * An empty email counts as valid.
     */
    fun validateContactInfo(): Boolean = contactEmail.isEmpty() || isEmail(contactEmail)

    fun refreshUi() {
        // Uses the same rule as updateEmailState, so Next is disabled exactly when the email tip
        // would show.
        binding.nextButton.isEnabled = email.isEmpty() || isEmailValid
    }

    fun refreshView() {
        // Uses isOptedOut, not updateContactInfo, to decide the mobile field.
        binding.tertiaryView.visibility = if (isOptedOut) View.GONE else View.VISIBLE
        refreshUi()
    }
}
