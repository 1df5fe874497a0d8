/*
 * Holds, as one mutable Serializable set of nullable fields, the answers gathered across the
 * move-in, move-out and home-move screens; every stored field except isMoveOutRefundEftConsentCb
 * starts null, meaning not yet answered. The screens here reach one shared instance through
 * UserInfoService2.moveInRequest and read and write its fields directly, so which steps have
 * already run decides what a later screen finds. The summary screen, for example, reads names,
 * contacts, address, date, documents and preferences, and sets isFromSummary before sending the
 * user back to a step. Each Boolean is-flag also has an alias without "is" that stores nothing and
 * forwards to the same field.
 */
package com.belvavex.clp_revamp.modules.movein.models

import java.io.Serializable

/**
 * Everything the move-in, move-out and home-move flows collect before they submit, kept on
 * UserInfoService2 from screen to screen. Yes/no answers that go to the server as "Y"/"N" are
 * held as those strings.
 */
class MoveInRequestModel : Serializable {
    // The flow
    var moveFlowType: String? = null
    var moveFlowSubType: String? = null
    var flowType: String? = null
    var powerType: String? = null
    var tariffType: String? = null
    var accType: String? = null
    var language: String? = null
    var recordId: String? = null
    var moveinReferenceId: String? = null
    /**
     * Three states: null before the question is answered, then true or false; isProceedWithMoveOut
     * at the end only reads this same value back.
     */
    var proceedWithMoveOut: Boolean? = null
    var alraVoCurrSelectedAddressIndex: Int? = null
    var alraVoCurrSelectedCa: String? = null
    var moveOutAddress: String? = null
    var clearMarketingEmail: Boolean? = null
    var confirmAddressEditPop: Boolean? = null
    var finalTempCustomerType: String? = null
    var outstandingAmount: String? = null
    var chiStrErg2: String? = null
    var tempAddressPremise: String? = null
    /**
     * Because the model is Serializable, the runtime objects held here must be serializable too,
     * and so must AddressInfoListModel and PremiseListModel below; otherwise writing the model
     * throws NotSerializableException.
     */
    var tempFileList: MutableList<TempFileSelectResult>? = null
    var tempFileNames: MutableList<String>? = null
    /** The upload names and the names shown of the files chosen on the upload page (kept for a return to it). */
    var tempUploadLists: MutableList<String>? = null
    var tempShowLists: MutableList<String>? = null
    /** A pending application's documents are being uploaded in the app (MiUploadFileScreen). */
    var uploadDocOnAppPending: Boolean? = null
    /** The day the documents were (re)submitted (MoveInFlowRouter.recordUpload). */
    var submitDocDate: String? = null
    var reSubmitDocDate: String? = null
    /** The ID number given may go with the move in (the bind-ID continue check passed). */
    var canSubmitIdNum: Boolean? = null
    var nrtDocUrl: String? = null
    var billDistrict: String? = null
    var billHouse: String? = null
    var billEstate: String? = null
    var billPhase: String? = null
    var billBlock: String? = null
    var billDelivery: String? = null
    var transferDepositSelectAddressId: String? = null
    var transferDepositCurrSelectedAddressIndex: Int? = null
    var districtTitle: String? = null
    var housingType: String? = null
    /**
     * Declared as the read-only List interface, but the list object actually assigned must still
     * be serializable for the model to be written out.
     */
    var addressList: List<AddressInfoListModel>? = null
    var addressCurrPage: Int? = null
    var searchWord: List<PremiseListModel>? = null
    var pic: String? = null
    var uploadImage: Boolean? = null
    var uploadIdFileName: String? = null
    var uploadIdFileSize: Long? = null
    var txnNum: String? = null
    /**
     * The summary screen shows its pending label only when this is non-empty, and uses this exact
     * value as the label's text.
     */
    var moveInPendingType: String? = null
    var moveInPendingEdgeType: String? = null
    var moveInPendingPopScreen: Boolean? = null
    /**
     * The summary's profile edit sets this to true before navigating; fromSummary below reads and
     * writes this same value.
     */
    var isFromSummary: Boolean? = null
    var isEditMoveInDetail: Boolean? = null
    var isEditDoc: Boolean? = null
    var isMoveOutEditPop: Boolean? = null
    var isFromClientEditAddress: Boolean? = null
    var isSelectSameAddressAfterEdit: Boolean? = null
    var isClickInactiveEdit: Boolean? = null
    var isClientLink: Boolean? = null
    var isClientLinkNrt: Boolean? = null
    var isClientSelectWithOutLMOD: Boolean? = null
    var isMoveInOTP: Boolean? = null

