/*
 * This step of a move-out lets the user choose how the final bill is delivered: by email or to a
 * mailing address. onCreate reads the bill type and sets refundType. onViewCreated then branches
 * on ebillUser. E-bill users get their primary email locked in and no delivery choice. Everyone
 * else gets a two-option delivery spinner, prefilled from the saved move request, plus listener
 * objects that are handed this screen. mailingAddressState ("init", "edit", "done") decides which
 * address panel updateMailingAddressView shows. Clicks on the next button are mapped into a model
 * and passed to the injected RefundRouteHandler.
 */
package com.belvavex.clp_revamp.modules.moveout.screens

import app.analytics.UiHelpers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.EmailInfoModel
import app.alravo.BillReceiverClickHandler
import app.alravo.RefundRouteHandler
import org.koin.android.ext.android.inject
import app.moveout.refund.BillEditClickListener
import app.moveout.refund.BillEmailWatcher
import app.moveout.refund.BillReceiverModelBuilder
import app.moveout.refund.DeliveryMethodWatcher
import app.moveout.refund.BillEmailInputWatcher as EmailInputWatcher
import analytics.event.PageEventFactory
import analytics.event.PageViewEvent
import analytics.Analytics
import analytics.event.Tracking

class BillReceiveNewScreen : AddressFormSuperScreen() {

    companion object {
        /**
         * The bill type is stored under the key that onCreate reads.
         */
        fun newInstance(billType: String): BillReceiveNewScreen {
            return BillReceiveNewScreen().apply {
                arguments = Bundle().apply {
                    putString("BILL_TYPE", billType)
                }
            }
        }
        /**
         * Forwards to the instance method so that code holding only a screen reference can recheck
         * the address fields.
         */
        fun updateNextButton(screen: BillReceiveNewScreen) = screen.updateNextButton()
    }

    /**
     * Koin resolves this lazily on first access.
     */
    val viewModel by inject<RefundRouteHandler>()
    /**
     * Filled only on the non-e-bill path: index 0 is the default choice, and the entry at index 1
     * is the value that isMail compares against.
     */
    val deliveryOptions: ArrayList<String> = arrayListOf()
    var billEmail = ""
    var emailInfo: EmailInfoModel? = null
    var primaryEmail = ""
    var billType: String = ""
    var billDelivery: String = ""
    var userFlowState = "init"
    /**
     * updateMailingAddressView handles only "init", "edit" and "done"; any other value leaves the
     * address views as they are.
     */
    var mailingAddressState = "init"


