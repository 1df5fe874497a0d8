/*
 * Shows an autopay summary: it fills labels from the request model held by UserInfoService2, shows
 * joint-holder rows only for joint accounts, and turns ID type codes into display names.
 * onViewCreated builds streams of edit clicks, agree-checkbox changes and submit clicks and
 * forwards them to TermsAgreementViewModel. The view model's agreed and code outputs go to
 * AutoPaySummaryCallback. lastFragmentName is read from the arguments in onCreate; it changes the
 * submit label and travels with every submit. binding is set in onCreateView, which must run
 * before onViewCreated uses it, and every subscription is added to disposeBag.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.analytics.UiHelpers as StyleUtils
import app.api.UserInfoService2
import app.billing.callbacks.AnalyticsEventLambda
import app.billing.callbacks.AutoPaySummaryHomeAction
import app.billing.callbacks.AutoPaySummaryCallback
import app.billing.callbacks.AutoPayTermsAction
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import app.billing.binding.AutoPaySummaryBinding as TwoVariantBinding
import analytics.event.PageViewEvent
import app.billing.flow.TermsAgreementViewModel
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import utils.debouncedClicks
import analytics.event.Tracking

class AutoPaySummaryScreen : BaseScreen() {
    /**
     * Stays empty unless the arguments carry a name; it is compared with "SetPreferencesScreen"
     * and sent with each submit click.
     */
    var lastFragmentName = ""
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TwoVariantBinding
    private val viewModel by inject<TermsAgreementViewModel>()
    private val requestProvider by inject<UserInfoService2>()
    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }
    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    companion object {
        /**
         * Compares the code with each localized code string in turn and returns the label of the
         * first match; an unknown or empty code returns "". For example, a value equal to the
         * passport code string returns the passport label.
         */
        fun translateIdType(idType: String): String {
            if (idType == LanguageStrings.getString(R.string.runtime_txt_id_hk_permanent_resident_code)) {
                return LanguageStrings.getString(R.string.runtime_txt_id_hk_permanent_resident)
            }
            if (idType == LanguageStrings.getString(R.string.runtime_txt_id_hk_identity_card_code)) {
                return LanguageStrings.getString(R.string.runtime_txt_id_hk_identity_card)
            }
            if (idType == LanguageStrings.getString(R.string.runtime_txt_id_hk_temporary_resident_code)) {
                return LanguageStrings.getString(R.string.runtime_txt_id_hk_temporary_resident)
            }
            if (idType == LanguageStrings.getString(R.string.runtime_txt_id_passport_code)) {
                return LanguageStrings.getString(R.string.runtime_txt_id_passport)
            }
            if (idType == LanguageStrings.getString(R.string.runtime_txt_id_bc_hk_birth_certificate_code)) {
                return LanguageStrings.getString(R.string.runtime_txt_id_bc_hk_birth_certificate)
            }
            return ""
        }

        /**
         * Puts the name into the arguments bundle under "LAST_FRAGMENT_NAME" rather than a
         * constructor parameter, so onCreate can still read it after the system recreates the
         * fragment.
         */
        fun newInstance(lastFragmentName: String): AutoPaySummaryScreen {
            val autoPaySummaryScreen = AutoPaySummaryScreen()
            val bundle = Bundle()
            bundle.putString("LAST_FRAGMENT_NAME", lastFragmentName)
            autoPaySummaryScreen.arguments = bundle
            return autoPaySummaryScreen
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Falls back to "" when the key is absent; when arguments is null the field keeps its
            // initial "".
            lastFragmentName = it.getString("LAST_FRAGMENT_NAME", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes attachToRoot false because the fragment manager adds the returned root to the
        // container itself.
        return TwoVariantBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onLeftBackBarAction() {
        // Uses the same page id and name as the trackPage call in onViewCreated.
        StyleUtils.postGlideRequest("payment", "b3Thj6", "payment_autopay_summary")
    }

    override fun rightBarAction(barType: RightBarType) {
        showClosePageDialog(AutoPaySummaryHomeAction(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.eventSlot.labelText.text = LanguageStrings.getString(R.string.runtime_txt_complete_application)
        Tracking.trackPage(PageViewEvent("b3Thj6", "payment_autopay_summary", "payment"))

        // Only when the previous screen was SetPreferencesScreen is the submit text replaced;
        // otherwise the layout's own text remains.
        if ("SetPreferencesScreen" == lastFragmentName) {
            binding.btnSubmit.text = LanguageStrings.getString(R.string.runtime_txt_submit)
        }


        val inputs = TermsAgreementViewModel.Input()
        // The analytics action runs on every raw click, because doOnNext comes before
        // debouncedClicks.
        inputs.clickEditBtn = binding.tvEdit.clicks()
            .doOnNext(AnalyticsEventLambda.AUTOPAY_EDIT_DETAILS)
            .debouncedClicks()
        inputs.clickAgreeCheckbox = binding.cbAgree.checkedChanges()
        // Each submit click is mapped to the current lastFragmentName, which the view model
        // receives together with the bag.
        inputs.clickSubmitBtn = binding.btnSubmit.clicks()
            .doOnNext(AnalyticsEventLambda.AUTOPAY_SUBMIT)
            .map { lastFragmentName }
        // The agreed output is subscribed before the input streams are wired below; the callback
        // gets 0 here and 1 for the code output.
        viewModel.output.agreed.subscribe { AutoPaySummaryCallback(this, 0)(it) }.addTo(disposeBag)
        binding.termsView.applyHyperLink(
            LanguageStrings.getString(R.string.runtime_terms_label),
            LanguageStrings.getString(R.string.hyperLink_terms_part1),
            LanguageStrings.getString(R.string.hyperLink_terms_part2),
            R.color.theme_color,
            AutoPayTermsAction(this)
        )

        // Forward the screen's inputs to the view model
        val termsViewModel = viewModel
        val bag = disposeBag
        inputs.clickEditBtn.subscribeBy(onNext = { termsViewModel.input.inputEditBtn(it) }).addTo(bag)
        inputs.clickAgreeCheckbox.subscribeBy(onNext = { termsViewModel.input.inputAgreeCheckbox(it) }).addTo(bag)
        inputs.clickSubmitBtn.subscribeBy(onNext = { termsViewModel.input.inputSubmitBtn(it, bag) }).addTo(bag)
        viewModel.output.code.subscribe { AutoPaySummaryCallback(this, 1)(it) }.addTo(disposeBag)



        // The nullable fields are shown through orEmpty, while the holder name, holder ID value
        // and hkidHolder are assigned directly.
        val model = requestProvider.requestModel
        binding.tvContactName.text = model.contactName.orEmpty()
        binding.tvContactMobile.text = model.contactMobile.orEmpty()
        binding.tvBankCodeAndName.text = model.bankCodeAndName.orEmpty()
        binding.tvBranchNumber.text = model.branchNumber.orEmpty()
        binding.tvBankAcctNumber.text = model.bankAcctNumber.orEmpty()
        binding.tvEngNameOfStatement.text = model.engNameOfStatement.orEmpty()
        binding.tvIdTypeVal.text = model.idTypeVal.orEmpty()
        binding.tvBankAcctType.text = model.bankAcctType.orEmpty()
        // The joint holder rows are only shown for joint accounts
        val isJt = model.bankAcctType == LanguageStrings.getString(R.string.runtime_txt_joint_account)
        binding.jointEnglishNameLL.isVisible = isJt
        binding.jointIDTypeLL.isVisible =
            model.bankAcctType == LanguageStrings.getString(R.string.runtime_txt_joint_account)
        binding.jointIDValueLl.isVisible =
            model.bankAcctType == LanguageStrings.getString(R.string.runtime_txt_joint_account)

        binding.tvHolderEnglishName.text = model.holderEnglishNameOfStatement
        binding.tvIdTypeHolderValue.text = model.idTypeHolderValue

        // The title shows the translated ID type name, while tvIdTypeVal above shows the raw
        // value; a code with no match leaves the title blank.
        binding.titleText.text = translateIdType(model.idTypeVal.orEmpty())
        binding.tvHkid.text = model.hkid.orEmpty()
        binding.tvHolderIdType.text = translateIdType(model.idTypeHolderValue.orEmpty())
        binding.tvHkidHolder.text = model.hkidHolder
    }
}
