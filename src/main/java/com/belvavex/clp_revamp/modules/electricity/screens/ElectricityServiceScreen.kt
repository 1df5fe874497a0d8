/*
 * Runs the form for adding an electricity service: onViewCreated shows the remark and form
 * sections, builds the tip text with a bold keyword and a tappable icon, and wires the input
 * listeners and the next button. A next-button click first runs the step handler, then passes a
 * validation filter, then becomes a model and request pair that SubmitBpAction hands to the view
 * model. The view model's submit results, BP errors and check results come back through handlers
 * that get this screen. The public flags hold state those collaborators can set, and
 * refreshFormState reads them to set the reminder, the error hints and the next button.
 * screenErrorHandler sends chosen error codes to inline hints and every other code to the full
 * alert.
 */
package com.belvavex.clp_revamp.modules.electricity.screens

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import analytics.event.ProfileCreationTracker
import app.common.language.LanguageManager
import app.electricity.bp.AddServiceViewModel
import app.electricity.bp.SubmitBpAction
import app.electricity.listeners.DueDateLayoutListener
import app.electricity.listeners.HkidTipsSpan
import app.electricity.listeners.ReminderVisibilityHandler
import app.electricity.listeners.ServiceClickListener
import app.electricity.listeners.ServiceErrorHandler
import app.electricity.listeners.ServiceNameTextWatcher
import app.electricity.listeners.ServiceNextStepHandler
import app.electricity.listeners.ServiceNumberTextWatcher
import app.electricity.listeners.ServiceResetHandler
import app.electricity.listeners.ServiceSubmitHandler
import app.electricity.listeners.ServiceRequestMapper
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.services.api.Bodys.BPAddServiceRequest
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityIdentityScreen as VerifyIdentitySupperScreen
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject

/**
 * The class is open, but trackScreenOpen is final, so any subclass still sends the same two events
 * when the screen opens.
 */
open class ElectricityServiceScreen : VerifyIdentitySupperScreen() {
    /**
     * These three flags are conditions in refreshFormState's next-button formula; all start false,
     * so the button stays disabled until each is set to true.
     */
    var isCheckboxChecked: Boolean = false
    var isRemarkVisible: Boolean = false
    var isIdentityVerified: Boolean = false
    /**
     * Stays empty until onViewCreated sets it.
     */
    var requestId = ""
    private val presenter: LanguageManager by inject()
    /**
     * Backing store for contactType, which only reads and writes this field.
     */
    var referenceText = ""

