/*
 * Turns a move-out summary click into a server submission. invoke builds the bill address, refund
 * and bill delivery values from the click module's model and from presenter.userInfoService. It
 * then takes one of two paths. The home-move flow posts an AlraVoSubmitReq built mostly from the
 * stored move-in and auto-pay requests, then returns. Every other flow first fires any pending ID
 * verification and then posts a MoveOutSubmitReq. Each post runs as an Rx chain that shows the
 * presenter's activity indicator while in flight and is disposed through the module's dispose bag.
 */
package app.alravo

import app.rx.applySchedulers
import io.reactivex.rxkotlin.addTo as disposeBy
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.common.utils.RSACryptUtils
import com.belvavex.clp_revamp.modules.common.utils.replace
import com.belvavex.clp_revamp.modules.moveout.models.InBillReq
import com.belvavex.clp_revamp.modules.moveout.models.MoveOutSummaryClickModule
import com.belvavex.clp_revamp.modules.services.api.Bodys.AutoPayReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.AlraVoSubmitReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.MoveOutSubmitReq
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import java.util.Locale

/**
 * Implements Function1 so an instance can be passed wherever a handler taking a
 * MoveOutSummaryClickModule is expected. Its only state is the presenter, which supplies services,
 * refund types, network calls and result callbacks.
 */
class MoveOutSubmitAction(private val presenter: MoveInSummaryViewModel) : Function1<MoveOutSummaryClickModule, Unit> {

