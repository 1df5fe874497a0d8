/*
 * Handles the Next action of the move-out refund form. When the module allows the call, it copies
 * profile data into the request model and settles refundAddress and finalBillAddress, either from
 * the typed Hong Kong Island fields or from earlier or CAS data. It then marks the refund as done
 * on the shared userInfoService. Next it copies the fields of the chosen refund method and passes
 * the module to owner.onRefundNextClick.
 */
package app.alravo

import app.movein.callbacks.ScreenActionLambda2
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.replace
import com.belvavex.clp_revamp.modules.moveout.models.RefundNextClickModule

internal class RefundModuleHandler(private val owner: MoveOutRefundPresenter) : (RefundNextClickModule) -> Unit {
    override fun invoke(module: RefundNextClickModule) {
        // When canCall is false, nothing is written and onRefundNextClick is not called.
        if (module.canCall) {
            // A missing profile gives empty strings; engName and nameAsInId both take firstName.
            module.model.salutation = owner.userInfoService.profileData?.prefix ?: ""
            module.model.engName = owner.userInfoService.profileData?.firstName ?: ""
            module.model.email = owner.userInfoService.email()
           // The "+852" country code text is removed from the stored mobile.
           module.model.mobile = owner.userInfoService.phone().replace("+852", "")
            module.model.nameAsInId = owner.userInfoService.profileData?.firstName ?: ""
            module.model.refundType = module.refundMethod
            // The flag is stored on the shared service and also picks the address branch below.
            owner.userInfoService.hkIslandLLVisible = module.isHkIslandLLVisible

            if (module.isHkIslandLLVisible){
                // A null isChangeRegion counts as false. An unchanged region only upper-cases the
                // existing billRegion, which stays null if it was null.
                if (module.model.isChangeRegion ?: false) {
                    module.model.billRegion = ClpUtils.convertToAbbrevWithRegion(module.region)
                } else {
                    module.model.billRegion = module.model.billRegion?.uppercase()
                }
                module.model.billDistrict = module.chequeIslandBillDistrict.uppercase()
                module.model.billStreet = module.chequeIslandBillStreet.uppercase()
                module.model.billHouse = module.chequeIslandBillHouse.uppercase()
                module.model.billEstate = module.chequeIslandBillEstate.uppercase()
                module.model.billPhase = module.chequeIslandBillPhase.uppercase()
                module.model.billFloor = module.chequeIslandBillFloor.uppercase()
                module.model.billUnit = module.chequeIslandBillUnit.uppercase()
                module.model.billBlock = module.chequeIslandBillBlock.uppercase()
                // 按楼层 / 单位是否已填写回调 "floor" / "flat"
                val floor = if(module.chequeIslandBillFloor.isNotEmpty()) "floor" else ""
                val flat = if(module.chequeIslandBillUnit.isNotEmpty()) "flat" else ""
                ScreenActionLambda2(module, 5).invoke(floor, flat)
                // Parts are joined as flat, floor, block, house and street, phase, estate,
                // district, full region, and empty parts are skipped. For example, unit "A", floor
                // "12", house "1", street "MAIN ST" and district "X" give "FLAT A, 12/F, 1 MAIN
                // ST,X," followed by the full region name.
                val addrBuffer = StringBuffer()
                addrBuffer.append(if (module.model.billUnit != null && module.model.billUnit!!.isNotEmpty()) "FLAT ${module.model.billUnit}, " else "")
                addrBuffer.append(if (module.model.billFloor != null && module.model.billFloor!!.isNotEmpty()) "${module.model.billFloor}/F, " else "")
                if (module.model.billBlock != null && module.model.billBlock!!.isNotEmpty()) {
                    addrBuffer.append(module.model.billBlock).append(",")
                }
                // House and street share one segment, joined by a space, when both are set;
                // otherwise whichever one is set is used.
                if (module.model.billHouse != null && module.model.billHouse!!.isNotEmpty() && module.model.billStreet != null && module.model.billStreet!!.isNotEmpty()) {
                    addrBuffer.append(module.model.billHouse).append(" ").append(module.model.billStreet).append(",")
                } else if (module.model.billHouse != null && module.model.billHouse!!.isNotEmpty()) {
                    addrBuffer.append(module.model.billHouse).append(",")
                } else if (module.model.billStreet != null && module.model.billStreet!!.isNotEmpty()) {
                    addrBuffer.append(module.model.billStreet).append(",")
                }
                if (module.model.billPhase != null && module.model.billPhase!!.isNotEmpty()) {
                    addrBuffer.append(module.model.billPhase).append(",")
                }
                if (module.model.billEstate != null && module.model.billEstate!!.isNotEmpty()) {
                    addrBuffer.append(module.model.billEstate).append(",")
                }
                // District and region are always appended, even when the district is empty.
                addrBuffer.append(module.model.billDistrict).append(",")
                    .append(ClpUtils.convertToWithRegionFull(module.region))
                module.model.refundAddress = addrBuffer.toString()
                module.model.finalBillAddress = module.model.refundAddress

            }else{
                // 尝试使用已有的 refundAddress
                if (!module.model.refundAddress.isNullOrEmpty() && module.model.isFromSummary != true) {

                    module.model.finalBillAddress = module.model.refundAddress

                } else if (owner.userInfoService.addressMode == "edit") {
                    module.model.finalBillAddress = module.model.refundAddress
                } else {
                    val currentCasItem = owner.userInfoService.casItem
                    if (currentCasItem != null && !currentCasItem.postEngAddress.isNullOrEmpty()) {
                        module.model.refundAddress = currentCasItem.postEngAddress

                        // Both branches leave finalBillAddress equal to the CAS postEngAddress
                        // just stored.
                        if (module.model.refundType == owner.labels[1] && module.model.isFromSummary == true) {
                            module.model.finalBillAddress = module.model.refundAddress
                        } else {
                            module.model.finalBillAddress = currentCasItem.postEngAddress
                        }
                    } else {
                        // 降级：使用原始移出地址
                        module.model.refundAddress = module.model.moveOutAddress
                    }
                }
            }

            // The state is set before dispatch, so it is already "done" when onRefundNextClick
            // runs.
            owner.userInfoService.refundState = "done"
            if (module.refundMethod == owner.labels[1]) {//cheque
                owner.onRefundNextClick(module)
            } else if (module.refundMethod == owner.labels[2]) {//rtd
                module.model.transferDepositToAddress = module.selectAddressStr
                module.model.targetCA = module.transferDepositSelectAddressId
                owner.onRefundNextClick(module)
            } else {
                module.model.nameOfBankAccName = module.nameOfBankAccName
                module.model.bankCode = module.bankCode
                module.model.bankCodeAndName = module.bankCodeAndName
                module.model.bankAccNumber = module.bankAccNumber
                module.model.nrtDocUrl = module.nrtDocUrl
                owner.onRefundNextClick(module)
            }
        }
    }
}