    /** The contact type checked (mobile, landline or email): the one the top tip refers to. */
    var contactType: String
        get() = referenceText
        set(value) { referenceText = value }
    final override fun trackScreenOpen() {
        ProfileCreationTracker.trackEvent("AS0V86")
        ProfileCreationTracker.trackEvent("XVAQ7B")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addElectricityRemark.visibility = View.VISIBLE
        binding.remarkBinding.labelText.text = LanguageStrings.text(R.string.Remarks)
        binding.descriptionText.text = LanguageStrings.text(R.string.ValueProjectInformation)
        binding.tvMandatory.visibility = View.GONE
        binding.formBinding.root.visibility = View.VISIBLE
        binding.formBinding.line.visibility = View.VISIBLE
        binding.formBinding.completeSignTv.visibility = View.VISIBLE
        binding.formBinding.acknowledgeTncTv.visibility = View.VISIBLE

        // Set again on every onViewCreated, so a recreated view gets a new id.
        requestId = System.currentTimeMillis().toString()

        // Two spaces are appended: the last one is replaced by the icon below, and the other keeps
        // a gap between the text and the icon.
        val textUseFor = LanguageStrings.text(R.string.SubmitElectricityAccountServicesTipsEn) + "  "
        val spannableString = SpannableString(textUseFor)
        val textKeyword = LanguageStrings.text(R.string.hint_text_normal_part)
        // indexOf returns -1 when the keyword does not appear, and the check below then skips the
        // bold span.
        val start = textUseFor.indexOf(textKeyword)
        val end = start + textKeyword.length
        if (start > -1){
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val imageResourceId = R.drawable.profile_tip
        val imageSpan = ImageSpan(requireContext(), imageResourceId)
        // The range length-1 to length covers only the final appended space, so the drawable takes
        // that space's place.
        spannableString.setSpan(
            imageSpan,
            textUseFor.length - 1,
            textUseFor.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // HkidTipsSpan covers the same one character as the icon, so it applies exactly where the
        // icon is drawn.
        spannableString.setSpan(
            HkidTipsSpan(this),
            textUseFor.length - 1,
            textUseFor.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Without LinkMovementMethod, taps on a clickable span in the text are not passed on to
        // that span.
        binding.formBinding.noteText.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the tapped span from being tinted.
        binding.formBinding.noteText.highlightColor = resources.getColor(android.R.color.transparent, null)
        binding.formBinding.noteText.text = spannableString
        binding.formBinding.accountNumberEt.hint = LanguageStrings.text(R.string.lbl_identity_number_field)
        binding.formBinding.accountNumberEt.setHintTextColor(resources.getColor(R.color.clp_color_inactive, null))
        binding.formBinding.footerView.hint = LanguageStrings.text(R.string.identity_name_hint)
        binding.formBinding.footerView.setHintTextColor(resources.getColor(R.color.clp_color_inactive, null))

        binding.formBinding.nameDescTv.visibility = View.VISIBLE
        binding.formBinding.actionIcon.setOnClickListener(ServiceClickListener(this, 0))
        binding.formBinding.toggleButton.setOnClickListener(ServiceClickListener(this, 1))
        binding.formBinding.accountNumberEt.addTextChangedListener(ServiceNumberTextWatcher(this))
        binding.formBinding.footerView.addTextChangedListener(ServiceNameTextWatcher(this))
        binding.formBinding.completeSignTv.applyHyperLink(
            LanguageStrings.text(R.string.CollectionNoticeContentDetailTips),
            LanguageStrings.text(R.string.CollectionNoticeContentDetailLink),
            LanguageStrings.text(R.string.CollectionNoticeLink),
            R.color.clp_orange,
            DueDateLayoutListener(this)
        )
        // ProjectNoHint2 and ProjectNoHint4 are each enclosed between a "_#" and a "_hyper"
        // marker, and the fourth part starts on a new line.
        val checkboxNote = LanguageStrings.text(R.string.ProjectNoHint1) +
                " _#" + LanguageStrings.text(R.string.ProjectNoHint2) +
                "_hyper " + LanguageStrings.text(R.string.ProjectNoHint3) +
                " \n_#" + LanguageStrings.text(R.string.ProjectNoHint4) +
                "_hyper"

        binding.formBinding.acknowledgeTncTv.bind(ClpProjectNoTextViewModel(checkboxNote, false))
        // refreshFormState is passed as a function reference; its defaults hide the reminder, run
        // no error checks and recompute the next button.
        binding.formBinding.acknowledgeTncTv.setHyperLinkClick(::refreshFormState)
        ProfileCreationTracker.trackEvent("UCMH6T")
        // Init input
        val input = AddServiceViewModel.Input()
        // The step handler runs on every click before the filter, so rejected clicks count too;
        // share() keeps one upstream subscription, so each click passes the filter and map once
        // for all subscribers.
        input.nextBtnAction = binding.nextBtn
            .clicks()
            .doOnNext(ServiceNextStepHandler(this))
            .filter { ServiceRequestMapper(this, 0)(it) as Boolean }
            .map { @Suppress("UNCHECKED_CAST") (ServiceRequestMapper(this, 1)(it) as Pair<AddServiceModel, BPAddServiceRequest>) }
            .share()
        // Forward each validated next-button request to the view model
        val serviceViewModel = viewModel()
        // The subscription is added to disposeBag, so its lifetime follows that bag's disposal.
        input.nextBtnAction.subscribeBy(onNext = SubmitBpAction(serviceViewModel, disposeBag)).addTo(disposeBag)
        // Observe the submit results
        viewModel().output.submitResults.subscribe(ServiceSubmitHandler(this)).addTo(disposeBag)
        viewModel().output.bpErrors.subscribe(ServiceErrorHandler(this)).addTo(disposeBag)
        viewModel().output.checkResults.subscribe(ReminderVisibilityHandler(this)).addTo(disposeBag)
    }

    // Updates the reminder, the error hints and the next button according to the given flags
    fun refreshFormState(
        hideRemind: Boolean = true,
        checkNumber: Boolean = false,
        checkName: Boolean = false,
        enableNext: Boolean = true
    ) {
        // Reminder rule: the reminder is hidden here when hideRemind is true, and again below when
        // the name check fails.
        if (hideRemind) {
            binding.bindingRemindCl.visibility = View.GONE
        }
        if (checkNumber) {
            // The error shows only while accountNumber is empty, and the mandatory text is set
            // each time the check runs.
            binding.formBinding.numberErrorTv.visibility =
                if (accountNumber.isEmpty()) View.VISIBLE else View.GONE
            binding.formBinding.numberErrorTv.text = LanguageStrings.text(R.string.ProjectNoMandatory)
        }
        if (checkName) {
            // Name rule: the name counts as valid only when identity is verified and the name is
            // not empty, so a typed name still shows the error before verification.
            val nameValid = isIdentityVerified && accountName.isNotEmpty()
            if (!nameValid) {
                binding.bindingRemindCl.visibility = View.GONE
            }
            binding.formBinding.nameErrorTv.visibility = if (!nameValid) View.VISIBLE else View.GONE
            binding.formBinding.nameErrorTv.text = LanguageStrings.text(R.string.ProjectNameMandatory)
        }
        // With the default enableNext = true the remark must be visible; with enableNext = false
        // the remark condition drops out. For example, checkbox checked, identity verified, remark
        // hidden and contact section gone: the default call disables the button, and enableNext =
        // false enables it.
        binding.nextBtn.isEnabled = (!enableNext || isRemarkVisible) &&
                isCheckboxChecked && isIdentityVerified &&
                (binding.formBinding.contactCL.visibility != View.VISIBLE || contactNumber.isNotEmpty())

    }

    override fun screenErrorHandler(errorCode: String) {
        // Codes are compared as integers, so "050" matches 50; codes not listed show the full
        // error alert.
        if (errorCode.toInt() == ErrorCode.BPNotExistWithElectricity.code.toInt() ||
            errorCode.toInt() == ErrorCode.CONTACT_INFO_EMPTY.code.toInt()){
            // Not-existing-BP and empty-contact codes show the reminder instead of an alert.
            binding.bindingRemindCl.visibility = View.VISIBLE
            // post defers the scroll until after the visibility change above, so the scroll acts
            // on the view with the reminder shown.
            binding.scrollView.post { binding.scrollView.scrollTo(0, binding.scrollView.bottom) }
            // The event action is the project number currently shown in projectNoView.
            ProfileCreationTracker.trackEvent("PI4AA9", eventAction = binding.projectNoView.text.toString())
        }else if (errorCode.toInt() == ErrorCode.BPVerifiedOrPendingWithElectricity.code.toInt() ||
            errorCode.toInt() == ErrorCode.BPBindedOtherCiamIdWithElectricity.code.toInt()){
            binding.formBinding.numberErrorTv.visibility = View.VISIBLE
            binding.bindingRemindCl.visibility = View.GONE
            // Both the verified-or-pending code and the bound-to-another-id code show the same
            // inline message, and both also hide the reminder.
            binding.formBinding.numberErrorTv.text = LanguageStrings.text(R.string.APIErrorMessage50008)
            ProfileCreationTracker.trackEvent("PI4AA9", eventAction = LanguageStrings.text(R.string.APIErrorMessage50008))
        } else {
            showFullErrorAlert(errorCode)
        }
    }
    /**
     * For example, defaults 15 keeps all four defaults, and defaults 13 leaves bit 2 clear, so
     * only checkNumber becomes true.
     */
    companion object Factory {
        /**
         * refreshFormState for the listeners: each set bit of defaults (1 hideRemind, 2 checkNumber,
         * 4 checkName, 8 enableNext) keeps that parameter's default, a clear bit flips it.
         */
        @JvmStatic
        fun refreshFormState(screen: ElectricityServiceScreen, defaults: Int) = screen.refreshFormState(
            hideRemind = defaults and 1 != 0,
            checkNumber = defaults and 2 == 0,
            checkName = defaults and 4 == 0,
            enableNext = defaults and 8 != 0
        )

        /**
         * The name is put in the fragment's arguments Bundle under LAST_FRAGMENT_NAME, and the
         * Bundle stays with the fragment if the fragment is recreated.
         */
        fun newInstance(
            lastFragmentName:String
        ): ElectricityServiceScreen {
            val fragment = ElectricityServiceScreen()
            val bundle = Bundle()
            bundle.putString("LAST_FRAGMENT_NAME", lastFragmentName)
            fragment.arguments = bundle
            return fragment
        }

    }
}