    override fun invoke(module: MoveOutSummaryClickModule) {

        // The deactivation date is taken as epoch milliseconds. A null date falls back to 0, so
        // the request carries the date of the epoch instant rather than failing.
        val mDate = DateUtils.dateToString(Date(module.model.deactivationDate?.toLong() ?: 0), "yyyyMMdd")

        //Refund info
        val refundType = module.model.refundType ?: ""
        val nameOfBankAccName = module.model.nameOfBankAccName ?: ""
        // These are vars because the refund branch below clears them for every refund type except
        // the first.
        var bankAccNumber = module.model.bankAccNumber ?: ""
        var bankCode = module.model.bankCode ?: ""
        var nrtDocUrl = module.model.nrtDocUrl ?: ""
        // Both are filled only by the refund-type branch below.
        var refundMethod = ""
        var refundBy = ""

        //Billing info
        var editBillAddress = "N"
        // mailBill and mBillEmail are decided later by the bill delivery check.
        var mailBill = "N"
        var mBillEmail = ""
        // The model's bill address fields are used as they stand only while the bill address is in
        // edit mode. Otherwise the block below replaces them with the registered address.
        var iBuilding = module.model.billDistrict ?: ""
        var iStreet = module.model.billStreet ?: ""
        var iHouseNumber = module.model.billHouse ?: ""
        var iEstate = module.model.billEstate ?: ""
        var iPhase = module.model.billPhase ?: ""
        var iSubdivision = module.model.billRegion ?: ""
        var iBlockName = module.model.billBlock ?: ""
        var iFloor = module.model.billFloor ?: ""
        // As with the fields above, a null title becomes an empty string here.
        var iFloorTitle = module.model.billFloorTitle?.toString() ?: ""
        var iUnitTitle = module.model.billUnitTitle?.toString() ?: ""
        var iRoom = module.model.billUnit ?: ""


        // When the bill address isn't being edited, the account's registered address is used
        if (presenter.userInfoService.editMode != "edit" && presenter.userInfoService.billEditMode != "edit") {
            // Chooses the postal address when a non-empty English postal address exists, and the
            // supply address otherwise. A null casItem gives false, so the supply fields are read.
            val isPn = presenter.userInfoService.casItem?.postEngAddress?.isNotEmpty() ?: false
            // The region name is upper-cased, mapped to a short code, then upper-cased again:
            // "Kowloon" becomes "KOWLOON", then "kl", then "KL". A null region turns into the text
            // "null", which matches no case and yields "".
            iSubdivision = when ((if (isPn) presenter.userInfoService.casItem?.addressObject?.postEngRegion else presenter.userInfoService.casItem?.addressObject?.supplyEngRegion).toString().uppercase(Locale.ROOT)) {
                "KOWLOON" -> "kl"
                "HONG KONG" -> "hk"
                "NEW TERRITORIES" -> "nt"
                else -> ""
            }.uppercase(Locale.ROOT)
            // This and each following field use the same isPn choice, so all address parts come
            // from a single address, either postal or supply.
            iBuilding = if(isPn) {
                // A null field gives an empty string.
                presenter.userInfoService.casItem?.addressObject?.postEngDistrict?.toString() ?: ""
            } else presenter.userInfoService.casItem?.addressObject?.supplyEngDistrict?.toString() ?: ""
            iStreet = if(isPn) {
                presenter.userInfoService.casItem?.addressObject?.postEngStreet?.toString() ?: ""
            } else presenter.userInfoService.casItem?.addressObject?.supplyEngStreet?.toString() ?: ""
            iHouseNumber = if(isPn) {
                presenter.userInfoService.casItem?.addressObject?.postEngHouseNum1?.toString() ?: ""
            } else presenter.userInfoService.casItem?.addressObject?.supplyEngHouseNumber1?.toString() ?: ""
            iFloor = if(isPn) {
                presenter.userInfoService.casItem?.addressObject?.postEFloor?.toString() ?: ""
            } else presenter.userInfoService.casItem?.addressObject?.supplyEFloor?.toString() ?: ""
            iRoom = if(isPn) {
                presenter.userInfoService.casItem?.addressObject?.postERoomNumber?.toString() ?: ""
            } else presenter.userInfoService.casItem?.addressObject?.supplyERoomNumber?.toString() ?: ""

            // A title is set only when the floor text is non-empty. A floor that came from null
            // is empty, so it gets no title.
            iFloorTitle = if(iFloor.isNotEmpty()) "floor" else ""
            iUnitTitle = if(iRoom.isNotEmpty()) "flat" else ""

            // These are cleared so that values from the model's bill fields don't mix with parts
            // taken from the registered address.
            iEstate = ""
            iPhase = ""
            iBlockName = ""
        }

        // The snapshot is taken before the refund and delivery logic runs. Both submit paths later
        // read the address from this object, not from the local variables.
        val inBillInfo = InBillReq(
                iSubdivision,
                iBuilding,
                iStreet,
                iHouseNumber,
                iEstate,
                iPhase,
                iBlockName,
                iFloor,
                iFloorTitle,
                iRoom,
                iUnitTitle
        )

        // Maps the refund type to a method name and a one-letter code. Only the first type keeps
        // the bank account, bank code and document URL; the other cases blank them. An unmatched
        // type, including an empty one, gives refundBy "T" with an empty method.
        when (refundType) {
            // The branches index refundTypes 0 through 2, so the list needs at least three entries
            // unless an earlier entry matches first.
            presenter.refundTypes[0] -> {
                refundMethod = "EFT"
                refundBy = "E"
            }

            presenter.refundTypes[1] -> {
                refundMethod = "Cheque"
                refundBy = "C"
                bankAccNumber = ""
                nrtDocUrl = ""
                bankCode = ""
            }

            presenter.refundTypes[2] -> {
                refundMethod = "RBTTMC"
                refundBy = "M"
                bankAccNumber = ""
                nrtDocUrl = ""
                bankCode = ""
            }

            else -> {
                refundMethod = ""
                refundBy = "T"
                bankAccNumber = ""
                nrtDocUrl = ""
                bankCode = ""
            }
        }

        //Billing info setup
        if (presenter.userInfoService.editMode == "edit" || presenter.userInfoService.billEditMode == "edit") {
            // Either edit flag sets this to "Y", but the delivery check below may reset it.
            editBillAddress = "Y"
        }


        (module.model.billDelivery ?: "").takeIf { it == LanguageStrings.get(2131758607) }?.run {
            mailBill = "N"
        } ?: let {

            mailBill = "Y"
            if (presenter.userInfoService.editMode != "edit") {
                editBillAddress = "N"
            }
            // This is the only place the bill email is set, so it stays empty unless this branch
            // runs.
            mBillEmail = module.mBillEmail


        }

        // The home-move flow sends AlraVoSubmitReq built from moveInRequest and returns early.
        // It skips ID verification and the move-out request below.
        val isAlraVo: Boolean = module.model.moveFlowType == "MOVE_FLOW_HOME_MOVE"

        if (isAlraVo) {
            // Most of the home-move request comes from these stored requests and not from
            // module.model. Only editBillAddress, mailBill, refundBy and inBillInfo carry over
            // from the work above.
            val m = presenter.userInfoService.moveInRequest
            val u = presenter.userInfoService.autoPayRequest

            // Same epoch fallback as the move-out date, also formatted yyyyMMdd.
            val miDate = DateUtils.dateToString(Date(m.deactivationDate?.toLong() ?: 0), "yyyyMMdd"
            )
            // The move-in date uses the dd-MM-yyyy format and is left empty when missing.
            val mifirstDate = if (m.miDate.isNullOrEmpty()) "" else {
                m.miDate?.let { DateUtils.dateToString(Date(it.toLong()), "dd-MM-yyyy") }
            }
            // The ID type falls back in order: the move-in request, then the profile, then "HKID".
            val idType = if (m.idType.isNullOrEmpty()) presenter.userInfoService.profileData?.idType
                    ?: "HKID" else m.idType
            // appId is "App" only when a record ID exists.
            val appID = if (m.recordId.isNullOrEmpty()) "" else "App"

            // When strErg2 is present, the street is sent as "strErg2, miStreet" and floor and
            // unit are sent empty. For example, "Block A" and "1 Main St" give "Block A, 1 Main
            // St".
            val consolidatedAddress = if (!m.strErg2.isNullOrEmpty()) {
                "${m.strErg2}, ${m.miStreet}"
            } else "${m.miStreet ?: ""}"

            val miFloor = if (m.strErg2.isNullOrEmpty()) m.miFloor ?: "" else ""
            val miUnit = if (m.strErg2.isNullOrEmpty()) m.miUnit ?: "" else ""
            val ca = m.ca ?: ""
            // Auto-pay is flagged "Y" whenever the auto-pay request holds a bank account number.
            val hasAutoPay = if (u.bankAcctNumber.isNullOrEmpty()) "N" else "Y"

            // The first argument is positional; the rest copy the stored auto-pay request field by
            // field.
            val autoPayReq = AutoPayReq(
                    m.moveinReferenceId,
                    ca = m.ca,
                    fullName = u.contactName,
                    mobile = u.contactMobile,
                    bankCode = u.bankCode,
                    bankBranchNumber = u.branchNumber,
                    bankAccountNumber = u.bankAcctNumber,
                    idNumber1 = u.hkid,
                    idType1 = u.idType,
                    accountHolderName1 = u.engNameOfStatement,
                    accountHolderName2 = u.holderEnglishNameOfStatement,
                    idType2 = u.idTypeHolder,
                    idNumber2 = u.hkidHolder,
                    accountHolder = u.accountHolder,
                    accountNumber = u.accountNumber
            )

            // The refund bank fields are filled only when refundBy is "E". engName is encrypted
            // with RSACryptUtils. The mobile number loses "+852" and then any "+", so
            // "+85291234567" becomes "91234567". Flags stored as "Y" text become booleans by exact
            // match. onlineBill is true unless the value is exactly "N", so a null gives true.
            // accType defaults to "individual".
            val alraVoReq = AlraVoSubmitReq(
                    m.recordId,
                    ca,
                    deactivationDate = miDate,
                    hasAutoPay = hasAutoPay,
                    editBillAddress = editBillAddress,
                    isByEmail = mailBill,
                    targetCA = m.targetCA,
                    accHolderEngName = if (refundBy == "E") m.nameOfBankAccName else "",
                    billEmail = m.billEmail,
                    billRegion = m.billRegion,
                    inBillDistrict = inBillInfo.inBillDistrict,
                    inBillStreet = inBillInfo.inBillStreet,
                    inBillHouse = inBillInfo.inBillHouse,
                    inBillEstate = inBillInfo.inBillEstate,
                    inBillPhase = inBillInfo.inBillPhase,
                    inBillBuilding = inBillInfo.inBillBuilding,
                    inBillFloor = inBillInfo.inBillFloor,
                    inBillText1 = inBillInfo.inBillText1,
                    inBillFlat = inBillInfo.inBillFlat,
                    inBillText2 = inBillInfo.inBillText2,
                    nameOfBankAccName = if (refundBy == "E") m.nameOfBankAccName ?: "" else "",
                    bankAccNumber = if (refundBy == "E") m.bankAccNumber ?: "" else "",
                    bankCode = if (refundBy == "E") m.bankCode else "",
                    refundBy = refundBy,
                    recipient = m.recipient ?: "",
                    postalRegion = m.postalRegion ?: "",
                    postalStreet = m.postalStreet ?: "",
                    postalHouse = m.postalHouse ?: "",
                    postalEstate = m.postalEstate ?: "",
                    postalPhase = m.postalPhase ?: "",
                    postalBuilding = m.postalBuilding ?: "",
                    postalFloor = m.postalFloor ?: "",
                    postalText1 = m.postalText1 ?: "",
                    postalFlat = m.postalFlat ?: "",
                    postalText2 = m.postalText2 ?: "",
                    chiName = "",
                    engName = RSACryptUtils.encrypt(m.engName ?: ""),
                    idType = idType,
                    bp = m.bp,
                    noAmi = m.isNoAmi,
                    autoPayReq = autoPayReq,
                    connectionObjectID = m.connectionObjectID ?: "",
                    premiseNo = m.premiseNo ?: "",
                    miStreet = consolidatedAddress,
                    miFloor = miFloor,
                    miUnit = miUnit,
                    miDate = mifirstDate,
                    billLanguage = m.billLanguage ?: "",
                    accType = m.accType ?: "individual",
                    salutation = m.salutation ?: "",
                    mobile = (m.mobile ?: "").replace("+852", "").replace("+", ""),
                    email = m.email,
                    customerType = "residential",
                    docUrl1 = m.docUrl1 ?: "",
                    docUrl2 = m.docUrl2 ?: "",
                    flowType = m.flowType,
                    agentComName = m.agentComName ?: "",
                    engComName = m.engComName ?: "",
                    comMobile = m.comMobile ?: "",
                    comEmail = m.comEmail ?: "",
                    passLastNameCheck = m.passLastNameCheck,
                    uploadLater = m.uploadLater == "Y",
                    uploadSPA = m.uploadSPA == "Y",
                    uploadSPALater = m.uploadSPALater == "Y",
                    miFirstDate = m.miFirstDate == "Y",
                    onlineBill = m.onlineBill != "N",
                    notWantReceive = m.notWantReceive == "Y",
                    inactiveConsumption = m.isInactiveConsumption,
                    phoneIdVerified = m.phoneIdVerified,
                    marketingMobile = m.marketingMobile,
                    marketingEmail = m.marketingEmail,
                    bpNumber = m.bp,
                    appId = appID,
                    edgeCaseCode = m.edgeCaseCode,
                    recEngName = m.recEngName,
                    recMobile = m.recMobile,
                    electricityDemand = m.electricityDemand,
                    totalLoadingRequired = m.totalLoadingRequired
            )

            // The indicator is shown inside the chain when it is subscribed.
            // handleAlraVoSubmitResponse runs on each response before onAlraVoSubmitted. doFinally
            // hides the indicator on completion, error or disposal.
            Observable.just("")
                    .doOnNext { presenter.activityIndicator.show() }
                    .flatMap { presenter.postAlraVoSubmit(alraVoReq) }
                    .doOnNext { presenter.handleAlraVoSubmitResponse(it) }
                    .applySchedulers()
                    .doFinally { presenter.activityIndicator.hide() }
                    .subscribeBy { presenter.onAlraVoSubmitted(it) }
                    .disposeBy(module.disposeBag)
            // Returning here keeps the home-move flow from sending ID verification or the move-out
            // request.
            return
        }

        //Send verified model to server
        presenter.userInfoService.submitVerifyIdRequest?.run {
            // This runs only when a verification request is pending, with this bound to that
            // request. Its result is not awaited, so the move-out submission below starts at once.
            Observable.just(1)
                    .flatMap { presenter.requestVerifyID(this) }
                    .doOnNext { g -> presenter.processResult(g) }
                    .applySchedulers()
                    .subscribeBy { t ->

                        presenter.handleFinishVerifyID(t)
                    }
                    .disposeBy(module.disposeBag)
        }

        //Submit move-out info to server

        val recordID = module.model.recordId
        // A null CA is sent as an empty string.
        val ca = module.model.ca ?: ""
        // Bank details are sent only for refundBy "E". The bank code goes into the branch-number
        // field.
        val autoPayAccHolderEngName = if (refundBy == "E") nameOfBankAccName else ""
        val autoPayBankAccNumber = if (refundBy == "E") bankAccNumber else ""
        val autoPayBankBranchNumber = if (refundBy == "E") bankCode else ""

        // The address is re-read from the snapshot, and any null property becomes "".
        iSubdivision = inBillInfo.inBillRegion ?: ""
        iBuilding = inBillInfo.inBillDistrict ?: ""
        iStreet = inBillInfo.inBillStreet ?: ""
        iHouseNumber = inBillInfo.inBillHouse ?: ""
        iEstate = inBillInfo.inBillEstate ?: ""
        iPhase = inBillInfo.inBillPhase ?: ""
        iBlockName = inBillInfo.inBillBuilding ?: ""
        iFloor = inBillInfo.inBillFloor ?: ""
        iRoom = inBillInfo.inBillFlat ?: ""
        iFloorTitle = inBillInfo.inBillText1 ?: ""
        iUnitTitle = inBillInfo.inBillText2 ?: ""
        // The telephone number is always sent empty.
        val mBillTelephoneNo = ""
        val MailBill = if (refundBy == "E") "Y" else ""
        // The document URL is non-empty only for the first refund type, since the other branches
        // cleared it.
        val autoPayCertImg = nrtDocUrl

        // All arguments are positional, so their order must match the MoveOutSubmitReq
        // constructor. The two literals are fixed for every move-out submission.
        val req = MoveOutSubmitReq(
                recordID,
                ca,
                mDate,
                "Y",
                "N",
                refundMethod,
                autoPayAccHolderEngName,
                autoPayBankAccNumber,
                autoPayBankBranchNumber,
                editBillAddress,
                iSubdivision,
                iBuilding,
                iStreet,
                iHouseNumber,
                iEstate,
                iPhase,
                iBlockName,
                iFloor,
                iFloorTitle,
                iRoom,
                iUnitTitle,
                mailBill,
                mBillTelephoneNo,
                mBillEmail,
                autoPayCertImg,
                refundBy,
                module.model.targetCA)

        // Unlike the home-move path, the indicator is shown here before the chain is built.
        // doFinally hides it on completion, error or disposal.
        presenter.activityIndicator.show()
        Observable.just(1)
                .flatMap { presenter.postMoveOutSubmit(req) }
                .doOnNext { presenter.handleMoveOutSubmitSuccess(it) }
                .applySchedulers()
                .doFinally { presenter.activityIndicator.hide() }
                .subscribeBy {
                    // Runs after handleMoveOutSubmitSuccess has processed the same response.
                    presenter.onMoveOutSubmitted(it)
                }
                .disposeBy(module.disposeBag)

    }
}
