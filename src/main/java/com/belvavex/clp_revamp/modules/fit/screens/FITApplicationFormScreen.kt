/*
 * Collects the Feed-in Tariff application's account and contact answers and hands them to the
 * summary page through fitSubmitReq on the injected RenewableViewModel. onCreateView builds the
 * form in code, adding each view in screen order and inflating the terms section between the
 * inputs and the error text. onViewCreated subscribes to the account list, account detail and
 * error outputs, then calls bind. bind's input starts the loads at once and forwards every account
 * the spinner picks through caSubject. A pick writes the account and address into the request and
 * emits the account number, and the resulting detail prefills the empty contact fields through
 * fillContact. onNext validates the answers, writes the contact fields and pushes the summary
 * route.
 */
package com.belvavex.clp_revamp.modules.fit.screens

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import app.dashboard.RenewableViewModel
import app.moveout.refund.CheckedChangeDispatcher
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.fit.models.FITCADetailResponse
import com.belvavex.clp_revamp.modules.fit.models.FITCAListResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject

/**
 * The Feed-in Tariff application form: the account the renewable system is installed at and the
 * contact details of the applicant. A chosen account loads its details, which prefill the contact
 * fields. Next keeps the answers in the view model's request and opens the summary.
 */
class FITApplicationFormScreen : BaseScreen() {

    val viewModel: RenewableViewModel by inject()
    private val errorHandler: ClpErrorHandler by inject()

    /** Business (non-residential) applicants, as the route says. */
    var isNRT = false
    /**
     * A PublishRelay keeps no value, so it only delivers account numbers to a subscriber that is
     * already present, here the view model after bind.
     */
    val caSubject: PublishRelay<String> = PublishRelay.create()
    /**
     * Indexed by spinner position, so it must match the adapter's items one to one; each list
     * emission replaces it whole.
     */
    var accounts: List<FITCAListResponse.FITCAListModel.FITCAModel> = emptyList()
    val fitSubmitReq get() = viewModel.fitSubmitReq

    lateinit var accountSpinner: Spinner
    lateinit var addressText: TextView
    lateinit var contactPersonInput: EditText
    lateinit var contactPersonChInput: EditText
    lateinit var mobileInput: EditText
    lateinit var officeNumberInput: EditText
    lateinit var emailInput: EditText
    lateinit var confirmEmailInput: EditText
    lateinit var errorText: TextView
    lateinit var nextButton: Button
    /** The terms section: the applicant accepts or declines the scheme's terms before Next. */
    lateinit var binding: FITApplicationFormBinding

