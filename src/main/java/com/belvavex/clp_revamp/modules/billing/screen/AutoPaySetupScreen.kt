/*
 * Collects the autopay form and writes the answers into userInfoServiceV2.autoPayRequest. Spinner
 * listeners and text watchers keep the screen's fields in step with the inputs, and each change
 * runs updateSubmitState, which enables Next once the required text is present. Next runs
 * AutoPaySetupHandler kind 0, which returns a form and a string. Only a form whose isValid is true
 * is copied into the request, and then AutoPaySummary opens with sourceScreen. onCreate must read
 * the argument before the view passes sourceScreen on.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.UserInfoService2
import app.billing.binding.AutoPaySetupBinding
import app.billing.callbacks.AutoPayBankAccountWatcher
import app.billing.callbacks.AutoPayIdentityTypeWatcher
import app.billing.callbacks.AutoPayItemSelectLambda
import app.billing.callbacks.AutoPaySetupHandler
import app.billing.callbacks.AutoPayStatementNameFormWatcher
import app.billing.callbacks.AutoPayStatementNameWatcher
import app.billing.callbacks.AutoPayTypeHintLambda
import app.billing.callbacks.BranchNumberWatcher
import app.billing.callbacks.ContactNameTextWatcher
import app.billing.callbacks.DialogCloseLambda
import app.billing.callbacks.JointAccountSelectLambda
import app.billing.callbacks.MobileNumberWatcher
import app.billing.callbacks.NoOpDialogAction
import app.billing.flow.AutoPayForm
import app.billing.flow.AutoPayPresenter
import app.analytics.UiHelpers
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel
import com.belvavex.clp_revamp.modules.common.FileFields
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import org.json.JSONObject
import org.koin.android.ext.android.inject

/**
 * The autopay form: contact person, bank account, the holder's identity document and, for a joint
 * account, the second holder. Next validates the form (AutoPaySetupHandler), keeps the answers in
 * the user's autopay request and goes on to the summary.
 */
open class AutoPaySetupScreen : BaseScreen() {

    companion object {
        @JvmStatic
        fun newInstance(lastFragmentName: String?): AutoPaySetupScreen {
            return AutoPaySetupScreen().apply {
                // The key must match the one onCreate reads back.
                arguments = Bundle().apply { putString("LAST_FRAGMENT_NAME", lastFragmentName) }
            }
        }
    }

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: AutoPaySetupBinding
    fun binding(): AutoPaySetupBinding.Layouts = binding.layouts

    val viewModel: AutoPayPresenter by inject()
    val userInfoServiceV2: UserInfoService2 by inject()
    /**
     * Both getters read the same service property on each access; only autoPayRequest is typed as
     * nullable.
     */
    val autoPayRequest: AutoPayRequestModel? get() = userInfoServiceV2.autoPayRequest
    val moveInRequest: AutoPayRequestModel get() = userInfoServiceV2.autoPayRequest

    /** The screen that opened the form; closing from the profile goes home. */
    var sourceScreen = ""
    val formContext: String get() = sourceScreen

    /**
     * Mirrors of the inputs; an empty string means not entered, which keeps Next disabled.
     */
    var contactName = ""
    var mobileNumber = ""
    var branchNumber = ""
    var bankAccountNumber = ""
    var statementName = ""
    var englishName = ""
    var identityType = ""
    var identityNumber = ""
    var identityTypeText = ""
    @JvmField
    var enteredText = ""
    var bankCode = ""
    var bankName = ""
    /**
     * -1 means no bank has been picked; updateSubmitState requires a value of at least 0.
     */
    var selectedBankIndex = -1
    var identityTypeIndex = 0
    var jointIdentityTypeIndex = 0
    var primaryInputType = 0
    var jointInputType = 0
    var selectedAccountType = ""

    /**
     * Every flag starts false until a watcher or handler sets it.
     */
    var isContactNameValid = false
    var isMobileValid = false
    var isBranchNumberValid = false
    var isStatementNameValid = false
    var isIdentityNumberValid = false
    var isEnglishNameValid = false
    var isJointIdentityNumberValid = false
    /**
     * The joint holder's English-name validity follows isEnglishNameValid.
     */
    val isJointEnglishNameValid: Boolean get() = isEnglishNameValid

