/*
 * Runs when the refund form's next action fires. It logs flow-specific analytics and copies the
 * pending selections into saved state. It then validates the fields of the chosen refund method,
 * shows or hides their error views, and advances the screen when the form is valid and was not
 * reached from the summary. Finally it packs the screen's refund values into a
 * RefundNextClickModule, reports a refund_submit button event when a tracking page exists, and
 * returns the module. All state is read from and written to the screen and its userInfoServiceV2,
 * so the screen's fields must hold the current input before invoke runs.
 */
package app.moveout.refund

import android.view.View
import analytics.Analytics
import analytics.event.ButtonEvent
import app.alravo.MoveOutRefundPresenter
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.moveout.models.RefundNextClickModule
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen
import analytics.event.Tracking

/**
 * Validates the refund form on "next", stores the selections and builds the [RefundNextClickModule].
 */
class RefundNextClickHandler(
    val screen: RefundNewScreen,
    val tracking: MoveOutRefundPresenter.RefundInput?,
) : Function1<Any?, RefundNextClickModule> {
    /**
     * The argument is ignored, and the module is returned whether or not validation passed, so
     * callers must check canCall.
     */
    override fun invoke(unit: Any?): RefundNextClickModule {
        // These two flow events fire only when a RefundInput was supplied. A null moveFlowType
        // matches neither literal, so nothing is logged for it.
        if ((screen.userInfoServiceV2.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_HOME_MOVE" && tracking != null) {
            Analytics.logEvent("FJGO0A")
        }

        if (screen.userInfoServiceV2.moveInRequest.moveFlowType == "MOVE_FLOW_MOVE_OUT" && tracking != null) {
            Analytics.logEvent("BAD3Y3")
        }

        // toMutableList builds new lists, so later edits to the pending lists leave the saved
        // copies unchanged. The copy happens before validation, so selections are saved even when
        // the form is invalid.
        screen.userInfoServiceV2.savedSelections = screen.userInfoServiceV2.pendingSelections.toMutableList()
        screen.userInfoServiceV2.savedOptions = screen.userInfoServiceV2.pendingOptions.toMutableList()
        screen.userInfoServiceV2.savedEntries = screen.userInfoServiceV2.pendingEntries.toMutableList()
        screen.userInfoServiceV2.savedCategories = screen.userInfoServiceV2.pendingCategories.toMutableList()
        screen.userInfoServiceV2.checkSource = screen.checkSource
        screen.userInfoServiceV2.mailingSource = screen.mailingSource
        screen.userInfoServiceV2.refundState = "init"
        // true when the chosen refund method's fields are valid
        var error = true

        // Only the bank transfer (EFT) and cheque methods are checked. Any other method leaves error
        // true and can advance.
        if (screen.refundMethod == LanguageStrings.getString(2131758601)) {
            // Valid bank details need a holder name of at least two characters ("Al" passes, "A"
            // fails), an account number accepted by isValidAccountNumber, and a non-empty bank
            // name.
            error = screen.accountHolderName.length >= 2
                    && RefundNewScreen.isValidAccountNumber(screen.accountNumber)
                    && screen.bankName.isNotEmpty()

            // Only the holder name and account number get error styling here. A valid field gets
            // the normal border with its error text hidden; an invalid one gets the error border
            // with the text shown.
            screen.binding.bankDetails.hintText.let { binding ->
                binding.input.setBackgroundResource(
                    if (screen.accountHolderName.length >= 2) R.drawable.input_main_border
                    else R.drawable.input_main_border_error
                )
                binding.nameOfBankEtErrorTv.visibility =
                    if (screen.accountHolderName.length >= 2) View.GONE else View.VISIBLE
                binding.field.setBackgroundResource(
                    if (RefundNewScreen.isValidAccountNumber(screen.accountNumber)) R.drawable.input_main_border
                    else R.drawable.input_main_border_error
                )
                binding.bankAccountNumberErrTv.visibility =
                    if (RefundNewScreen.isValidAccountNumber(screen.accountNumber)) View.GONE else View.VISIBLE
            }
        } else if (screen.refundMethod == LanguageStrings.getString(2131758603)) {

            // The address is checked only while its root view is visible. When it is hidden, error
            // keeps its initial true and the cheque method advances without address checks.
            screen.binding.chequeAddress.let { address ->
                if (address.rootView.visibility == View.VISIBLE) {
                    // Each of the eight address flags drives its own error label, which is visible
                    // exactly when that flag is false.
                    address.districtNumberErrorTv.visibility = if (!screen.isDistrictValid) View.VISIBLE else View.GONE
                    address.streetNumberErrorTv.visibility = if (!screen.isStreetValid) View.VISIBLE else View.GONE
                    address.houseStreetNumberErrorTv.visibility = if (!screen.isHouseStreetValid) View.VISIBLE else View.GONE
                    address.estateErrorTv.visibility = if (!screen.isEstateValid) View.VISIBLE else View.GONE
                    address.phaseErrorTv.visibility = if (!screen.isPhaseValid) View.VISIBLE else View.GONE
                    address.blockErrorTv.visibility = if (!screen.isBlockValid) View.VISIBLE else View.GONE
                    address.floorErrorTv.visibility = if (!screen.isFloorValid) View.VISIBLE else View.GONE
                    address.roomErrorTv.visibility = if (!screen.isRoomValid) View.VISIBLE else View.GONE

                    // All eight flags must be true, so a single invalid field, such as the floor,
                    // blocks advancing.
                    error = screen.isDistrictValid && screen.isStreetValid && screen.isHouseStreetValid &&
                            screen.isEstateValid && screen.isRoomValid && screen.isFloorValid &&
                            screen.isBlockValid && screen.isPhaseValid

                    // One event is logged for each invalid field, with that error label's current
                    // text as inputValue. Home-move and move-out use separate event names, and any
                    // other flow type logs nothing.
                    if ((screen.userInfoServiceV2.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_HOME_MOVE") {
                        if (!screen.isDistrictValid) Analytics.logEvent("JPYHVG", inputValue = address.districtNumberErrorTv.text.toString())
                        if (!screen.isStreetValid) Analytics.logEvent("X9IA84", inputValue = address.streetNumberErrorTv.text.toString())
                        if (!screen.isHouseStreetValid) Analytics.logEvent("GEUJQU", inputValue = address.houseStreetNumberErrorTv.text.toString())
                        if (!screen.isEstateValid) Analytics.logEvent("S0BCRS", inputValue = address.estateErrorTv.text.toString())
                        if (!screen.isPhaseValid) Analytics.logEvent("YF2MXJ", inputValue = address.phaseErrorTv.text.toString())
                        if (!screen.isBlockValid) Analytics.logEvent("O17ZLI", inputValue = address.blockErrorTv.text.toString())
                        if (!screen.isFloorValid) Analytics.logEvent("IHLA6B", inputValue = address.floorErrorTv.text.toString())
                        if (!screen.isRoomValid) Analytics.logEvent("WE4FIK", inputValue = address.roomErrorTv.text.toString())
                    } else if ((screen.userInfoServiceV2.moveInRequest.moveFlowType ?: "") == "MOVE_FLOW_MOVE_OUT") {
                        if (!screen.isDistrictValid) Analytics.logEvent("1UGMNL", inputValue = address.districtNumberErrorTv.text.toString())
                        if (!screen.isStreetValid) Analytics.logEvent("P5AF09", inputValue = address.streetNumberErrorTv.text.toString())
                        if (!screen.isHouseStreetValid) Analytics.logEvent("8JMOIZ", inputValue = address.houseStreetNumberErrorTv.text.toString())
                        if (!screen.isEstateValid) Analytics.logEvent("A5UHJX", inputValue = address.estateErrorTv.text.toString())
                        if (!screen.isPhaseValid) Analytics.logEvent("HKTRFO", inputValue = address.phaseErrorTv.text.toString())
                        if (!screen.isBlockValid) Analytics.logEvent("66PV4N", inputValue = address.blockErrorTv.text.toString())
                        if (!screen.isFloorValid) Analytics.logEvent("1M3FXF", inputValue = address.floorErrorTv.text.toString())
                        if (!screen.isRoomValid) Analytics.logEvent("NJWK0P", inputValue = address.roomErrorTv.text.toString())
                    }
                }
            }
        }

        // Only an explicit false isFromSummary advances. Bill delivery is reset to its initial
        // state and billDelivery is emptied before goToNextStep.
        if (error && screen.requestModel.isFromSummary == false) {
            screen.userInfoServiceV2.refundCompleted = true
            screen.userInfoServiceV2.billDeliveryState = "init"
            screen.requestModel.billDelivery = ""
            screen.goToNextStep()
        }

        // isHkIslandLLVisible is true only when checkSource equals "edit". nrtDocUrl joins
        // savedCategories with commas, so ["a", "b"] gives "a,b" and an empty list gives an empty
        // string.
        val nextClick = RefundNextClickModule(
            model = screen.requestModel,
            refundMethod = screen.refundMethod,
            isHkIslandLLVisible = screen.checkSource == "edit",
            chequeIslandBillDistrict = screen.chequeDistrict,
            chequeIslandBillStreet = screen.chequeStreet,
            chequeIslandBillHouse = screen.chequeHouseStreet,
            chequeIslandBillEstate = screen.chequeEstate,
            chequeIslandBillPhase = screen.chequePhase,
            chequeIslandBillBlock = screen.chequeBlock,
            chequeIslandBillFloor = screen.chequeFloor,
            chequeIslandBillUnit = screen.chequeUnit,
            selectAddressStr = screen.selectedAddressEng,
            transferDepositSelectAddressId = screen.selectedAddressId,
            nameOfBankAccName = screen.accountHolderName,
            bankCode = screen.bankCode,
            bankCodeAndName = screen.bankName,
            bankAccNumber = screen.accountNumber,
            region = screen.selectedRegion,
            nrtDocUrl = screen.userInfoServiceV2.savedCategories.joinToString(","),
            canCall = error,
        )

        // The button event is sent on every call that has a trackingPage, whether or not
        // validation passed.
        screen.trackingPage?.let {
            val data = hashMapOf<String, String>()
            data["refund_submit"] = nextClick.refundMethod
            // Address parts are added only for the cheque method. Any other method reports just
            // refund_submit.
            if (nextClick.refundMethod == LanguageStrings.getString(2131758603)) {
                data.putAll(
                    hashMapOf(
                        "street" to nextClick.chequeIslandBillStreet,
                        "house_street_number" to nextClick.chequeIslandBillHouse,
                        "estate_village" to nextClick.chequeIslandBillEstate,
                        "phase" to nextClick.chequeIslandBillPhase,
                        "block" to nextClick.chequeIslandBillBlock,
                        "floor_or_level" to nextClick.chequeIslandBillFloor,
                        "room_flat_unit_suite" to nextClick.chequeIslandBillUnit,
                    )
                )
            }
            // Page id, name and category come from trackingPage, and the collected map goes out as
            // extras.
            Tracking.track(
                ButtonEvent(
                    name = "refund_submit",
                    eventId = "zrTGbf",
                    pageId = it.pageId,
                    pageName = it.pageName,
                    pageCategory = it.pageCategory,
                    extras = data,
                )
            )
        }
        return nextClick
    }
}
