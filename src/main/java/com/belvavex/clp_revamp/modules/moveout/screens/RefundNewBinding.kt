/*
 * Builds the refund step's view tree in code, without a layout file. Each nested holder creates
 * its views and adds them, in a fixed order, to its own vertical LinearLayout, and RefundContent
 * nests the EFT, cheque, transfer and upload holders inside its column. The outer class stacks the
 * header, content, address form, help text and Next button in a column inside a ScrollView. The
 * alias getters return the same view instances; the wrapper ones (leadingIcon, bankDetails,
 * refundForm) build a new small holder on every read.
 */
package com.belvavex.clp_revamp.modules.moveout.screens

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.R
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * The views of the refund step (RefundNewScreen), built in code: the header, the refund method
 * spinner with its EFT / cheque / transfer sections and document upload, the manual address form
 * and the Next button. The handlers of the screen reach the same views under a second set of
 * names (bankDetails, chequeAddress, refundForm, hintText, leadingIcon).
 */
class RefundNewBinding(context: Context) : AddressBlockHost {

    /**
     * Each call makes a new vertical column; it backs both the progress header and the scroll
     * body.
     */
    private fun column(context: Context) = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    /**
     * Holds only its column; nothing is added to it here.
     */
    class Section(val rootView: LinearLayout)

    class HeaderBanner(context: Context) {
        /**
         * Left at the default horizontal orientation, so the title and close icon sit side by
         * side.
         */
        val rootView = LinearLayout(context)
        val titleTv = TextView(context)
        val closeIv = ImageView(context)
        init { rootView.addView(titleTv); rootView.addView(closeIv) }
    }

    class UploadDocument(context: Context) {
        val rootView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val projectNoTv = ClpProjectNoTextView(context, null)
        /**
         * No adapter or layout manager is set on this list here.
         */
        val uploadRv = RecyclerView(context)
        val uploadBtn = Button(context)
        init { rootView.addView(projectNoTv); rootView.addView(uploadRv); rootView.addView(uploadBtn) }
    }

    /** The EFT section: bank, account holder name and account number. */
    class EftSection(context: Context) {
        val rootView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val nameOfBankEt = EditText(context)
        val nameOfBankInfoIv = ImageView(context)
        /**
         * Both error texts start hidden. The account number error already carries its message, so
         * showing it needs only a visibility change.
         */
        val nameOfBankEtErrorTv = TextView(context).apply { visibility = View.GONE }
        val bankSpinner = PowerSpinnerView(context)
        val refundBankAccountEt = EditText(context).apply { setHint(R.string.autopay_bank_account_number_hint) }
        val bankAccountInfoIv = ImageView(context)
        val bankAccountNumberErrTv = TextView(context).apply { visibility = View.GONE; setText(R.string.contact_account_number_min_max_error_message) }
        init {
            // The list order is the on-screen order, top to bottom.
            listOf(nameOfBankEt, nameOfBankInfoIv, nameOfBankEtErrorTv, bankSpinner, refundBankAccountEt,
                bankAccountInfoIv, bankAccountNumberErrTv).forEach { rootView.addView(it) }
        }
        /**
         * Aliases over the same views: field and bankAccountNumberEt both return the account
         * number input, and header and footer are the two info icons.
         */
        val input: EditText get() = nameOfBankEt
        val field: EditText get() = refundBankAccountEt
        val spinner: PowerSpinnerView get() = bankSpinner
        val bankAccountNumberEt: EditText get() = refundBankAccountEt
        val header: View get() = nameOfBankInfoIv
        val footer: View get() = bankAccountInfoIv
    }

    class ChequeSection(context: Context) {
        val rootView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val mailingAddressCn = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val mailingAddressTv = TextView(context)
        val editAddressTv = TextView(context).apply { setText(R.string.key_edit_label) }
        val addressInfoIv = ImageView(context)
        val llayoutRefundWarning = TextView(context).apply { visibility = View.GONE }
        init {
            // The address, its Edit label and the info icon stack in their own column; the hidden
            // warning sits below that column.
            mailingAddressCn.addView(mailingAddressTv); mailingAddressCn.addView(editAddressTv); mailingAddressCn.addView(addressInfoIv)
            rootView.addView(mailingAddressCn); rootView.addView(llayoutRefundWarning)
        }
    }

    /** Transfer of the deposit to another account of the customer: title (c) and account list (e). */
    class TransferSection(context: Context) {
        val d_3 = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val c = TextView(context)
        val e = RecyclerView(context)
        init { d_3.addView(c); d_3.addView(e) }
    }

    /**
     * A plain holder; RefundContent fills it with views taken from two different sections.
     */
    class LeadingIcon(val footerView: View, val panelView: View, val buttonView: TextView)