    // The premises
    var ca: String? = null
    var bp: String? = null
    var targetCA: String? = null
    var premiseNo: String? = null
    var connectionObjectID: String? = null
    /**
     * Shown as is on the summary; null shows as an empty string.
     */
    var address: String? = null
    var miStreet: String? = null
    var miFloor: String? = null
    var miUnit: String? = null
    var strErg2: String? = null
    var isManuallyInput: Boolean? = null
    var isChangeRegion: Boolean? = null
    /**
     * Read as epoch milliseconds with toLongOrNull by the date pick and summary screens; null or
     * any text that is not a whole number is ignored there, and the calendar and date label keep
     * their defaults.
     */
    var miDate: String? = null
    var miFirstDate: String? = null
    var deactivationDate: String? = null
    var edgeCaseCode: List<Int>? = null
    var isAmi: Boolean? = null
    var isNoAmi: Boolean? = null
    var depositAmount: String? = null
    var isInactiveConsumption: Boolean? = null
    var inactiveConsumptionChange: Boolean? = null
    var isInactiveConsumptionThan: Boolean? = null
    var isAcceptLastRead: Boolean? = null
    var premiseFunction: String? = null
    var premiseFunctionStr: String? = null
    var tradeCategory: String? = null
    var tradeCategoryStr: String? = null
    var tradeClass: String? = null
    var tradeClassStr: String? = null
    var electricityDemand: String? = null
    var totalLoadingRequired: String? = null

    // The applicant
    var salutation: String? = null
    var engName: String? = null
    var hkName: String? = null
    var hkid: String? = null
    var idType: String? = null
    var displayIdNumber: String? = null
    var partner: String? = null
    /**
     * The summary joins email and mobile with a newline, skipping whichever is null; an empty
     * string is kept and shows as a blank line.
     */
    var email: String? = null
    var mobile: String? = null
    var phoneIdVerified: Boolean? = null
    var passLastNameCheck: Boolean? = null
    var bpVerified: Boolean? = null
    var inVerifyProcess: String? = null
    var updateOptionalEmail: String? = null
    var updateOptionalMobile: String? = null
    var clientName: String? = null
    var clientEmail: String? = null
    var clientMobile: String? = null
    var agentTitle: String? = null
    var agentName: String? = null
    var agentEmail: String? = null
    var agentMobile: String? = null
    var agentComName: String? = null
    var engComName: String? = null
    var comMobile: String? = null
    var comEmail: String? = null

    // Documents
    var uploadLater: String? = null
    var uploadSPA: String? = null
    var uploadSPALater: String? = null
    var requiredUploadDoc: Boolean? = null
    /**
     * The summary lists docUrl1 and docUrl2 one per line, dropping a null one, just as it pairs
     * billLanguage with billEmail.
     */
    var docUrl1: String? = null
    var docUrl2: String? = null
    var fileName: String? = null

    // Bills, refund and preferences
    var billLanguage: String? = null
    var billEmail: String? = null
    var billRegion: String? = null
    var billStreet: String? = null
    var billFloor: String? = null
    var billUnit: String? = null
    var billFloorTitle: String? = null
    var billUnitTitle: String? = null
    var onlineBill: String? = null
    var notWantReceive: String? = null
    var marketingEmail: String? = null
    var marketingMobile: String? = null
    var refundType: String? = null
    var refundAddress: String? = null
    var finalBillAddress: String? = null
    var recipient: String? = null
    var postalRegion: String? = null
    var postalStreet: String? = null
    var postalHouse: String? = null
    var postalEstate: String? = null
    var postalPhase: String? = null
    var postalBuilding: String? = null
    var postalFloor: String? = null
    var postalText1: String? = null
    var postalFlat: String? = null
    var postalText2: String? = null
    var nameOfBankAccName: String? = null
    var bankCodeAndName: String? = null
    var bankCode: String? = null
    var bankAccNumber: String? = null
    var recEngName: String? = null
    var recMobile: String? = null

