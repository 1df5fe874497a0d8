/*
 * Holds the payload shapes for the app's service API as @Serializable data classes nested in the
 * Bodys object, for kotlinx.serialization to convert to and from JSON. Each class is plain data: a
 * JSON key is the property name unless @SerialName renames it, so camelCase bodies and PascalCase
 * bodies sit side by side. A property's default fills in whenever a caller, or a decoded payload,
 * leaves that property out. Logic lives only in defaults, where MarketingConsentData reads the
 * current time and UpdateInfo builds a default address. Some bodies nest others: SurveySubmitReq
 * lists Answer and ExtraData, AlraVoSubmitReq embeds AutoPayReq, the EEUS application and rebate
 * requests list item bodies, and two billing bodies list BillingAccountModel objects.
 */
package com.belvavex.clp_revamp.modules.services.api

import androidx.annotation.Keep
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.profile.models.PersonalAddressApiDataModel
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object Bodys {
    /**
     * Both fields are non-null with no default, so the caller must supply them and a decoded
     * payload must contain both keys. The keys are the property names accessToken and
     * isConsolidated.
     */
    @Serializable
    data class AccountConsolidationServiceReqBody(
        val accessToken: String,
        val isConsolidated: Boolean
    )

    /**
     * Same four keys in the same order as AddressResultReqBody below. addrType is an Int, so it is
     * written as a JSON number rather than a string.
     */
    @Serializable
    data class AddressReqBody(
        val lang: String,
        val addrType: Int,
        val district: String,
        val addrValue: String,
    )

    /**
     * childAccount goes out as a JSON array of strings. The property has no default, so an empty
     * list is still written as [] rather than being left out.
     */
    @Serializable
    data class AddChildAccountReq(
        val ca: String,
        val contactName: String,
        val contactPhone: String,
        val remarks: String,
        val childAccount: List<String>,
    )


    /**
     * Both fields default to the empty string but stay nullable, so null and "" are two different
     * values a caller can send.
     */
    @Serializable
    data class AesEncryptReq(
        val type: String? = "",
        val data: String? = "",
    )

    /**
     * Differs from AddressReqBody by dropping lang and adding paging (pageSize, pageIndex) plus
     * tariffType, all of them required.
     */
    @Serializable
    data class AddressReqBodyV2(
        val addrType: Int,
        val district: String,
        val addrValue: String,
        val pageSize: Int,
        val pageIndex: Int,
        val tariffType: String
    )

    @Serializable
    data class AddressResultReqBody(
        val lang: String,
        val addrType: Int,
        val district: String,
        val addrValue: String,
    )



    @Serializable
    data class AssociatedAccountSubmit(
        @SerialName("ContractAccount") val contractAccount : String,
        @SerialName("SecondaryContractAccount") val secondaryContractAccount: String,
        @SerialName("DisplayName") val displayName: String
    )

    /**
     * Same two keys as AssociatedAccountValidate, and the same as AssociatedAccountSubmit without
     * DisplayName. The three stay separate types, so a change to one shape does not carry over to
     * the others.
     */
    @Serializable
    data class AssociatedAccount(
        @SerialName("ContractAccount") val contractAccount : String,
        @SerialName("SecondaryContractAccount") val secondaryContractAccount: String
    )

    @Serializable
    data class AssociatedAccountValidate(
        @SerialName("ContractAccount") val contractAccount : String,
        @SerialName("SecondaryContractAccount") val secondaryContractAccount: String
    )


    /**
     * One entry of SurveySubmitReq.answerList. An Answer built with no arguments carries
     * questionId -1, optionId -1 and answer "".
     */
    @Serializable
    data class Answer(
        val questionId: Int? = -1,
        val optionId : Int? = -1,
        val answer: String? = ""
    )


    @Serializable
    data class AssociationReq(
        val account: String,
        val type: String
    )

    /**
     * Every field is an optional String defaulting to "", the dates included, so no format is
     * checked here. AlraVoSubmitReq embeds one of these as autoPayReq, so renaming a field here
     * also changes that request's nested JSON. Holder identity comes in two numbered slots
     * (idType1, idNumber1, accountHolderName1 and the matching 2 set), beside the single
     * accountHolder and accountNumber.
     */
    @Serializable
    data class AutoPayReq(
        val moveInRefId: String? = "",
        val createDate: String? = "",
        val lastUpdateDate: String? = "",
        val ca: String? = "",
        val fullName: String? = "",
        val mobile: String? = "",
        val bankCode: String? = "",
        val bankBranchNumber: String? = "",
        val bankAccountNumber: String? = "",
        val idNumber1: String? = "",
        val idType1: String? = "",
        val accountHolderName1: String? = "",
        val accountHolderName2: String? = "",
        val idType2: String? = "",
        val idNumber2: String? = "",
        val accountHolder: String? = "",
        val accountNumber: String? = ""
    )


    /**
     * Has the same two-slot holder layout as AutoPayReq but under different keys (bankKey against
     * bankCode, idNo1 against idNumber1, acctHolderName1 against accountHolderName1), so the two
     * types are not interchangeable on the wire.
     */
    @Serializable
    data class AutoPaySubmitReq(
        val bankAccount: String? = "",
        val bankKey: String? = "",
        val bankBranchNo: String? = "",
        val idNo1: String? = "",
        val idNo2: String? = "",
        val idType1: String? = "",
        val idType2: String? = "",
        val acctHolderName1: String? = "",
        val acctHolderName2: String? = "",
        val bp: String? = "",
        val contact: String? = "",
        val contractAccount: String? = "",
        val email: String? = "",
        val fullName: String? = ""
    )

    /**
     * Carries the same idType, idName and idNumber keys as CheckBpIdRequest, plus entryPoint.
     */
    @Serializable
    data class BPAddServiceRequest(
        val idType: String? = "",
        val idName: String? = "",
        val idNumber: String? = "",
        val entryPoint: String? = ""
    )


    /**
     * The property billInsertFileIndicator goes out under BillInsertFile_Indicator, underscore
     * included. It defaults to the empty string, so callers may omit it, while contractAccount and
     * filename are required.
     */
    @Serializable
    data class BillCopyDownload(
        @SerialName("ContractAccount")
        val contractAccount: String,
        @SerialName("Filename")
        val filename: String,
        @SerialName("BillInsertFile_Indicator")
        val billInsertFileIndicator: String = ""
    )

    /**
     * Sends its document value under PascalCase PrintDoc, whereas GetBillBreakdownReq uses the
     * camelCase key printDoc. Both fields are required.
     */
    @Serializable
    data class BillCopyPing(
        @SerialName("PrintDoc")
        val printDoc: String,
        @SerialName("Language")
        val language: String
    )

    /**
     * All five fields are nullable yet have no defaults, so each must be passed at construction
     * (null is allowed) and must be present when decoded. caList embeds whole BillingAccountModel
     * objects, so its serialized form follows that class's own fields.
     */
    @Serializable
    data class BillTransactionHistoryReq(
        val page: Int?,
        val size: Int?,
        val caList: List<BillingAccountModel>?,
        val year: String?,
        val type: String?
    )


    /**
     * Only username is nullable. accountFlag, token and source have defaults, source being "Z95",
     * the same literal used as the default of MarketingConsentData.origin and
     * ValidateContact.source, each declared separately.
     */
    @Serializable
    data class BindContact(
        @SerialName("ContractAccount") val contractAccount: String,
        @SerialName("Username") val username: String? = null,
        @SerialName("Channel") val channel: String,
        @SerialName("Contact") val contact: String,
        @SerialName("Action") val action: String,
        @SerialName("AccountFlag") val accountFlag: String = "",
        @SerialName("Token") val token: String = "",
        @SerialName("Source") val source: String = "Z95"
    )

    /** ------------ IAmSmart ------------ */

    @Serializable
    data class BindIAmSmartReq(
        val code: String,
        val state: String
    )

    /**
     * Sends the contract account under the PascalCase key ContractAccount, while CaValidationReq
     * below sends its value under lowercase ca.
     */
    @Serializable
    data class CaBody(
        @SerialName("ContractAccount") val contractAccount: String
    )

    @Serializable
    data class CaValidationReq(@SerialName("ca") val ca: String)


    /**
     * 檢查 BP 狀況 API 的請求 Body
     */
    @Serializable
    data class CheckBpStatusRequest(
        val accountType: String? = "",
        val idName: String? = "",               // 申請人姓名
        val idNumber: String? = "",             // 申請人證件號碼
        val submitChannel: String? = "",
        val sign: String? = "",
        val ranStr: String? = ""
    )

    /**
     * 檢查聯絡資料 API 的請求 Body
     */
    @Serializable
    data class CheckContactInfoRequest(
        val submitChannel: String? = "",
        val entryPoint: String? = "",
        val idNumber: String? = "",                  // 申請人證件號碼
        val idName: String? = "",                    // 申請人姓名
        val contactType: String? = "",
        val contactInfo: String? = "",
        val sessionId: String? = ""
    )

    /**
     * 檢查電郵狀態 API 的請求 Body
     */
    @Serializable
    data class CheckEmailReq(
        val email: String
    )


    /**
     * Has the same six fields as RegisterRequest plus captcha and customerName. All eight are
     * required and non-null, and eServiceEmail goes out as a JSON array.
     */
    @Serializable
    data class CompleteRegisterRequest(
        val loginName: String,
        val ca: String,
        val mobile: String,
        val email: String,
        val captcha: String,
        val password: String,
        val customerName: String,
        val eServiceEmail: List<String>
    )

    /**
     * prevBills is written under PreviousBills, so its Kotlin name and its key differ by more than
     * casing. The bill counts are Ints sent as JSON numbers, while evaluationDate and issueNo are
     * plain Strings with no format check.
     */
    @Serializable
    data class ConsumptionBillData(
        @SerialName("ContractAccount")
        val contractAccount: String,
        @SerialName("PreviousBills")
        val prevBills: Int,
        @SerialName("SubsequentBills")
        val subsequentBills: Int,
        @SerialName("EvaluationDate")
        val evaluationDate: String,
        @SerialName("IssueNo")
        val issueNo: String
    )

    /**
     * Six required String fields under PascalCase keys. Dates, mode and validateStatus are untyped
     * strings, so their format and allowed values are left to the caller.
     */
    @Serializable
    data class ConsumptionDataAMI(
        @SerialName("ContractAccount")
        val contractAccount: String,
        @SerialName("OutputFormat")
        val outputFormat: String,
        @SerialName("StartDate")
        val startDate: String,
        @SerialName("ExpiryDate")
        val expiryDate: String,
        @SerialName("Mode")
        val mode: String,
        @SerialName("ValidateStatus")
        val validateStatus: String
    )

    /**
     * mode is non-null with an empty default, while startDate and caNo are nullable with empty
     * defaults, so only the last two can be sent as null.
     */
    @Serializable
    data class DashboardRequest (
        val mode:String ="",
        val startDate:String? ="",
        val caNo:String? =""
    )

    /**
     * ca is required and non-null. The other four are nullable with no defaults, so each must
     * still be passed, possibly as null.
     */
    @Serializable
    data class ConsumptionHistoryReq (
        val ca: String,
        val fromDate: String?,
        val toDate: String?,
        val mode: String?,
        val type: String?
    )

    /**
     * Same single AlertType key as UnusualPercentage further down, declared as a separate type.
     */
    @Serializable
    data class ConsumptionPercentage (
        @SerialName(value = "AlertType") val alertType: String
    )


    /**
     * The property velvivelID is written under the snake_case key velvivel_id.
     */
    @Serializable
    data class VelvivelPointDetail(
        @SerialName(value = "velvivel_id")
        val velvivelID: String,
    )

    /**
     * The JSON key is capitalized "ContractAccount", unlike the snake_case "velvivel_id" above.
     */
    @Serializable
    data class VelvivelPointStatus(
        @SerialName("ContractAccount")
        val contractAccount: String,
    )

    @Serializable
    data class DoConsolidateBody(
        val submitChannel: String? = "",
    )

    /**
     * devicePlatform defaults to "A" while deviceToken and deviceLang default to the empty string.
     * All three stay nullable.
     */
    @Serializable
    data class DeviceInfoReq(
        val deviceToken: String? = "",
        val devicePlatform: String? = "A",
        val deviceLang: String? = "",
    )

    /**
     * All five fields default to "" and use camelCase keys. Here contractAccount goes out as
     * contractAccount, not the ContractAccount key used by the PascalCase bodies. It shares
     * contractAccount and applicationNumber with LetterListReq.
     */
    @Serializable
    data class DownLoadLetterListReq(
        val contractAccount: String?="",
        val applicationNumber: String?="",
        val filename: String?="",
        val folderPath: String?="",
        val site: String?=""
    )

/**
 * Sits at the left margin but is still inside Bodys, so it is referenced as
 * Bodys.VelvivelSSOTokenReq like its neighbours. Both fields default to "".
 */
@Serializable
data class VelvivelSSOTokenReq(
    val ca: String?="",
    val toSystemName:String?=""
)

    /**
     * Has seven email slots, email and email1 to email6, each nullable with no default. A caller
     * passes all seven, using null for any unused slot, and only ca is non-null.
     */
    @Serializable
    data class EBillingSubmitEmailsReq(
        val ca: String,

        val email: String?,
        val email1: String?,
        val email2: String?,
        val email3: String?,
        val email4: String?,
        val email5: String?,
        val email6: String?
    )

    /**
     * Pairs ca with bpName. The EEUS verification and availability bodies add inputType and
     * inputValue to this pair.
     */
    @Serializable
    data class EEUSCaAndEnglishNameReq(
        val ca: String,
        val bpName: String,
    )

    @Serializable
    data class EEUSGetSalesOrderReq(
        val ca: String,
    )

    /**
     * Item shape for EEUSTotalRebateReq.navitem. Its keys differ from EEUSNavItemBody:
     * categoryOfAc and subCategoryOfAc here against categoryofAC and subCategoryofAC there,
     * horsePow only here, and installedLoc, length, invoiceNo, outputCapacity and description only
     * there. Numeric-looking values such as coolingCapacity and annualOpHours are Strings
     * defaulting to "0".
     */
    @Serializable
    data class EEUSNavItemBodyInTotalRebate(
        val itemNo: String? = "",
        val retroNewType: String? = "",
        val brand: String? = "",
        val model: String? = "",
        val categoryOfAc: String? = "",
        val coolingType: String? = "",
        val subCategoryOfAc: String? = "",
        val coolingCapacity: String? = "0",
        val quantity: String? = "",
        val typeOfEquipment: String? = "",
        val ratedInputPow: String? = "",
        val annualOpHours: String? = "0",
        val avgLoadFactor: String? = "",
        val installedTyp: String? = "",
        val unitPrice: String? = "",
        val eeusEquipment: String? = "",
        val dateOfPurchase: String? = "",
        val horsePow: String? = "",
    )

    @Serializable
    data class EditEmailOtpReq(val email: String? = "")

    /**
     * Carries the new email and oldEmail alongside the otp. The phone counterpart,
     * EditPhoneOtpVerifyReq, has no field for the old value.
     */
    @Serializable
    data class EditEmailOtpVerifyReq(
        val otp: String? = "",
        val email: String? = "",
        val oldEmail: String? = ""
    )

    @Serializable
    data class EditPhoneOtpReq(val phone: String? = "")

    @Serializable
    data class EditPhoneOtpVerifyReq(
        val otp: String? = "",
        val phone: String? = ""
    )


    /**
     * Uses the same PascalCase Contact and Channel keys as RequestOTP. Both fields are nullable
     * with empty defaults here, whereas RequestOTP requires them.
     */
    @Serializable
    data class EditPrimaryEmailOtpReq(
        @SerialName("Contact") val contact: String? = "",
        @SerialName("Channel") val channel: String? = "",
    )

    /**
     * type is a var, so it can be reassigned after construction, and equals and hashCode of this
     * data class follow its current value. The other three fields are fixed once built.
     */
    @Serializable
    data class EligibilityCheckAndLoginReq(
        val email: String? = "",
        val phone: String? = "",
        var type: String? = "",
        val from: String? = "",
    )

    /**
     * Same five keys as UpdateAndCompleteProfileReq, all nullable with empty defaults.
     * VerifyAndUpdateProfileReq adds otp to the same set.
     */
    @Serializable
    data class EligibilityCheckCreateReq(
        val email: String? = "",
        val phone: String? = "",
        val type: String? = "",
        val title: String? = "",
        val name: String? = "",
    )

    /**
     * Unlike EligibilityCheckAndLoginReq, all three fields here are required non-null Strings.
     */
    @Serializable
    data class EligibilityCheckRequest(
        val phone: String,
        val email: String,
        val type: String
    )
    @Serializable
    data class ExtensionDateSubmitReq(
        val ca: String
    )

    /**
     * Sends one email under the key Email, whereas CheckEmailReq uses lowercase email.
     */
    @Serializable
    data class EmailCheck(
        @SerialName(value = "Email")
        val email: String
    )

    @Serializable
    data class EvMoveInTokenReq(
        val content: String? = "",
    )


    /**
     * Name and value pair carried in SurveySubmitReq.extraData. Both default to null rather than
     * to the empty string.
     */
    @Serializable
    data class ExtraData (
        val name: String? = null,
        val value: String? = null
    )

    @Serializable
    data class FITCaDetailReq (
        val ca: String?  = ""
    )

    @Serializable
    data class FPSCodeReq  (
        val ca: String
    )

    /**
     * amount is a String, so the caller formats it and no numeric check happens here.
     * PPSRetrieveTokenReq, by contrast, types its amount as Int.
     */
    @Serializable
    data class FPSUrlReq  (
        val ca: String,
        val amount: String
    )


    @Keep
    @Serializable
    data class FITSummaryReq(
        var appNum: String = "",
        var residentialText: String = "",
        var businessLinkUrl: String = "",
        var appTipsAndNumber: String = "",
        var pageTitle: String = "",
        var backButtonText: String = "",
        var imageUrl: String = "",
        @SerialName("_path")
        var path: String = "",
        var businessText: String = "",
        var residentialLinkUrl: String = "",
        var purchasingErc: String = "",
        var ebillLinkUrl: String = "",
        var ebillImage: String = ""
    )

    /**
     * ForgetPasswordReq below has the same single userName key. In both, userName is nullable with
     * no default, so it must be passed, possibly as null.
     */
    @Serializable
    data class ForgetIdReq(val userName: String?)
    @Serializable
    data class ForgetPasswordReq(val userName: String?)
    /**
     * bpNumber goes out under BPNumber, while MarketingConsentData writes its bpNumber under
     * BP_Number, so the two differ on the wire.
     */
    @Serializable
    data class GetAssociatedAccount(@SerialName("BPNumber") val bpNumber: String)
    /**
     * Both fields are required, under the camelCase keys printDoc and ca.
     */
    @Serializable
    data class GetBillBreakdownReq(val printDoc: String, val ca: String)

    @Serializable
    data class GetNotificationCustomerInfoReq(
        @SerialName("ca")  val ca: String,
        @SerialName("address")  val address: String
    )

    /**
     * The paging values are Ints. sortedCAList embeds BillingAccountModel objects, and their order
     * in the list is kept in the JSON array.
     */
    @Serializable
    data class GetOutstandingBalanceListPageReq(
        @SerialName("pageNumber") val pageNumber: Int,
        @SerialName("pageSize") val pageSize: Int,
        @SerialName("sortedCAList") val sortedCAList: List<BillingAccountModel>
    )

    @Serializable
    data class GetFloorAndUnitReq(
        @SerialName("connectionId") val connectionId: String? = "",
        @SerialName("tariffType") val tariffType: String? = ""
    )


    /**
     * canTrigger defaults to null, while the three strings default to "". ClosePromptInfoRequest
     * carries the same three codes without canTrigger.
     */
    @Serializable
    data class GetPromptInfoRequest(
        val pageCode: String?="",
        val triggerChannel: String?="",
        val promptCode: String?="",
        val canTrigger: Boolean?=null
    )
    @Serializable
    data class GoogleCaptchaReq(
        val expectedAction: String,
        val token: String
    )

    /**
     * All three PascalCase fields are required, and billAmount is a String rather than a number.
     */
    @Serializable
    data class GetQRCode(
        @SerialName("ContractAccount")
        val contractAccount: String,
        @SerialName("BillAmount")
        val billAmount: String,
        @SerialName("ControlFlag")
        val controlFlag: String,
    )

    @Serializable
    data class GetReferenceIdReq(
        val ca: String,
        val payType: String
    )


    @Serializable
    data class GroupBillInfoReq(val ca: String)

    @Serializable
    data class GroupBillButtonReq(val ca: String, val accountType: String)

    /**
     * Shares ca, contactName and contactPhone with AddChildAccountReq and RemoveChildAccountReq.
     * This one adds remarks and carries no childAccount list.
     */
    @Serializable
    data class GroupBillTerminationReq(
        val ca: String,
        val contactName: String,
        val contactPhone: String,
        val remarks: String
    )

    @Serializable
    data class HallOfFameSearchReq(
        val search: String? = "",
        val certsNo: String? = ""
    )


	/**
	 * type is mutable while phone, email and otp are fixed, and all four must be supplied.
	 */
	@Serializable
	data class LoginOtpVerifyRequestBody(
		val phone: String,
		val email: String,
		var type: String,
		val otp: String
	)

	/**
	 * username is nullable but has no default, so it must still be passed, while password and from
	 * are non-null.
	 */
	@Serializable
	data class LoginByIdReqBody(
		val username: String?,
		val password: String,
		val from: String
	)

	/**
	 * Wraps a single string under the key Content.
	 */
	@Serializable
	data class Log(@SerialName("Content") val content: String)

	/**
	 * Shares contractAccount and applicationNumber with DownLoadLetterListReq and adds
	 * searchMonth. All three default to "".
	 */
	@Serializable
	data class LetterListReq(
		val contractAccount: String? = "",
		val applicationNumber: String? = "",
		val searchMonth: String? = ""
	)


    @Serializable
    data class LoginSocialRequestBody(
        val socialAppName: String,
        val code: String
    )

    /**
     * isUpdate is a non-null Boolean defaulting to false. The four strings are nullable with empty
     * defaults.
     */
    @Serializable
    data class LoginSendOtpNewReq(
        val userName: String? = "",
        val password: String? = "",
        val sendType: String? = "",
        val typeValue: String? = "",
        val isUpdate: Boolean = false
    )

    /**
     * The default of validFrom runs each time an instance is built without it, passing the current
     * time and the pattern yyyyMMddHHmmss to DateUtils.dateToString. Two instances built at
     * different times therefore differ in validFrom and are not equal. The same default applies
     * when a decoded payload lacks ValidFrom. origin defaults to "Z95" under the key Origin.
     */
    @Serializable
    data class MarketingConsentData(
        @SerialName("ContractAccount")
        val contractAccount: String,
        @SerialName("BP_Number")
        val bpNumber: String,
        @SerialName("Permission")
        val permission: String,
        @SerialName("ValidFrom")
        val validFrom: String = DateUtils.dateToString(Date(),"yyyyMMddHHmmss"),
        @SerialName("Origin")
        val origin: String = "Z95"
    )

    @Serializable
    data class MoveInLinkCheckReqBody(
        val cipherText: String
    )



    /**
     * Both keys are PascalCase with empty defaults, so MaskedInfo() holds dataType and value as
     * empty strings.
     */
    @Serializable
    data class MaskedInfo(
        @SerialName("DataType") val dataType: String = "",
        @SerialName("Value") val value: String = ""
    )

    /**
     * All seven Strings are non-null with empty defaults, so a caller can name only the fields it
     * has.
     */
    @Serializable
    data class MoveInUpdateHistoryBody(
        val engName: String = "",
        val miDate: String = "",
        val hkid: String = "",
        val docUrl2: String = "",
        val docUrl1: String = "",
        val txnNum: String = "",
        val ciamId: String = ""
        )

    /**
     * Flags are Strings rather than Booleans: passLastNameCheck defaults to "0", the upload flags
     * to "N" and onlineBill to "Y". accType, idType and tariffType default to "individual", "hkid"
     * and "residential". docUrl1 and docUrl2 default to their own names as text, so an instance
     * that never sets them carries "docUrl1" and "docUrl2", not empty strings.
     */
    @Serializable
    data class MoveInSubmitBody(
        val accessToken: String = "",
        val connObject: String = "",
        val premiseNo: String = "",

        val miStreet: String = "",
        val miFloor: String = "",
        val miFlat: String = "",

        val passLastNameCheck: String = "0",
        val uploadHKIDLater: String = "N",
        val uploadHKID: String = "N",
        val uploadSPA: String = "N",
        val uploadSPALater: String = "N",

        val miFirstDate: String = "",
        val miDate: String = "",
        val onlineBill: String = "Y",
        val language: String = "",
        val notWantReceive: String = "",
        val mktPhone: String = "",
        val mktEmail: String = "",
        val billLanguage: String = "",

        val accType: String = "individual",
        val salutation: String = "",
        val engName: String = "",
        val idType: String = "hkid",
        val hkid: String = "",
        val passport: String = "",
        val others: String = "",
        val mobile: String = "",
        val email: String = "",

        val tariffType: String = "residential",

        val docUrl1: String = "docUrl1",
        val docUrl2: String = "docUrl2",
    )

    /**
     * Nearly every field is nullable, defaulting to "" for text and to false for flags.
     * referenceId and errorCode default to null instead, and deviceType is the only non-null
     * field, "android" unless overridden. Property names are the JSON keys, so the column
     * alignment has no effect on the wire. The flags that MoveInSubmitBody keeps as "Y", "N" or
     * "0" strings are Booleans here.
     */
    @Serializable
    data class MoveInSubmitRequestBody (
        val recordId                    : String? = "",
        val idNumber                    : String? = "",
        val idName                      : String? = "",
        val idType                      : String? = "",
        val bp                          : String? = "",
        val ca                          : String? = "",
        val connObject                  : String? = "",
        val premiseNo                   : String? = "",
        val moveInStreet                : String? = "",
        val moveInFloor                 : String? = "",
        val moveInFlat                  : String? = "",
        val moveInDate                  : String? = "",
        val marketingPhone              : String? = "",
        val marketingEmail              : String? = "",
        val billLanguage                : String? = "",
        val acctType                    : String? = "",
        val salutation                  : String? = "",
        val mobile                      : String? = "",
        val email                       : String? = "",
        val billEmail                   : String? = "",
        val tariffType                  : String? = "",
        val identityDocumentUrl         : String? = "",
        val supportingDocumentUrl       : String? = "",
        val flowType                    : String? = "",
        val agentName                   : String? = "",
        val agentComName                : String? = "",
        val agentMobile                 : String? = "",
        val agentEmail                  : String? = "",
        val engComName                  : String? = "",
        val brno                        : String? = "",
        val comMobile                   : String? = "",
        val comEmail                    : String? = "",
        val recipient                   : String? = "",
        val postalRegion                : String? = "",
        val postalStreet                : String? = "",
        val postalHouse                 : String? = "",
        val postalEstate                : String? = "",
        val postalPhase                 : String? = "",
        val postalBuilding              : String? = "",
        val postalFloor                 : String? = "",
        val postalText1                 : String? = "",
        val postalFlat                  : String? = "",
        val postalText2                 : String? = "",
        val tradeCategory               : String? = "",
        val tradeClass                  : String? = "",
        val premiseFunction             : String? = "",
        val action                      : String? = "",
        val moTrx                       : String? = "",
        val passLastNameCheck           : Boolean? = false,
        val forcedMoveOut               : Boolean? = false,
        val uploadSPA                   : Boolean? = false,
        val notWantReceive              : Boolean? = false,
        val agentAcceptTnc              : Boolean? = false,
        val firstMoveIn                 : Boolean? = false,
        val onlineBill                  : Boolean? = false,
        val uploadHKIDLater             : Boolean? = false,
        val uploadSPALater              : Boolean? = false,
        val differentAddr               : Boolean? = false,
        val recEngName                  : String? = "",
        val recMobile                   : String? = "",
        val electricityDemand           : String? = "",
        val totalLoadingRequired        : String? = "",
        val clientName                  : String? = "",
        val clientEmail                 : String? = "",
        val clientMobile                : String? = "",
        val clientSubmit                : Boolean? = false,
        val inactiveConsumption         : Boolean? = false,
        val submitDocDate               : String? = "",
        val reSubmitDocDate             : String? = "",
        val agentSubmitDate             : String? = "",
        val acceptLastRead              : Boolean? = false,
        val referenceId                 : String? = null,
        val errorCode                   : List<Int>? = null,
        val deviceType                  : String = "android",
        val nonAmi                      : Boolean? = false
    )

    /**
     * Yes/no answers such as isAutoPay, isEditBillAddress and isByEmail are Strings, not Booleans,
     * so the caller chooses their encoding. The billing address runs from billRegion through the
     * inBill fields, ending at inBillText2. All 27 fields default to "".
     */
    @Serializable
    data class MoveOutSubmitReq(
        val recordId: String? = "",
        val ca: String? = "",
        val moDate: String? = "",
        val deposit: String? = "",
        val isAutoPay: String? = "",
        val paymentMethod: String? = "",
        val accountHolder: String? = "",
        val accountNumber: String? = "",
        val bankCode: String? = "",
        val isEditBillAddress: String? = "",
        val billRegion: String? = "",
        val inBillDistrict: String? = "",
        val inBillStreet: String? = "",
        val inBillHouse: String? = "",
        val inBillEstate: String? = "",
        val inBillPhase: String? = "",
        val inBillBuilding: String? = "",
        val inBillFloor: String? = "",
        val inBillText1: String? = "",
        val inBillFlat: String? = "",
        val inBillText2: String? = "",
        val isByEmail: String? = "",
        val bankAccName: String? = "",
        val billEmail: String? = "",
        val nrtDocUrl: String? = "",
        val refundBy: String? = "",
        val targetCA: String? = "",
    )

    /**
     * All six fields are required. amount is an Int, unlike FPSUrlReq, which sends its amount as a
     * String, so any conversion between the two happens in the caller.
     */
    @Serializable
    data class PPSRetrieveTokenReq(
        val referenceNo: String,
        val amount: Int,
        val locale: String,
        val ca: String,
        val payFor: String,
        val returnUrl: String
    )

    @Serializable
    data class PPSEnquiryReq(
        val referenceNo: String,
        val returnUrl: String,
    )

    @Serializable
    data class PPSPayResultReq(
        val dr: String
    )

    /**
     * singleFileFlag defaults to the empty string under the key SingleFileFlag.
     */
    @Serializable
    data class PaymentHistoryData(
        @SerialName("ContractAccount")
        val contractAccount: String,
        @SerialName("SingleFileFlag")
        val singleFileFlag: String = ""
    )

    @Serializable
    data class ProgressTrackingReq(
        val caNo: String? = "",
    )

    /**
     * Uses the same ContractAccount and AMI_Flag keys as CompareConsumption, plus RateCategory,
     * and all three are required.
     */
    @Serializable
    data class ProjectedConsumption(
        @SerialName("ContractAccount") val contractAccount: String,
        @SerialName("AMI_Flag") val amiFlag: String,
        @SerialName("RateCategory") val rateCategory: String,
    )

    /**
     * All three fields are required, written under ContractAccount, Tel and Language.
     */
    @Serializable
    data class ProgressCheckBody(
        @SerialName("ContractAccount") val contractAccount: String,
        @SerialName("Tel") val tel: String,
        @SerialName("Language") val language: String,
    )

    @Serializable
    data class ProfileSubmitRequest(
        val recordId: String? = "",
        val idName: String? = "",
        val submitChannel: String? = "",
        val entryPoint: String? = "",
    )


    /**
     * Every field is a var with a default, so the body can be filled in step by step.
     * publicEnquiryVal defaults to true and acceptedTermsConditions to false. totalPrice is a
     * Double and units and the month values are Ints, all sent as JSON numbers. The fully
     * qualified annotation is the same Serializable imported at the top.
     */
    @kotlinx.serialization.Serializable
    data class RecSubmitReq(
        var caNo: String? = "",
        var purchaseType: String? = "",
        var selectedMonthValue: Int? = 0,
        var units: Int? = 0,
        var totalPrice: Double? = 0.0,
        var certLang: String? = "",
        var publicEnquiryVal: Boolean? = true,
        var creditCardNum: String? = "",
        var cardType: String? = "",
        var cardHolderName: String? = "",
        var cardExpiry: String? = "",
        var contactPersonName: String? = "",
        var mobileNum: String? = "",
        var contactEmailAddress: String? = "",
        var contactConfirmEmailAddress: String? = "",
        var unitRate: String? = "",
        var acceptedTermsConditions: Boolean? = false,
        var purchaseMaxMonth: Int? = 0,
        var summaryEditSection: Int? = 0
    )


    /**
     * Property names and keys differ: currQuestion goes out as CurrQues, currCount as CurrCnt and
     * currAnswer as CurrAns. Those three are nullable with empty defaults, while contractAccount,
     * fullName and channel are required.
     */
    @Serializable
    data class RegisterAuthentication(
        @SerialName("ContractAccount") val contractAccount : String,
        @SerialName("FullName") val fullName : String,
        @SerialName("Channel") val channel : String,
        @SerialName("CurrQues") val currQuestion: String? = "",
        @SerialName("CurrCnt") val currCount : String? = "",
        @SerialName("CurrAns") val currAnswer : String? = ""
    )

    /**
     * All six fields are required, and eServiceEmail is sent as a JSON array.
     */
    @Serializable
    data class RegisterRequest(
       val loginName : String,
       val ca : String,
       val mobile : String,
       val email : String,
       val password : String,
       val eServiceEmail : List<String>
    )

    /**
     * requestType defaults to null, so a body built from the token alone leaves it null.
     */
    @Serializable
    data class RefreshTokenRequest(
        val refreshToken : String,
        val requestType : String? = null
    )


    /**
     * All four fields are required; page and size are Ints and searchKey is a String.
     */
    @Serializable
    data class SearchChildAccountListReq(
        val ca: String,
        val page: Int,
        val size: Int,
        val searchKey: String
    )

    /**
     * Both fields are required, under the keys Channel and Contact.
     */
    @Serializable
    data class RequestOTP(
        @SerialName("Channel")
        val channel: String,
        @SerialName("Contact")
        val contact: String,
    )

    @Serializable
    data class SaveTurnOnReq(
        val uid: String? = "",
        val turnOn: Boolean? = false
    )

    /**
     * Both pageSize and pageIndex default to 0, unlike AddressReqBodyV2, where the paging fields
     * are required.
     */
    @Serializable
    data class SearchFloorUnitReq(
        val pageSize: Int? = 0,
        val pageIndex: Int? = 0,
        val connectionId: String? = "",
        val tariffType: String? = "",
        val floor: String? = "",
        val unit: String? = "",
        val searchContent: String? = ""
    )

    /**
     * All four fields are required Strings, including percentage under Percentage.
     * UpdateNotificationStatusReq carries service, status and percentage values under camelCase
     * keys instead.
     */
    @Serializable
    data class SetAlert(
        @SerialName("ContractAccount")
        val contractAccount:String,
        @SerialName("Service")
        val service:String,
        @SerialName("Status")
        val status:String,
        @SerialName("Percentage")
        val percentage:String
    )

    /**
     * brandIndicator is a required Boolean. brand, eeusEquipment and selectedBrandValue are
     * nullable without defaults, so each must be passed even when null.
     */
    @Serializable
    data class SearchProductDetailReq(
        val rateCategory:String,
        val brand:String?,
        val brandIndicator:Boolean,
        val eeusEquipment:String?,
        val selectedBrandValue:String?
    )


    /**
     * All five PascalCase fields are required Strings.
     */
    @Serializable
    data class SetAppNotification(
        @SerialName("DeviceToken") val deviceToken: String,
        @SerialName("ContractAccount") val contractAccount: String,
        @SerialName("DeviceType") val deviceType: String,
        @SerialName("Language") val language: String,
        @SerialName("Status") val status: String
    )

    @Serializable
    data class SetBillingDateReq(
        val ca: String,
        val billingDay: String
    )

    @Serializable
    data class SetChannel(
        @SerialName("ContractAccount") val contractAccount: String,
        @SerialName("DispatchType") val dispatchType: String,
        @SerialName("Status") val status: String
    )

    /**
     * Every field is nullable with an empty default. sign and ranStr appear here and in
     * CheckBpStatusRequest under the same keys.
     */
    @Serializable
    data class SubmitServiceRequest(
        val recordId:String?="",
        val idName: String? = "",
        val idType: String? = "",
        val idNumber: String?="",
        val submitChannel:String? ="",
        val entryPoint: String? = "",
        val sign: String? = "",
        val ranStr: String? = "",
    )

    /**
     * All eight fields are required, and notificationEmailList and childAccountList go out as JSON
     * arrays.
     */
    @Serializable
    data class SubmitGroupBillReq(
        val cutOffDate:String,
        val customerEmail:String,
        val contactName:String,
        val contactPhone:String,
        val contactLandlineNumber:String,
        val notificationEmailList:List<String>,
        val childAccountList:List<String>,
        val remarks:String
    )

    /**
     * phone and email default to null while accessToken and type default to "".
     * VerifyTriggerOtpReq adds otp to this shape, and the explicit constructor keyword changes
     * nothing.
     */
    @Serializable
    data class TriggerOtpReq constructor(
        val accessToken: String? = "",
        val phone: String? = null,
        val type: String? = "",
        val email: String? = null
    )

    /**
     * channel defaults to "M" under the key Channel; both account fields are required.
     */
    @Serializable
    data class TransferProfile constructor(
        @SerialName("ContractAccount") val contractAccount: String,
        @SerialName("TargetContractAccount") val targetContractAccount: String,
        @SerialName("Channel") val channel: String = "M"
    )

    /**
     * Property names do not match the keys: secondLevel is sent as FullName, type as
     * IdentificationType and thirdLevel as IdentificationValue. A caller must therefore put the
     * value meant for FullName into secondLevel.
     */
    @Serializable
    data class ThirdLevelAuthentication constructor(
        @SerialName("ContractAccount") val contractAccount: String,
        @SerialName("HKID") val hkid: String,
        @SerialName("FullName") val secondLevel: String,
        @SerialName("Method") val method: String,
        @SerialName("IdentificationType") val type: String,
        @SerialName("IdentificationValue") val thirdLevel: String
    )

    @Serializable
    data class UpdateAndCompleteProfileReq(
        val email: String? = "",
        val phone: String? = "",
        val type: String? = "",
        val title: String? = "",
        val name: String? = ""
    )

    /**
     * All four fields are non-null with empty defaults. VerifyIdBody has the same shape without
     * url and name.
     */
    @Serializable
    data class UpdateIdInfoBody(
        val type: String = "",
        val idNumber: String = "",
        val url: String = "",
        val name: String = ""
    )

    @Serializable
    data class UpdateBillLanguageReq(
        val contractAccount: String,
        val billLang: String
    )


    /**
     * Only ca is required; the five status strings are nullable with empty defaults.
     */
    @Serializable
    data class UpdateNotificationStatusReq(
        val ca: String,
        val service: String? = "",
        val serviceStatus: String? = "",
        val percentage: String? = "",
        val channel: String? = "",
        val channelStatus: String? = ""
    )

    /**
     * The contact fields default to empty strings under their PascalCase keys. The address default
     * builds a PersonalAddressApiDataModel from 13 positional strings, all empty except the ninth
     * and tenth, each fourteen zeros. Because these arguments are positional, changing the order
     * or number of that class's constructor parameters moves the values into other fields or stops
     * this from compiling.
     */
    @Serializable
    data class UpdateInfo(
        @SerialName("ContractAccount")
        val contractAccount: String,
        @SerialName("BP_Mobile")
        val bpMobile: String = "",
        @SerialName("Telephone")
        val telephone: String = "",
        @SerialName("CA_Email")
        val caEmail: String = "",
        @SerialName("Address")
        val address: PersonalAddressApiDataModel = PersonalAddressApiDataModel(
            "", "", "", "", "", "",
            "", "", "00000000000000", "00000000000000", "", "", ""
        ),
        @SerialName("BillLang")
        val billLang: String = ""
    )


    @Serializable
    data class ValidatePremiseReqBody(
        val premise: String
    )

    /**
     * Same keys as EligibilityCheckCreateReq plus otp, all nullable with empty defaults.
     */
    @Serializable
    data class VerifyAndUpdateProfileReq(
        val email:String?="",
        val phone:String?="",
        val type:String?="",
        val title:String?="",
        val name:String?="",
        val otp:String?=""
    )

    /**
     * VerifyPhoneAndUpdateProfileReq below has the same four keys. isUpdate is a non-null Boolean
     * defaulting to false.
     */
    @Serializable
    data class VerifyEmailAndUpdateProfileReq(
        val otp:String?="",
        val value:String?="",
        val type:String?="",
        val isUpdate:Boolean=false
    )


    @Serializable
    data class VerifyIdBody(
        val type: String = "", val idNumber: String = ""
    )

    @Serializable
    data class VerifyPhoneAndUpdateProfileReq(
        val otp: String? = "", val value: String? = "", val type: String? = "", val isUpdate: Boolean = false
    )

    /**
     * All five fields are optional under lowercase keys. BindContact and ValidateContact send
     * similar token, channel, source and contact values under PascalCase keys.
     */
    @Serializable
    data class VerifyPrimaryEmailReq(
        val ca: String? = "",
        val token: String? = "",
        val channel: String? = "",
        val source: String? = "",
        val contact: String? = ""
    )

    /**
     * Item shape for EEUSAddApplicationReq.navitem. length and outputCapacity default to "0", as
     * coolingCapacity and annualOpHours do, while the other strings default to "".
     */
    @Serializable
    data class EEUSNavItemBody(
        val itemNo : String? = "",
        val retroNewType : String? = "",
        val brand : String? = "",
        val model : String? = "",
        val categoryofAC : String? = "",
        val coolingType : String? = "",
        val subCategoryofAC : String? = "",
        val coolingCapacity : String? = "0",
        val quantity : String? = "",
        val typeOfEquipment : String? = "",
        val ratedInputPow : String? = "",
        val annualOpHours : String? = "0",
        val avgLoadFactor : String? = "",
        val installedLoc : String? = "",
        val installedTyp : String? = "",
        val unitPrice : String? = "",
        val eeusEquipment : String? = "",
        val dateOfPurchase : String? = "",
        val length : String? = "0",
        val invoiceNo : String? = "",
        val outputCapacity : String? = "0",
        val description : String? = ""
    )

    /**
     * purchasedAmount is a nullable Int with no default, so it must be passed, possibly as null.
     * effectiveDate defaults to "".
     */
    @Serializable
    data class CalculateCO2Req (
        val purchasedAmount: Int?,
        val effectiveDate: String? = "",

        )

    @Serializable
    data class ChangePwdReq(
        val oldPassword : String? = "",
        val newPassword : String?  = "",
    )

    @Serializable
    data class CheckAutoPayAppliedReq(
        val ca   : String,
    )

    /**
     * Same idType, idName and idNumber keys as BPAddServiceRequest, without entryPoint.
     */
    @Serializable
    data class CheckBpIdRequest(
        val idType: String? = "",
        val idName: String? = "",
        val idNumber: String? = ""
    )

    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.CheckMoveInDateReq")
    data class CheckMoveInDateReq(
        val date: String? = ""
    )

    /**
     * The keys are ContractAccount, ResendEmail and Email, and the last two default to the empty
     * string.
     */
    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.CheckPasswordExist")
    data class CheckPasswordExist(
        @SerialName("ContractAccount")
        val contractAccount: String,
        @SerialName("ResendEmail")
        val resendEmail: String = "",
        @SerialName("Email")
        val email: String = ""
    )

    /**
     * Carries the same codes as GetPromptInfoRequest in a different declaration order, which is
     * also the order the keys are written in.
     */
    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.ClosePromptInfoRequest")
    data class ClosePromptInfoRequest(
        val pageCode: String? = "",
        val promptCode: String? = "",
        val triggerChannel: String? = ""
    )

    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.CompareConsumption")
    data class CompareConsumption(
        @SerialName("ContractAccount")
        val contractAccount: String,
        @SerialName("AMI_Flag")
        val amiFlag: String
    )

    /**
     * bpName, inputType and inputValue are non-null with empty defaults, and the rest are
     * nullable. navitem and fileUrls default to null rather than to empty lists.
     */
    @Serializable
    data class EEUSAddApplicationReq(
        val ca:String? = "",
        val contactName:String? = "",
        val contactNo:String? = "",
        val emailID : String?="",
        val sec88:String? = "",
        val preferChannel:String? = "",
        val paymentMethod:String? = "",
        val purchaseFrom:String? = "",
        val natureofBusiness:String? = "",
        val navitem:List<Bodys.EEUSNavItemBody>?=null,
        val fileUrls: List<String>? = null,
        val bpName:String = "",
        val inputType: String = "",
        val inputValue: String = "",
        val customerType: String? = "",
        val companyName: String? = "",
        val businessRegistrationNo: String? = "",
    )

    /**
     * All four fields are required, the same shape as EEUSVerificationCaInfoReq.
     */
    @Serializable
    data class EEUSAvailabilityStatusReq(
        val ca:String,
        val bpName: String,
        val inputType: String,
        val inputValue: String
    )

    /**
     * navRebatedet is nullable but has no default, so every construction must pass it. navitem
     * defaults to null and uses the rebate item shape, not EEUSNavItemBody.
     */
    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSTotalRebateReq")
    data class EEUSTotalRebateReq(
        val ca: String? = "",
        val navRebatedet: List<String>?,
        val navitem: List<EEUSNavItemBodyInTotalRebate>? = null,
        val bpName: String,
        val inputType: String,
        val inputValue: String,
    )

    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.EEUSVerificationCaInfoReq")
    data class EEUSVerificationCaInfoReq(
        val ca: String,
        val bpName: String,
        val inputType: String,
        val inputValue: String,
    )

    /**
     * firstLogin defaults to false but stays nullable, as do origin and ca.
     */
    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.MelveNorReq")
    data class MelveNorReq(
        val origin: String? = "",
        val ca: String? = "",
        val firstLogin: Boolean? = false,
    )

    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.RegisterResendOTPRequest")
    data class RegisterResendOTPRequest(
        val email: String,
        val ca: String
    )

    /**
     * RegisterValidateIDRequest below extends these two keys with type and value.
     */
    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.RegisterValidateCARequest")
    data class RegisterValidateCARequest(
        val ca: String,
        val customerName: String
    )

    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.RegisterValidateIDRequest")
    data class RegisterValidateIDRequest(
        val ca: String,
        val customerName: String,
        val type: String,
        val value: String
        )

    /**
     * childAccount is a required list, sent as a JSON array. Unlike AddChildAccountReq, there is
     * no remarks field.
     */
    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.RemoveChildAccountReq")
    data class RemoveChildAccountReq(
        val ca: String,
        val childAccount: List<String>,
        val contactName: String,
        val contactPhone: String
    )

    // Request body for submitting an ID verification
    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.SubmitVerifyIdRequest")
    data class SubmitVerifyIdRequest(
        val recordId: String = "",
        val idType: String? = "",
        val ca: String? = "",
        val bpNumber: String? = "",
        val submitChannel: String? = ""
    )

    // Survey提交数据接口请求参数
    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.SurveySubmitReq")
    data class SurveySubmitReq(
        val templateId: Int? = -1,
        var applicationNumber: String? = "",
        var ca: String? = "",
        var ciamId: String? = "",
        var triggerStep: String? = "",
        val answerList: List<Answer>? = listOf(),
        var extraData: List<ExtraData>? = listOf()
    )

    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.UnbindSocialAccountReq")
    data class UnbindSocialAccountReq(
        val provider: String
    )

    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.UnusualPercentage")
    data class UnusualPercentage(
        @SerialName("AlertType") val alertType : String
    )

    /**
     * All six fields are required non-null Strings, accessToken included.
     */
    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.UpdateAfterRegistrationRequest")
    data class UpdateAfterRegistrationRequest(
        val phone:String,
        val email:String,
        val type:String,
        val accessToken:String,
        val title:String,
        val firstname:String
    )

    /**
     * All fourteen fields are non-null with no defaults, so each must be supplied, if need be as
     * an empty string. The address runs from accInfoRegion down to accInfoText2.
     */
    @Serializable
    data class UpdatePostalAddressReq (
        val passCA: String,
        val postalDate: String,
        val accInfoRecipient: String,
        val accInfoRegion : String,
        val accInfoDistrict : String,
        val accInfoStreet : String,
        val accInfoHouse : String,
        val accInfoEstate : String,
        val accInfoPhase : String,
        val accInfoBuilding : String,
        val accInfoFloor : String,
        val accInfoText1 : String,
        val accInfoFlat : String,
        val accInfoText2 : String,
    )

    @Serializable
    data class UpdatedDisplayNameReq (
        val nickName: String? = ""
    )

    /**
     * source defaults to "Z95", like BindContact.source, while token is required here.
     */
    @Serializable
    data class ValidateContact(
        @SerialName("Channel")
        val channel: String,
        @SerialName("Contact")
        val contact: String,
        @SerialName("Token")
        val token: String,
        @SerialName("Source")
        val source: String = "Z95",
    )

    // Serialized under the name it has as a nested class of Bodys
    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.VerifyTriggerOtpReq")
    data class VerifyTriggerOtpReq(
        val accessToken: String? = "",
        val phone: String? = null,
        val type: String? = "",
        val email: String? = null,
        val otp: String? = ""
    )

    // Serialized under the name it has as a nested class of Bodys
    @Serializable
    @SerialName("com.belvavex.clp_revamp.modules.services.api.Bodys.WorkDateReq")
    data class WorkDateReq (
        val date: String? = "",
        val days: String? = "",
        val premiseNo: String? = ""
    )

    /** The home move (move out and in at once) as submitted; yes/no fields as the form answered them. */
    @Serializable
    data class AlraVoSubmitReq(
        val recordId: String? = "",
        val ca: String? = "",
        val deactivationDate: String? = "",
        val hasAutoPay: String? = "",
        val editBillAddress: String? = "",
        val isByEmail: String? = "",
        val targetCA: String? = "",
        val accHolderEngName: String? = "",
        val billEmail: String? = "",
        val billRegion: String? = "",
        val inBillDistrict: String? = "",
        val inBillStreet: String? = "",
        val inBillHouse: String? = "",
        val inBillEstate: String? = "",
        val inBillPhase: String? = "",
        val inBillBuilding: String? = "",
        val inBillFloor: String? = "",
        val inBillText1: String? = "",
        val inBillFlat: String? = "",
        val inBillText2: String? = "",
        val nameOfBankAccName: String? = "",
        val bankAccNumber: String? = "",
        val bankCode: String? = "",
        val refundBy: String? = "",
        val recipient: String? = "",
        val postalRegion: String? = "",
        val postalStreet: String? = "",
        val postalHouse: String? = "",
        val postalEstate: String? = "",
        val postalPhase: String? = "",
        val postalBuilding: String? = "",
        val postalFloor: String? = "",
        val postalText1: String? = "",
        val postalFlat: String? = "",
        val postalText2: String? = "",
        val chiName: String? = "",
        val engName: String? = "",
        val idType: String? = "",
        val bp: String? = "",
        val noAmi: Boolean? = null,
        val autoPayReq: AutoPayReq? = null,
        val connectionObjectID: String? = "",
        val premiseNo: String? = "",
        val miStreet: String? = "",
        val miFloor: String? = "",
        val miUnit: String? = "",
        val miDate: String? = "",
        val billLanguage: String? = "",
        val accType: String? = "",
        val salutation: String? = "",
        val mobile: String? = "",
        val email: String? = "",
        val customerType: String? = "",
        val docUrl1: String? = "",
        val docUrl2: String? = "",
        val flowType: String? = "",
        val agentComName: String? = "",
        val engComName: String? = "",
        val comMobile: String? = "",
        val comEmail: String? = "",
        val passLastNameCheck: Boolean? = null,
        val uploadLater: Boolean = false,
        val uploadSPA: Boolean = false,
        val uploadSPALater: Boolean = false,
        val miFirstDate: Boolean = false,
        val onlineBill: Boolean = true,
        val notWantReceive: Boolean = false,
        val inactiveConsumption: Boolean? = null,
        val phoneIdVerified: Boolean? = null,
        val marketingMobile: String? = "",
        val marketingEmail: String? = "",
        val bpNumber: String? = "",
        val appId: String? = "",
        val edgeCaseCode: List<Int>? = null,
        val recEngName: String? = "",
        val recMobile: String? = "",
        val electricityDemand: String? = "",
        val totalLoadingRequired: String? = ""
    )
}