    val statementEnglishName: String get() = statementName
    val jointEnglishName: String get() = englishName
    /**
     * Read live from the joint identity input on each access.
     */
    val jointIdentityNumber: String get() = binding.toggleView.text.toString()

    /**
     * Parallel lists: the bank listener looks up bankCodes at the same index as the picked option.
     */
    val bankOptions = ArrayList<String>()
    val bankCodes = ArrayList<String>()
    val banksList: List<String> get() = bankOptions

    /**
     * Lazy, so the strings come from the language active on first use. The list order sets the
     * meaning of identityTypeIndex and jointIdentityTypeIndex, with 0 meaning HKID.
     */
    val identityTypes: List<String> by lazy {
        listOf(
            LanguageStrings.getString(R.string.id_type_hkid),
            LanguageStrings.getString(R.string.id_type_passport),
            LanguageStrings.getString(R.string.joint_identity_type_other),
            LanguageStrings.getString(R.string.autopay_identity_type_business_register),
            LanguageStrings.getString(R.string.autopay_identity_type_certificate)
        )
    }
    val idTypes: List<String> get() = identityTypes
    val accountTypes: List<String> by lazy {
        listOf(LanguageStrings.getString(R.string.customer_type_individual), LanguageStrings.getString(R.string.bank_account_type_joint))
    }

    // Country codes of the contact mobile, as on the other contact forms.
    val optionNames = listOf("+852")
    /**
     * The selected option fields start at index 0 of these lists.
     */
    val optionCodes = listOf("+852")
    var selectedOptionIndex = 0
    var selectedOptionName = optionNames[0]
    var selectedOptionCode = optionCodes[0]
    val countryCode: String get() = selectedOptionCode

    override fun leftBarType(): LeftBarType = LeftBarType.Back

    override fun rightBarType(): RightBarType = RightBarType.Close