    /** The district picked on the address search of the move in. */
    var district: String? = null

    /**
     * Takes a non-null String, so it can only set the district; clearing it needs the property
     * setter with null. Its JVM name differs from the generated setDistrict, so both exist side by
     * side.
     */
    fun setDistrictWithMoveIn(district: String) {
        this.district = district
    }

    // The flows also name the is-flags without "is".
    var fromSummary: Boolean?
        get() = isFromSummary
        @JvmName("setFromSummaryAlias") set(value) { isFromSummary = value }
    var editMoveInDetail: Boolean?
        get() = isEditMoveInDetail
        @JvmName("setEditMoveInDetailAlias") set(value) { isEditMoveInDetail = value }
    var editDoc: Boolean?
        get() = isEditDoc
        @JvmName("setEditDocAlias") set(value) { isEditDoc = value }
    var moveOutEditPop: Boolean?
        get() = isMoveOutEditPop
        @JvmName("setMoveOutEditPopAlias") set(value) { isMoveOutEditPop = value }
    var fromClientEditAddress: Boolean?
        get() = isFromClientEditAddress
        @JvmName("setFromClientEditAddressAlias") set(value) { isFromClientEditAddress = value }
    var selectSameAddressAfterEdit: Boolean?
        get() = isSelectSameAddressAfterEdit
        @JvmName("setSelectSameAddressAfterEditAlias") set(value) { isSelectSameAddressAfterEdit = value }
    var clickInactiveEdit: Boolean?
        get() = isClickInactiveEdit
        @JvmName("setClickInactiveEditAlias") set(value) { isClickInactiveEdit = value }
    var clientLink: Boolean?
        get() = isClientLink
        @JvmName("setClientLinkAlias") set(value) { isClientLink = value }
    var clientLinkNrt: Boolean?
        get() = isClientLinkNrt
        @JvmName("setClientLinkNrtAlias") set(value) { isClientLinkNrt = value }
    var clientSelectWithOutLMOD: Boolean?
        get() = isClientSelectWithOutLMOD
        @JvmName("setClientSelectWithOutLMODAlias") set(value) { isClientSelectWithOutLMOD = value }
    var moveInOTP: Boolean?
        get() = isMoveInOTP
        @JvmName("setMoveInOTPAlias") set(value) { isMoveInOTP = value }
    var manuallyInput: Boolean?
        get() = isManuallyInput
        @JvmName("setManuallyInputAlias") set(value) { isManuallyInput = value }
    var changeRegion: Boolean?
        get() = isChangeRegion
        @JvmName("setChangeRegionAlias") set(value) { isChangeRegion = value }
    var ami: Boolean?
        get() = isAmi
        @JvmName("setAmiAlias") set(value) { isAmi = value }
    var noAmi: Boolean?
        get() = isNoAmi
        @JvmName("setNoAmiAlias") set(value) { isNoAmi = value }
    var inactiveConsumption: Boolean?
        get() = isInactiveConsumption
        @JvmName("setInactiveConsumptionAlias") set(value) { isInactiveConsumption = value }
    var inactiveConsumptionThan: Boolean?
        get() = isInactiveConsumptionThan
        @JvmName("setInactiveConsumptionThanAlias") set(value) { isInactiveConsumptionThan = value }
    var acceptLastRead: Boolean?
        get() = isAcceptLastRead
        @JvmName("setAcceptLastReadAlias") set(value) { isAcceptLastRead = value }
    /** The move-out refund step: the EFT consent box, and whether the move out goes ahead (only the cheque refund is then offered). */
    var isMoveOutRefundEftConsentCb: Boolean = false
    /**
     * Read-only, with no backing field; its JVM getter isProceedWithMoveOut does not clash with
     * getProceedWithMoveOut of the field it returns.
     */
    val isProceedWithMoveOut: Boolean? get() = proceedWithMoveOut
    /** The name as on the ID, and the address of the account the deposit is transferred to. */
    var nameAsInId: String? = null
    var transferDepositToAddress: String? = null
}