    /**
     * Enabled only when district, region and room are all non-empty, for example a blank room
     * disables it. Unlike updateNextButtonEnabled, this ignores the delivery method.
     */
    fun updateNextButton() {
        viewBinding.nextBtn.isEnabled = street.isNotEmpty() &&
                city.isNotEmpty() && province.isNotEmpty()
                && zipCode.isNotEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, billType keeps its empty default.
        arguments?.run {
            val type = getString("BILL_TYPE", "")
            billType = type
        }
        // Assigned after super.onCreate, so it overwrites any value the parent set there.
        refundType = "FinalBill"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val moveFlowType = userInfoServiceV2.moveFlowInfo.moveFlowType ?: ""
        // The analytics event is logged only for the two named move flow types; a null flow type
        // is treated as "".
        if (moveFlowType == "MOVE_FLOW_HOME_MOVE" || (userInfoServiceV2.moveFlowInfo.moveFlowType ?: "") == "MOVE_FLOW_MOVE_OUT") {
            Analytics.logEvent("W0X5HR")
        }

        viewBinding.headerCard.rootView.isVisible = true
        viewBinding.headerCard.blueLine.isVisible = false
        viewBinding.infoBox.rootView.isGone = true

        userFlowState = userInfoServiceV2.userFlowState
        viewBinding.navHeader.bind(LanguageStrings[2131758664])

        viewBinding.headerCard.editMailingAddress.setOnClickListener(BillEditClickListener(this, 0))

        // billDelivery is read here before either branch below assigns it, so on a new instance
        // the event is built with its initial value.
        val (eventLabel, eventCategory, eventAction) = PageEventFactory.createBillEvent(billType, billDelivery)
        Tracking.trackPage(PageViewEvent(eventCategory, eventAction, eventLabel))
        // region change listener
        viewBinding.nameBox.regionSpinner.addTextChangedListener(BillEmailWatcher(this))

        emailInfo = userInfoServiceV2.emailInfo
        primaryEmail = emailInfo?.primaryEmail ?: ""

        val finalBillAddress = moveOutInfo.getFinalBillAddress()
        // A saved final bill address starts the state at "done". Returning from the summary may
        // replace this later.
        if (!finalBillAddress.isNullOrEmpty()) {
            mailingAddressState = "done"
        }
        viewBinding.headerCard.headerView.isGone = true
        // takeIf passes only when ebillUser is true; a false or null value falls through to the
        // run branch.
        emailInfo?.ebillUser?.takeIf { it }?.let {
            viewBinding.navHeader.bind(LanguageStrings[2131758495])
            viewBinding.headerCard.titleView.isVisible = false
            viewBinding.headerCard.editBillEmail.isGone = true
            viewBinding.headerCard.finalBillDeliverySpinner.apply {
                isVisible = false
            }
            viewBinding.headerCard.dynamicFields.isVisible = true
            viewBinding.headerCard.emailEt.setBackgroundResource(R.drawable.clp_email_box)
            viewBinding.headerCard.emailEt.setText(primaryEmail)
            viewBinding.headerCard.emailEt.isEnabled = false
            // For e-bill users the bill email is always the account's primary email and the field
            // is not editable.
            billEmail = primaryEmail
            // billDelivery is not assigned on this path, so the button state comes from whatever
            // value it already holds and from the email field.
            updateNextButtonEnabled()
        } ?: run {
            //Delivery Option spinner
            viewBinding.headerCard.titleView.text = LanguageStrings[2131758656]
            deliveryOptions.clear()
            deliveryOptions.add(LanguageStrings[2131758702])
            deliveryOptions.add(LanguageStrings[2131758607])
            viewBinding.headerCard.finalBillDeliverySpinner.setItems(deliveryOptions)
            // The first option is both the hint and the default. A saved delivery value replaces
            // both.
            viewBinding.headerCard.finalBillDeliverySpinner.setHint(deliveryOptions[0])
            viewBinding.headerCard.finalBillDeliverySpinner.lifecycleOwner = viewLifecycleOwner
            val savedValue = moveOutInfo.getBillDelivery()
            billDelivery = if (savedValue.isNullOrEmpty()) {
                deliveryOptions[0]
            } else {
                viewBinding.headerCard.finalBillDeliverySpinner.setHint(savedValue)
                savedValue
            }

            viewBinding.headerCard.dynamicFields.isVisible = true
            //if there is no email, the email input is enabled
            val initialEmail = viewModel.userInfoService.profileData?.email
                ?.firstOrNull { it.type?.equals("Primary") == true }
                ?.let { it.value.toString() } ?: ""
            primaryEmail = initialEmail
            val savedEmail = moveOutInfo.getBillEmail()
            // A saved email wins over the profile email. For example, saved "" with profile "a@b"
            // gives "a@b".
            val emailToUse = if (!savedEmail.isNullOrEmpty()) {
                savedEmail
            } else {
                initialEmail
            }
            billEmail = emailToUse
            // With no email, the field becomes editable and the edit button is hidden. Otherwise
            // the field is locked and the edit button is shown.
            if (emailToUse.isEmpty()) {
                viewBinding.headerCard.emailEt.text.clear()
                viewBinding.headerCard.emailEt.isEnabled = true
                viewBinding.headerCard.editBillEmail.isGone = true
                viewBinding.headerCard.emailEt.setBackgroundResource(R.drawable.bg_move_spinner)
            } else {
                viewBinding.headerCard.emailEt.setBackgroundResource(R.drawable.clp_email_box)
                viewBinding.headerCard.emailEt.setText(emailToUse)
                viewBinding.headerCard.emailEt.isEnabled = false
                viewBinding.headerCard.editBillEmail.isVisible = true
            }
            // change Delivery Method, show mail address
            updateMailingAddressView()

            // 1. delivery method spinner
            viewBinding.headerCard.finalBillDeliverySpinner.addTextChangedListener(DeliveryMethodWatcher(this))

            // 2. edit email button
            viewBinding.headerCard.editBillEmail.setOnClickListener(BillEditClickListener(this, 1))

            // 3. email input
            viewBinding.headerCard.emailEt.addTextChangedListener(EmailInputWatcher(this))

            // On return from the summary, the address state is restored from the service and the
            // views are drawn again. addressUserCase is the same call as on the line above.
            if (moveOutInfo.isFromSummary() == true) {
                mailingAddressState = userInfoServiceV2.mailingAddressState
                addressUserCase()
            }
        }

        // next button clicks are passed to the view model
        val input = RefundRouteHandler.Input()
        // Each button emission is turned into a model by BillReceiverModelBuilder, which reads
        // this screen, and is then passed to the view model through BillReceiverClickHandler.
        input.billReceiverAction = UiHelpers.wrapButton(viewBinding.nextBtn, "nextBtn", viewBinding.nextBtn)
            .map(BillReceiverModelBuilder(this))
        input.billReceiverAction.subscribe(BillReceiverClickHandler(viewModel))
    }