    override fun barTitle(): String? = LanguageStrings.getString(R.string.discover_fit_application_form)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isNRT = arguments?.getBoolean(KEY_IS_NRT) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val form = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Creates an input, adds it to the form at once and returns it, so the call order below is
        // the order on screen.
        fun input(type: Int, hint: Int) = EditText(context).apply { inputType = type; setHint(hint) }.also { form.addView(it) }
        accountSpinner = Spinner(context).also { form.addView(it) }
        addressText = TextView(context).also { form.addView(it) }
        contactPersonInput = input(InputType.TYPE_CLASS_TEXT, R.string.app_sct_con_per_name)
        contactPersonChInput = input(InputType.TYPE_CLASS_TEXT, R.string.app_sct_con_per_namechn)
        mobileInput = input(InputType.TYPE_CLASS_PHONE, R.string.app_sct_con_mob_num)
        officeNumberInput = input(InputType.TYPE_CLASS_PHONE, R.string.fit_emergency_contact_phone)
        emailInput = input(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT, R.string.app_sct_con_email_add)
        confirmEmailInput = input(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT, R.string.app_sct_con_confirm_email)
        // Inflated without attaching and then added by hand, so the terms section sits after the
        // email fields and before the error text.
        binding = FITApplicationFormBinding.inflate(inflater, form, false).also { form.addView(it.root) }
        errorText = TextView(context).apply { setText(R.string.app_sct_con_incomplete); visibility = View.GONE }.also { form.addView(it) }
        nextButton = Button(context).apply { text = LanguageStrings.getString(R.string.next) }.also { form.addView(it) }
        return ScrollView(context).apply { addView(form) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorHandler.setScreen(this)
        // An emission that is not a List becomes null here; showAccounts turns that into an empty
        // spinner with Next disabled.
        viewModel.output.caList.subscribe { showAccounts(it as? List<FITCAListResponse.FITCAListModel.FITCAModel>) }.addTo(disposeBag)
        viewModel.output.caDetail.subscribe { fillContact(it as FITCADetailResponse.Data) }.addTo(disposeBag)
        viewModel.output.errors.subscribe { (it as? Throwable)?.let { e -> errorHandler.handleError(e) } }.addTo(disposeBag)
        // loadApis emits once straight away, starting the loads; caSelectedAction carries every
        // later account pick.
        viewModel.bind(RenewableViewModel.Input(loadApis = Observable.just(Unit), caSelectedAction = caSubject), disposeBag)
        nextButton.setOnClickListener { onNext() }
        // The dispatcher reacts to accept and decline changes; onNext reads the group's checked id
        // directly through termsAccepted.
        binding.layoutTerms.termRadioGroup.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 5))
    }

    /** The accounts the user may apply for; with none, the form says so and Next stays off. */
    fun showAccounts(list: List<FITCAListResponse.FITCAListModel.FITCAModel>?) {
        accounts = list.orEmpty()
        nextButton.isEnabled = accounts.isNotEmpty()
        // A null account number is shown as an empty item rather than dropped, which keeps
        // positions aligned with accounts.
        accountSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, accounts.map { it.ca ?: "" })
        accountSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val account = accounts[position]
                // The index is kept in fitForm, so a later list emission can restore this pick.
                viewModel.fitForm.selectAccountIndex = position
                fitSubmitReq.contractAccount = account.ca
                fitSubmitReq.postalAddress = account.address
                addressText.text = account.address
                // Emitting the account number asks the view model for its details; a null number
                // is sent as an empty string.
                caSubject.accept(account.ca ?: "")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Only an index that exists in the new list is restored: with index 2 and two accounts,
        // valid indices are 0 and 1, so the spinner keeps its default position.
        if (viewModel.fitForm.selectAccountIndex in accounts.indices) {
            accountSpinner.setSelection(viewModel.fitForm.selectAccountIndex)
        }
    }

    /** The account's registered contact prefills the fields the user has not filled in. */
    fun fillContact(detail: FITCADetailResponse.Data) {
        // Only empty fields are filled, so a later account pick keeps what the user or an earlier
        // account already put in; a null value leaves the field empty.
        if (contactPersonInput.text.isEmpty()) contactPersonInput.setText(detail.englishName ?: "")
        if (contactPersonChInput.text.isEmpty()) contactPersonChInput.setText(detail.chineseName ?: "")
        if (mobileInput.text.isEmpty()) mobileInput.setText(detail.mobileNumber ?: "")
        if (officeNumberInput.text.isEmpty()) officeNumberInput.setText(detail.telephone ?: "")
        if (emailInput.text.isEmpty()) emailInput.setText(detail.email ?: "")
    }

    fun onNext() {
        val email = emailInput.text.toString().trim()
        // A contact person, a phone, an email typed twice alike and the accepted terms are required.
        val valid = contactPersonInput.text.isNotBlank() && mobileInput.text.isNotBlank() &&
            email.isNotEmpty() && email == confirmEmailInput.text.toString().trim() && termsAccepted()
        // The error text is shown or hidden on every tap, so a corrected form clears an earlier
        // error.
        errorText.visibility = if (valid) View.GONE else View.VISIBLE
        if (!valid) {
            return
        }
        // The request is written only after validation passes; the Chinese name and office number
        // may still be empty.
        fitSubmitReq.contactPersonName = contactPersonInput.text.toString()
        fitSubmitReq.contactPersonChName = contactPersonChInput.text.toString()
        fitSubmitReq.mobileNum = mobileInput.text.toString()
        fitSubmitReq.hoNum = officeNumberInput.text.toString()
        fitSubmitReq.emailId = email
        // Set from the same trimmed value, since validation has already shown the two fields
        // match.
        fitSubmitReq.confirmEmailId = email
        // The isNRT flag is passed on, so the summary screen gets it as its argument.
        router.pushTo(MainRoute.FITAppFormSummary(isNRT))
    }

    /** Next goes on only with the terms accepted; declined, the declined note stays shown. */
    fun termsAccepted() = binding.layoutTerms.termRadioGroup.checkedRadioButtonId == R.id.accept_radioButton

    companion object {
        /**
         * The summary screen reads its flag under this same key.
         */
        const val KEY_IS_NRT = "isNRT"

        fun newInstance(isNRT: Boolean) = FITApplicationFormScreen().apply {
            arguments = Bundle().apply { putBoolean(KEY_IS_NRT, isNRT) }
        }
    }

    /** Values the form's option groups set (FitRadioCheckListener), by the id of the field they fill. */
    val formFields = mutableMapOf<Int, Any?>()

    /**
     * A later value for the same field id replaces the earlier one; null is stored rather than
     * removing the entry.
     */
    fun updateFormField(fieldId: Int, value: Any?) {
        formFields[fieldId] = value
    }
}