    class RefundContent(context: Context) {
        val rootView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val refundDescTv = TextView(context)
        val refundMethodSpinner = PowerSpinnerView(context)
        val eftSection = EftSection(context)
        val chequeSection = ChequeSection(context)
        val transferSection = TransferSection(context)
        val uploadDocument = UploadDocument(context)
        val moveOutRefundEftConsentCL = LinearLayout(context)
        val moveOutRefundEftConsentCb = CheckBox(context).apply { setText(R.string.refund_eft_consent) }
        /**
         * The consent checkbox is wrapped in its own layout, and that wrapper, not the checkbox,
         * is the last child of the column.
         */
        init {
            moveOutRefundEftConsentCL.addView(moveOutRefundEftConsentCb)
            listOf(refundDescTv, refundMethodSpinner, eftSection.rootView, chequeSection.rootView, transferSection.d_3,
                uploadDocument.rootView, moveOutRefundEftConsentCL).forEach { rootView.addView(it) }
        }
        val hintText: EftSection get() = eftSection
        val primaryButton: View get() = moveOutRefundEftConsentCb
        /**
         * A new holder on each read: the cheque address column is footerView, the address info
         * icon is panelView and the bank name input is buttonView.
         */
        val leadingIcon: LeadingIcon
            get() = LeadingIcon(chequeSection.mailingAddressCn, chequeSection.addressInfoIv, eftSection.nameOfBankEt)
    }

    /** The manual cheque address form, with an error line under each field. */
    class AddressForm(context: Context) {
        /**
         * Starts hidden; nothing in this class shows it.
         */
        val rootView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE }
        val districtSpinner = PowerSpinnerView(context).apply { setHint(R.string.postal_address_region) }
        /**
         * The fixed ids let these inputs be looked up by id within the tree.
         */
        val districtEt = EditText(context).apply { id = R.id.addressFormDistrict; setHint(R.string.address_district_hint) }
        val streetEt = EditText(context).apply { id = R.id.addressFormStreet; setHint(R.string.postal_address_street) }
        val houseStreetEt = EditText(context).apply { id = R.id.addressFormHouse; setHint(R.string.postal_address_house) }
        val estateEt = EditText(context).apply { id = R.id.addressFormEstate; setHint(R.string.postal_address_estate) }
        val phaseEt = EditText(context).apply { id = R.id.addressFormPhase; setHint(R.string.postal_address_phase) }
        val blockEt = EditText(context).apply { id = R.id.addressFormBlock; setHint(R.string.postal_address_building) }
        val floorEt = EditText(context).apply { id = R.id.addressFormFloor; setHint(R.string.postal_address_floor) }
        val roomEt = EditText(context).apply { id = R.id.addressFormFlat; setHint(R.string.postal_address_flat) }
        val districtNumberErrorTv = TextView(context)
        val streetNumberErrorTv = TextView(context)
        val houseStreetNumberErrorTv = TextView(context)
        val estateErrorTv = TextView(context)
        val phaseErrorTv = TextView(context)
        val blockErrorTv = TextView(context)
        val floorErrorTv = TextView(context)
        val roomErrorTv = TextView(context)
        init {
            rootView.addView(districtSpinner)
            listOf(districtEt, streetEt, houseStreetEt, estateEt, phaseEt, blockEt, floorEt, roomEt).forEach { rootView.addView(it) }
            // All eight inputs are added first and all eight error texts after them, each hidden.
            // In the column, the error texts therefore follow the room input as one group.
            listOf(districtNumberErrorTv, streetNumberErrorTv, houseStreetNumberErrorTv, estateErrorTv, phaseErrorTv,
                blockErrorTv, floorErrorTv, roomErrorTv).forEach { it.visibility = View.GONE; rootView.addView(it) }
        }
        /**
         * Of the eight error texts, only the block one is exposed under this name.
         */
        val errorView: TextView get() = blockErrorTv
        /** The spinner holds the regions (Hong Kong Island, Kowloon, New Territories). */
        val regionSpinner: PowerSpinnerView get() = districtSpinner
    }

    class BankDetails(val hintText: EftSection, val leadingIcon: LeadingIcon)

    class Footer(val confirmButton: Button)

    class RefundForm(val refundMethodSpinner: PowerSpinnerView, val bankAccountForm: EftSection, val footer: Footer)

    /**
     * Declaration order matters. root's initializer below reads these properties, so they must be
     * initialised above it, or addView would receive null and throw.
     */
    val navHeader = NavHeaderComponent(context)
    val headerBanner = HeaderBanner(context)
    val progressHeader = Section(column(context))
    val refundContent = RefundContent(context)
    val addressForm = AddressForm(context)
    val needHelpTv = ClpNeedHelpTextView(context, null)
    val nextBtn = Button(context).apply { setText(com.belvavex.clp_revamp.R.string.next) }
    val root: View = ScrollView(context).apply {
        val body = column(context)
        listOf(navHeader, headerBanner.rootView, progressHeader.rootView, refundContent.rootView, addressForm.rootView,
            needHelpTv, nextBtn).forEach { body.addView(it) }
        // Full width and content height let the ScrollView scroll a body taller than the screen.
        addView(body, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    val submitButton: Button get() = nextBtn
    val addressEditBinding: AddressForm get() = addressForm
    val chequeAddress: AddressForm get() = addressForm
    /**
     * addressEditBinding, chequeAddress and this AddressBlockHost member all return the one
     * AddressForm.
     */
    override val addressBlock: AddressForm get() = addressForm
    /**
     * Both build a fresh wrapper around the same views on each read, so two reads compare unequal
     * by reference while holding identical views.
     */
    val bankDetails: BankDetails get() = BankDetails(refundContent.eftSection, refundContent.leadingIcon)
    val refundForm: RefundForm get() = RefundForm(refundContent.refundMethodSpinner, refundContent.eftSection, Footer(nextBtn))
}
