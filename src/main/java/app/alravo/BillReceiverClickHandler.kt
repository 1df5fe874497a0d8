/*
 * Handles a bill-receiver click by copying profile and typed address data into the move-in model,
 * saving it, and choosing the next screen. When the housing type matches the localized string
 * 2131758607 and the island layout is visible, it upper-cases the typed address parts and joins
 * them into finalBillAddress. It also marks billAddressStatus as "done". Routing then goes to the
 * refund flow for "BillTypeReceiving" or for other housing types. Otherwise routeAlraVo decides
 * first, and the move-out summary is shown only when it returns false.
 */
package app.alravo

import app.movein.callbacks.ScreenActionLambda2
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.replace
import com.belvavex.clp_revamp.modules.moveout.models.BillReceiverClickModule
import java.util.Locale

class BillReceiverClickHandler(private val owner: RefundRouteHandler) : (BillReceiverClickModule) -> Unit {


    override fun invoke(input: BillReceiverClickModule) {

        // A null or false canCall makes the whole click do nothing.
        if (input.canCall == true) {
            // The flag is only ever raised here, never cleared, so once true it stays true.
            if (!owner.userInfoService.hkIslandVisible) {
                owner.userInfoService.hkIslandVisible = input.isHkIslandLLVisible
            }

            val billSalutation = owner.userInfoService.profile?.prefix ?: ""
            input.model.salutation = billSalutation
            val engName = owner.userInfoService.profile?.firstName ?: ""
            input.model.engName = engName
            input.model.email = owner.userInfoService.getEmail()
            // Removes the "+852" text so only the local part of the number is stored.
            input.model.mobile = owner.userInfoService.getMobile().replace("+852", "")
            input.model.nameAsInId = owner.userInfoService.profile?.firstName ?: ""

            // Saved with the housing type; for "BillTypeReceiving" it is overwritten after the
            // save.
            input.model.billDelivery = input.housingType

            if (input.housingType == LanguageStrings.getString(2131758607)) {
                val isHkIsland = input.isHkIslandLLVisible
                if (isHkIsland == true) {

                    // Locale.ROOT keeps upper-casing independent of the device language.
                    val loc = Locale.ROOT
                    input.model.apply {
                        miFloor = input.islandBillFloor.toUpperCase(loc)
                        miUnit = input.islandBillUnit.toUpperCase(loc)
                    }

                    // Without isChangeRegion, billRegion keeps its earlier value, though the
                    // address text below still uses input.region.
                    if (input.model.isChangeRegion == true) {
                        input.model.billRegion = ClpUtils.convertToAbbrevWithRegion(input.region)
                    }
                    input.model.billDistrict = input.islandBillDistrict.toUpperCase(loc)
                    input.model.billStreet = input.islandBillStreet.toUpperCase(loc)
                    input.model.billHouse = input.islandBillHouse.toUpperCase(loc)
                    input.model.billEstate = input.islandBillEstate.toUpperCase(loc)
                    input.model.billPhase = input.islandBillPhase.toUpperCase(loc)
                    input.model.billFloor = input.islandBillFloor.toUpperCase(loc)
                    input.model.billUnit = input.islandBillUnit.toUpperCase(loc)
                    input.model.billBlock = input.islandBillBlock.toUpperCase(loc)

                    val floor = if (input.islandBillFloor.isNotEmpty()) "floor" else ""
                    val unit = if (input.islandBillUnit.isNotEmpty()) "flat" else ""
                    // A label is passed only for a field that is filled in, and an empty string
                    // for one that is blank.
                    ScreenActionLambda2(input, 4).invoke(floor, unit)

                    // floorAdd takes the unit text and unitAdd the floor text. With unit "a" and
                    // floor "12", the prefix is "FLAT A, 12/F, ".
                    val floorAdd = input.model.billUnit
                        ?.takeIf { it.length > 0 }
                        ?.let { "FLAT ${it}, " }
                        ?: ""

                    val unitAdd = input.model.billFloor
                        ?.takeIf { it.length > 0 }
                        ?.let { "$it/F, " }
                        ?: ""

                    // Empty parts are skipped, in the order block, house and street, phase,
                    // estate. District and full region are always appended. With block "B", house
                    // "3", street "X RD", district "CENTRAL", the result is "B,3 X RD,CENTRAL,"
                    // followed by the region.
                    val tempAdd = StringBuffer()
                    if (!input.model.billBlock.isNullOrEmpty()) {
                        tempAdd.append(input.model.billBlock)
                        tempAdd.append(",")
                    }
                    if (!input.model.billHouse.isNullOrEmpty() && !input.model.billStreet.isNullOrEmpty()) {
                        tempAdd.append(input.model.billHouse)
                        tempAdd.append(" ")
                        tempAdd.append(input.model.billStreet)
                        tempAdd.append(",")
                    } else if (!input.model.billHouse.isNullOrEmpty()) {
                        tempAdd.append(input.model.billHouse)
                        tempAdd.append(",")
                    } else if (!input.model.billStreet.isNullOrEmpty()) {
                        tempAdd.append(input.model.billStreet)
                        tempAdd.append(",")
                    }

                    if (!input.model.billPhase.isNullOrEmpty()) {
                        tempAdd.append(input.model.billPhase)
                        tempAdd.append(",")
                    }
                    if (!input.model.billEstate.isNullOrEmpty()) {
                        tempAdd.append(input.model.billEstate)
                        tempAdd.append(",")
                    }
                    tempAdd.append(input.model.billDistrict).append(",")
                        .append(ClpUtils.convertToWithRegionFull(input.region))

                    input.model.finalBillAddress = floorAdd + unitAdd + tempAdd.toString()

                    owner.userInfoService.billAddressStatus = "done"
                } else {
                    // An address that is already "done" is kept; only a fresh "init" state falls
                    // back to the refund address.
                    if (owner.userInfoService.billAddressStatus == "init") {
                        input.model.finalBillAddress = input.model.refundAddress
                    }
                }
            }

            input.model.billEmail = input.emailText

            // The save happens before the receiving-bill delivery text is set below.
            owner.userInfoService.saveMoveInRequest(input.model)
            if (input.billType == "BillTypeReceiving") {
                input.model.billDelivery =
                    LanguageStrings.getString(R.string.Move_in_confirmation_summary_receiving_bill_delivery_refund)
                owner.routeRefund(input.model, input.isEditBillEmailVisible)
            } else {
                if (input.housingType == LanguageStrings.getString(2131758607)) {
                    // The summary screen is chosen only when routeAlraVo returns false.
                    if (!owner.routeAlraVo(input.model)) {
                        // A null refundType becomes "" and falls to the EFT branch unless
                        // refundTypes holds "" at index 1 or 2.
                        val selectedRefundType = input.model.refundType ?: ""
                        val refundTypes = owner.refundTypes
                        when (selectedRefundType) {
                            refundTypes[1] -> {
                                //cheque
                                owner.showMoveOutSummary("MoveOutChequesPost")
                            }
                            refundTypes[2] -> {
                                //TD
                                owner.showMoveOutSummary("MoveOutTDPost")
                            }
                            else -> {
                                //EFT
                                owner.showMoveOutSummary("MoveOutEFTPost")
                            }
                        }
                    }
                } else {
                    owner.routeRefund(input.model, input.isEditBillEmailVisible)
                }
            }
        }
    }
}