    /**
     * The leave-page alert closes the screen on confirm and does nothing on cancel; it must be
     * built before it is shown.
     */
    override fun rightBarAction(barType: RightBarType) {
        val alert = UiHelpers.newLeavePageAlert(barType, "barType")
        alert.setFragmentManager(requireActivity().supportFragmentManager)
        alert.setOnConfirm(DialogCloseLambda(this))
        alert.setOnCancel(NoOpDialogAction.NO_OP_9)
        alert.build()
        alert.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves sourceScreen as "".
        sourceScreen = arguments?.getString("LAST_FRAGMENT_NAME") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AutoPaySetupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.countryCodeSpinner.setItems(optionNames)
        binding.countryCodeSpinner.selectItemByIndex(0)
        // All four selection values are forwarded unchanged to the selection lambda.
        binding.countryCodeSpinner.setOnSpinnerItemSelectedListener<String> { o, oi, n, ni -> AutoPayItemSelectLambda(this).invoke(o, oi, n, ni) }

        // Reads the bank list from assets on the calling thread and passes it to handler kind 1.
        AutoPaySetupHandler(this, 1).invoke(loadBanks())
        // The item text goes to bankCode and to the request's bankCodeAndName. The bankCodes entry
        // at index n goes to bankName and to the request's bankCode. If n lies beyond bankCodes,
        // for example n 3 with two codes, both get "".
        binding.bankSpinner.setOnSpinnerItemSelectedListener<String> { _, _, n, item ->
            selectedBankIndex = n
            bankCode = item
            bankName = bankCodes.getOrElse(n) { "" }
            autoPayRequest?.bankCodeAndName = item
            autoPayRequest?.bankCode = bankName
            updateSubmitState()
        }

        // The listener records the index before the hint lambda runs, and is attached before the
        // default index 0 is chosen.
        binding.idTypeSpinner.setItems(identityTypes)
        binding.idTypeSpinner.setOnSpinnerItemSelectedListener<String> { o, oi, n, ni ->
            identityTypeIndex = n
            AutoPayTypeHintLambda(this, 0).invoke(o, oi, n, ni)
        }
        binding.idTypeSpinner.selectItemByIndex(0)
        binding.jointIdTypeSpinner.setItems(identityTypes)
        binding.jointIdTypeSpinner.setOnSpinnerItemSelectedListener<String> { o, oi, n, ni ->
            jointIdentityTypeIndex = n
            AutoPayTypeHintLambda(this, 1).invoke(o, oi, n, ni)
        }
        binding.jointIdTypeSpinner.selectItemByIndex(0)
        binding.accountTypeSpinner.setItems(accountTypes)
        binding.accountTypeSpinner.setOnSpinnerItemSelectedListener<String> { o, oi, n, ni -> JointAccountSelectLambda(this).invoke(o, oi, n, ni) }
        binding.accountTypeSpinner.selectItemByIndex(0)

        // Each watcher gets this screen so that it can update the fields and flags above.
        binding.contactNameEt.addTextChangedListener(ContactNameTextWatcher(this))
        binding.mobileEt.addTextChangedListener(MobileNumberWatcher(this))
        binding.branchEt.addTextChangedListener(BranchNumberWatcher(this))
        binding.bankAccountEt.addTextChangedListener(AutoPayBankAccountWatcher(this))
        binding.statementNameEt.addTextChangedListener(AutoPayStatementNameWatcher(this))
        binding.inputView.addTextChangedListener(AutoPayIdentityTypeWatcher(this))
        binding.valueView.addTextChangedListener(AutoPayStatementNameFormWatcher(this))

        // The cast throws if the handler returns anything other than a Pair of form and string.
        binding.nextBtn.setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            val result = AutoPaySetupHandler(this, 0).invoke(Unit) as Pair<AutoPayForm, String>
            if (result.first.isValid) submit(result.first)
        }
        // Runs once at start; with contactName "" and selectedBankIndex -1, Next starts disabled.
        updateSubmitState()
    }

    /** The banks of assets/bank_code.json ("code - name") in the app's language. */
    private fun loadBanks(): List<String> {
        // use closes the reader. Malformed JSON, or a missing "bankCode" object, throws.
        val json = JSONObject(requireContext().assets.open(FileFields.BANK_CODE_JSON).bufferedReader().use { it.readText() })
        // A saved language of "zh" picks the zh array and any other language picks en; if the zh
        // array is missing, en is used.
        val banks = json.getJSONObject("bankCode").optJSONArray(if (getLanguageManager().getSavedLanguage() == "zh") "zh" else "en")
            ?: json.getJSONObject("bankCode").getJSONArray("en")
        return (0 until banks.length()).map { banks.getString(it) }
    }

    /** Keeps the answers in the autopay request and shows the summary. */
    private fun submit(form: AutoPayForm) {
        // With a null request, nothing is stored, but navigation still happens.
        autoPayRequest?.apply {
            contactName = form.contactName
            contactCountryCode = form.contactCountryCode
            contactMobile = form.contactMobile
            bankCodeAndName = form.bankCodeAndName
            bankCode = form.bankCode
            branchNumber = form.branchNumber
            bankAcctNumber = form.bankAccountNumber
            engNameOfStatement = form.engNameOfStatement
            // The presenter turns each identity-type value into the stored label.
            idType = AutoPayPresenter.idTypeLabel(form.idType)
            idTypeVal = form.idTypeValue
            hkid = form.hkid
            bankAcctType = form.bankAccountType
            idTypeHolder = AutoPayPresenter.idTypeLabel(form.idTypeHolder)
            idTypeHolderValue = form.idTypeHolderValue
            hkidHolder = form.hkidHolder
            holderEnglishNameOfStatement = form.holderEnglishNameOfStatement
        }
        // sourceScreen is handed on so that the summary knows where the form was opened from.
        router.navigateTo(MainRoute.AutoPaySummary(sourceScreen))
    }

    /** Next is enabled once every required field has some text. */
    fun updateSubmitState() {
        // The form counts as joint when contentLayout is visible. Then the joint English name and
        // identity number must also be non-empty; otherwise they are ignored.
        val joint = binding.contentLayout.visibility == View.VISIBLE
        binding.nextBtn.isEnabled = contactName.isNotEmpty() && mobileNumber.isNotEmpty() && selectedBankIndex >= 0 &&
            branchNumber.isNotEmpty() && bankAccountNumber.isNotEmpty() && statementName.isNotEmpty() &&
            binding.inputView.text.isNotEmpty() && (!joint || (englishName.isNotEmpty() && binding.toggleView.text.isNotEmpty()))
    }

    /**
     * Copies the identity input into identityNumber before the button state is refreshed.
     */
    fun validate() {
        identityNumber = binding.inputView.text.toString()
        updateSubmitState()
    }

    /**
     * Both aliases only refresh the Next button's state.
     */
    fun updateFormState() = updateSubmitState()

    fun refreshSubmitState() = updateSubmitState()
}
