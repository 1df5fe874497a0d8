/*
 * Builds the BillReceiverClickModule when the delivery method is submitted on the bill receive
 * screen. It tracks the submit click, then validates either the address form or the billing email,
 * depending on the chosen delivery method, and shows error labels as it goes. onValidationPassed
 * runs only when that check succeeds. The screen's edit states are always copied to
 * userInfoServiceV2, and a module is always returned, with canCall carrying the result of the
 * check.
 */
package app.moveout.refund

import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.event.ButtonEvent
import analytics.event.PageEventFactory
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewBinding.AddressForm as AddressBlockBinding
import com.belvavex.clp_revamp.modules.moveout.screens.BillReceiveNewBinding.HeaderCard as LayoutVariantBinding
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.utils.isValidEmailFormat
import com.belvavex.clp_revamp.modules.moveout.models.BillReceiverClickModule
import com.belvavex.clp_revamp.modules.moveout.screens.AddressFormSuperScreen
import com.belvavex.clp_revamp.modules.moveout.screens.BillReceiveNewScreen
import analytics.event.Tracking

class BillReceiverModelBuilder(private val screen: BillReceiveNewScreen) :
    Function1<Any?, BillReceiverClickModule> {
    override fun invoke(it: Any?): BillReceiverClickModule {
        val pageEvent = PageEventFactory.createBillEvent(
            this.screen.billType,
            this.screen.billDelivery
        )
        val map =
            hashMapOf<String, String>("final_bill_delivery_method" to this.screen.billDelivery)
        Tracking.track(
            ButtonEvent(
                "final_bill_delivery_method_submit",
                "CQQwX2",
                "Next",
                pageEvent.pageId,
                pageEvent.pageName,
                pageEvent.pageCategory,
                extras = map
            )
        )
        // z first records whether the selected delivery method equals the localized string for
        // that resource id; it is then reused to hold the validation result.
        var z = this.screen.billDelivery == LanguageStrings.getString(2131758607)
        if (z) {
            // the address form is only validated while it is shown
            val backScreen: BillReceiveNewScreen? =
                if ((this.screen.viewBinding().addressBlock as AddressBlockBinding).rootView.visibility == 0) this.screen else null
            // Error labels are set from the validity flags that the AddressFieldWatcher instances
            // keep, with 8 hiding a label and 0 showing it.
            if (backScreen != null) {
                val addressBlock = backScreen.viewBinding().addressBlock as AddressBlockBinding
                addressBlock.districtNumberErrorTv.visibility =
                    if (backScreen.districtValid) 8 else 0
                addressBlock.streetNumberErrorTv.visibility = if (backScreen.streetValid) 8 else 0
                addressBlock.houseStreetNumberErrorTv.visibility =
                    if (backScreen.houseStreetValid) 8 else 0
                addressBlock.phaseErrorTv.visibility = if (backScreen.phaseValid) 8 else 0
                addressBlock.blockErrorTv.visibility = if (backScreen.blockValid) 8 else 0
                addressBlock.estateErrorTv.visibility = if (backScreen.estateValid) 8 else 0
                addressBlock.floorErrorTv.visibility = if (backScreen.floorValid) 8 else 0
                addressBlock.roomErrorTv.visibility = if (backScreen.roomValid) 8 else 0
                // All eight flags and a non-empty emailText are required. Example: every flag is
                // true but emailText is empty, so z is false, onValidationPassed is skipped and
                // canCall is false.
                z = backScreen.emailText.isNotEmpty() && backScreen.districtValid && backScreen.streetValid && backScreen.houseStreetValid && backScreen.estateValid && backScreen.roomValid && backScreen.floorValid && backScreen.blockValid && backScreen.phaseValid
            } else {
                // A hidden address form passes without any checks.
                z = true
            }
        } else {
            val emailInput = (this.screen.viewBinding().layoutVariant as LayoutVariantBinding).valueView as EditText
            val email = emailInput.text.toString().trim()
            // A disabled email input always passes; the format is checked only after
            // BillEditClickListener has enabled the input. Example: the enabled input " abc " is
            // trimmed to "abc", and if isValidEmailFormat rejects it, tvEmailErrorTip is shown and
            // z is false.
            val emailInputValid = !(emailInput.isEnabled && !isValidEmailFormat(email))
            val errorTextView = (this.screen.viewBinding().layoutVariant as LayoutVariantBinding).tvEmailErrorTip as TextView
            errorTextView.visibility = if (emailInputValid) 8 else 0
            z = emailInputValid
        }
        if (z) {
            this.screen.onValidationPassed()
        }
        // These copies happen whether or not validation passed.
        val userInfoServiceV2 = this.screen.userInfoServiceV2
        userInfoServiceV2.mailingAddressState = this.screen.mailingAddressState
        userInfoServiceV2.userFlowState = this.screen.userFlowState
        // isEditBillEmailVisible is true only for BillTypeNoReceiving, and
        // isEditMailingAddressVisible is true only while the mailing address card has visibility
        // 0; region takes emailText, while the emailText argument takes billEmail.
        val contactInfo = BillReceiverClickModule(
            this.screen.moveInRequest,
            housingType = this.screen.billDelivery,
            billType = this.screen.billType,
            isEditBillEmailVisible = if (this.screen.billType == "BillTypeNoReceiving") true else false,
            emailText = this.screen.billEmail,
            islandBillDistrict = this.screen.district,
            islandBillStreet = this.screen.street,
            islandBillEstate = this.screen.estate,
            islandBillFloor = this.screen.floor,
            islandBillUnit = this.screen.room,
            islandBillBlock = this.screen.block,
            islandBillHouse = this.screen.houseStreet,
            islandBillPhase = this.screen.phase,
            isHkIslandLLVisible = if (this.screen.mailingAddressState == "edit") true else false,
            region = this.screen.emailText,
            canCall = z,
            isEditMailingAddressVisible = if (((this.screen.viewBinding().layoutVariant as LayoutVariantBinding).mailingAddressCn as ConstraintLayout).visibility == 0) true else false
        )
        return contactInfo
    }
}