    /**
     * For any delivery other than mail, the address form and panel are hidden and the email fields
     * are shown. For mail, the email fields are hidden and mailingAddressState chooses which
     * address view appears.
     */
    fun updateMailingAddressView() {
        val isMail = billDelivery == LanguageStrings[2131758607]

        if (!isMail) {
            viewBinding.nameBox.rootView.isGone = true
            viewBinding.headerCard.dynamicFields.isVisible = true
            viewBinding.headerCard.mailingAddressCn.isGone = true
        } else {
            viewBinding.headerCard.dynamicFields.isGone = true
            // The edit-address button is hidden only when the saved refund type equals that
            // specific string.
            viewBinding.headerCard.editMailingAddress.isVisible = moveOutInfo.getRefundType() != LanguageStrings[2131758603]
            when (mailingAddressState) {
                "init" -> {
                    viewBinding.headerCard.mailingAddressCn.isVisible = true
                    viewBinding.nameBox.rootView.isGone = true
                    // Both branches show the final bill address when it is non-empty and otherwise
                    // the refund address.
                    if (moveOutInfo.isFromSummary() == true) {
                        viewBinding.headerCard.infoView.text = moveOutInfo.getFinalBillAddress()
                            .takeIf { !it.isNullOrEmpty() } ?: moveOutInfo.getRefundAddress()
                    } else {
                        if (!moveOutInfo.getFinalBillAddress().isNullOrEmpty() && moveOutInfo.isFromSummary() != true) {
                            viewBinding.headerCard.infoView.text = moveOutInfo.getFinalBillAddress()
                        } else {
                            viewBinding.headerCard.infoView.text = moveOutInfo.getRefundAddress()
                        }
                    }

                }

                "edit" -> {
                    // Editing shows the address form in place of the summary panel.
                    viewBinding.headerCard.mailingAddressCn.isGone = true
                    viewBinding.nameBox.rootView.isVisible = true
                }

                "done" -> {
                    viewBinding.nameBox.rootView.isGone = true
                    viewBinding.headerCard.mailingAddressCn.isVisible = true
                    // The panel shows the final bill address even if it is null.
                    viewBinding.headerCard.infoView.text = moveOutInfo.getFinalBillAddress()
                }
            }
        }
        // The button is rechecked after every redraw so it matches the panel just shown.
        updateNextButtonEnabled()
    }

    /**
     * Mail delivery always enables the button. Email delivery needs text in the email field, and
     * it also hides the error tip.
     */
    fun updateNextButtonEnabled() {
        val isMail = billDelivery == LanguageStrings[2131758607]
        if (isMail) {
            viewBinding.nextBtn.isEnabled = true
        } else {
            viewBinding.nextBtn.isEnabled = viewBinding.headerCard.emailEt.text.isNotEmpty()
            viewBinding.headerCard.tvEmailErrorTip.isGone = true
        }
    }

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException, and
     * that includes the companion updateNextButton.
     */
    lateinit var viewBinding: BillReceiveNewBinding
    override fun viewBinding(): BillReceiveNewBinding = viewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is built from the context alone, and the inflater is not used.
        viewBinding = BillReceiveNewBinding(requireContext())
        return viewBinding.root
    }

    /** The move request as this step reads it. */
    inner class MoveOutInfo {
        fun getFinalBillAddress(): String? = moveRequest.finalBillAddress
        fun getRefundAddress(): String? = moveRequest.refundAddress
        fun getRefundType(): String? = moveRequest.refundType
        fun getBillDelivery(): String? = moveRequest.billDelivery
        fun getBillEmail(): String? = moveRequest.billEmail
        fun isFromSummary(): Boolean? = moveRequest.isFromSummary
    }
    /**
     * Each access creates a new MoveOutInfo that reads moveRequest at call time, so nothing is
     * cached.
     */
    val moveOutInfo get() = MoveOutInfo()

    /** The region typed in the address form's spinner (BillEmailWatcher). */
    var emailText: String
        get() = region
        set(value) { region = value }
    // The parts of the mailing address that must be filled: district, region and room.
    val city: String get() = district
    /**
     * Both province and emailText read region, so a write through emailText also changes province.
     */
    val province: String get() = region
    val zipCode: String get() = room

    /**
     * addressUserCase and refreshAddressViews are both aliases that redraw through
     * updateMailingAddressView.
     */
    fun addressUserCase() = updateMailingAddressView()
    fun refreshAddressViews() = updateMailingAddressView()
    /**
     * Registers onChange on the nameBox address form; whatever onChange returns is discarded.
     */
    fun setupAddressWatchers(onChange: () -> Any?) = watchAddressForm(viewBinding.nameBox) { onChange() }
    /**
     * This only hides the email error tip and changes no other state.
     */
    fun onValidationPassed() {
        viewBinding.headerCard.tvEmailErrorTip.isGone = true
    }
}
