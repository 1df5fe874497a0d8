package app.api

import com.belvavex.clp_revamp.modules.alravo.models.IdVerifyWithAlraVoModel
import com.belvavex.clp_revamp.modules.billing.models.AutoPayRequestModel
import com.belvavex.clp_revamp.modules.billing.models.BillPrintModel
import com.belvavex.clp_revamp.modules.billing.models.BillingFilterModel
import com.belvavex.clp_revamp.modules.billing.models.EmailInfoModel
import com.belvavex.clp_revamp.modules.billing.models.GroupBillNextRequestModel
import com.belvavex.clp_revamp.modules.billing.models.SecondaryContractAccountResult
import com.belvavex.clp_revamp.modules.common.models.BannerData
import com.belvavex.clp_revamp.modules.common.models.UtmModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationEnum
import com.belvavex.clp_revamp.modules.home.models.ApplyForServiceItem
import com.belvavex.clp_revamp.modules.home.models.MenuButton
import com.belvavex.clp_revamp.modules.home.models.MenuSection
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.home.models.ServiceAvailableModel
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.login.models.LabelsModel
import com.belvavex.clp_revamp.modules.login.models.ProfileDataModel
import com.belvavex.clp_revamp.modules.melvenor.models.VelvivelPointStatus
import com.belvavex.clp_revamp.modules.movein.models.MoveInLinkCheckData
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.moveout.models.BankInfo
import com.belvavex.clp_revamp.modules.services.api.Bodys

/**
 * What the app knows of the signed-in user and of the flow in progress, held in memory for the
 * life of the process (one instance, from DI). The profile comes from the profile and login
 * calls; an empty profile means nobody is signed in.
 */
class UserInfoService2 {
    /** Association retries of the signed-in user; back to home from the association error resets it. */
    var retryCount = 0

    // The signed-in user

    var profileData: ProfileDataModel? = null
    var deviceToken: String? = null
    var emailInfo: EmailInfoModel? = null
    var identityStatus: IdentityStatusData? = null
    var serviceAvailable: ServiceAvailableModel? = null
    val serviceAvailableModel: ServiceAvailableModel? get() = serviceAvailable
    var accountList: List<Any>? = null
    var secondaryContractAccounts: List<SecondaryContractAccountResult>? = null
    var myServices: List<MyServicesCaDataItem>? = null
    var menuSections: List<MenuSection> = emptyList()
    var velvivelPointStatus: VelvivelPointStatus? = null
    var velvivelDeadline: String? = null
    var popUpMessageIds: MutableList<String> = mutableListOf()

    fun isLoggedIn(): Boolean = profileData != null

    fun getUserId(): String = profileData?.uid ?: ""

    /** The key under which per-user preferences are kept. */
    fun userKey(): String = getUserId()

    fun keyPrefix(): String = userKey()

    fun sessionKey(): String = userKey()

    fun getEmail(): String = profileData?.email?.firstOrNull { it.type.equals("primary", true) }?.value
        ?: profileData?.email?.firstOrNull()?.value ?: ""

    /** The mobile with its country code, e.g. "+85291234567". */
    fun getMobile(): String = profileData?.phoneId ?: ""

    fun hasEmail(): Boolean = getEmail().isNotEmpty()

    fun hasMobile(): Boolean = getMobile().isNotEmpty()

    fun isProfileComplete(): Boolean = hasEmail() && hasMobile()

    fun needsBindMobileOrEmail(): Boolean = !hasEmail() && !hasMobile()

    /** A profile whose salutation and full name are both filled in. */
    fun isFirstUserAccount(prefix: String?, fullName: String?): Boolean =
        !prefix.isNullOrEmpty() && !fullName.isNullOrEmpty()

    fun canCombineAccount(): Boolean =
        profileData?.canConsolidated == true || profileData?.customFields?.canConsolidated == true

    /** After login the combine-account step comes first when the profile may be combined. */
    fun needsCombineAccount(): Boolean = canCombineAccount()

    /** Business (non-residential) customers have the account type "Nrt". */
    fun isBusinessUser(): Boolean = profileData?.customFields?.accountType.equals("Nrt", true)

    /** Whether the profile's accounts have been consolidated into one login. */
    fun isConsolidated(): Boolean = profileData?.customFields?.isConsolidated == true

    /** Whether the customer has accounts linked to the profile besides the first one. */
    fun hasLinkedAccount(): Boolean = isMultiAccount()

    fun caNumber(): String = profileData?.caList?.firstOrNull()?.ca ?: ""

    fun findCasItem(ca: String?): CasItem? = profileData?.caList?.firstOrNull { it.ca == ca }

    fun isMultiAccount(): Boolean = (profileData?.caList?.size ?: 0) > 1

    fun isMember(): Boolean = isLoggedIn()

    fun getProfileValue(type: String): String = if (type == "PROFILE_EMAIL") getEmail() else getMobile()

    /** Accounts without a login name sign in with one-time passwords only. */
    fun isPasswordLessEnabled(): Boolean = isLoggedIn() && profileData?.customFields?.loginName.isNullOrEmpty()

    /** A login flow left half-way (loginFlowStep other than 0) has to start over. */
    fun shouldResetLoginState(): Boolean = loginFlowStep != 0

    /** Set once a biometric check has let the user in. */
    var loginState: Boolean = false
    var updatefirstLogin: Boolean = false
    var isProfileOutdated: Boolean = false
    var showWelcome: Boolean = false
    var verifyIdRequest: Any? = null

    /** Everything here is read live from profileData, so there is nothing to reload. */
    fun refresh() {
    }

    /** Forgets the signed-in user and everything kept for them. */
    fun clearUserInfo() {
        profileData = null
        emailInfo = null
        identityStatus = null
        serviceAvailable = null
        accountList = null
        secondaryContractAccounts = null
        myServices = null
        menuSections = emptyList()
        velvivelPointStatus = null
        moveInRequest = MoveInRequestModel()
        selectedTab = 0
        homeTabIndex = 0
        pendingMenuButton = null
        pendingDeeplink = null
        clearCache()
        storedValues.clear()
        casItems = emptyList()
        filteredCasItems = emptyList()
        refundCasItem = null
        moveOutCasItem = null
        accountId = null
        ciamId = ""
        tempClpUserId = ""
    }

    // Navigation state of the home shell

    var selectedTab: Int = 0
    var homeTabIndex: Int = 0
    var pendingMenuButton: MenuButton? = null
    /** The login labels (AEM) last loaded. */
    var labelsModel: LabelsModel? = null
    /** The home tab's names for the pending menu button, the selected tab and the service items. */
    val selectedMenuButton: MenuButton? get() = pendingMenuButton
    val currentTab: Int get() = selectedTab
    val caDataItems: List<MyServicesCaDataItem> get() = myServices.orEmpty()
    fun hasNoAccounts(): Boolean = myServices.isNullOrEmpty()
    fun resetMenuSelection() {
        pendingMenuButton = null
    }
    var discoverButton: MenuButton? = null
    var pendingDeeplink: android.net.Uri? = null
    var showBillDetails: Boolean = false
    var isPaymentDeepLink: Boolean = false
    var paymentMethod: String? = null
    var selectedDiscoverLink: String? = null
    var showWelcomeGuide: Boolean = false
    var loginFlowStep: Int = 0
    var content: Int = 0
    var campaignParams: MutableMap<String, String> = mutableMapOf()
    var queryParams: MutableMap<String, String> = mutableMapOf()
    var utmCache: UtmModel? = null
    val bannerList: MutableList<BannerData> = mutableListOf()
    var bannerLanguage: String = ""
    var isElderMode: Boolean = false
    var isEnlargeFont: Boolean = false
    var isShowGuided: Boolean by this::showWelcomeGuide
    var useNewStyle: Boolean = false
    /** Set once submitDeviceInfo answered 200 for the current language. */
    var languageSynced: Boolean = false
    var applyForServiceItem: ApplyForServiceItem? = null
    /** The Discover entry that opened the page in the web view. */
    var accessType: String? = null
    var verifyIdHidden: Boolean = false

    fun isVerifyIdHidden(): Boolean = verifyIdHidden

    /** Restricted accounts may not open the Velvivel e-shop. */
    fun isRestrictedAccount(): Boolean = false
    var largeFontScale: Boolean = false

    // Move in, move out and refunds

    var moveInRequest: MoveInRequestModel = MoveInRequestModel()
    var moveInLinkCheckData: MoveInLinkCheckData = MoveInLinkCheckData()
    var bankInfo: BankInfo? = null
    var moveOutState: Any? = null
    var moveOutRequest: Any? = null
    var casItem: CasItem? = null
    var casItems: List<CasItem> = emptyList()
    var filteredCasItems: List<CasItem> = emptyList()
    var submitVerifyIdRequest: Bodys.SubmitVerifyIdRequest? = null
    var idVerifyWithAlraVoModel: IdVerifyWithAlraVoModel? = null
    // "edit" while the refund's cheque address or the final bill's mailing address is being typed
    var editMode: String get() = addressEditState; set(value) { addressEditState = value }
    var billEditMode: String get() = mailingAddressState; set(value) { mailingAddressState = value }
    var addressMode: String = ""
    var billAddressStatus: String = "init"
    var refundState: String = "init"
    var billDeliveryState: String = "init"
    var hkIslandVisible: Boolean = false
    var pendingCategories: MutableList<String> = mutableListOf()
    var savedCategories: MutableList<String> = mutableListOf()
    var pendingSelections: MutableList<String> = mutableListOf()
    var savedSelections: MutableList<String> = mutableListOf()
    var pendingOptions: MutableList<String> = mutableListOf()
    var savedOptions: MutableList<String> = mutableListOf()
    var pendingEntries: MutableList<String> = mutableListOf()
    var savedEntries: MutableList<String> = mutableListOf()
    /** The move-out refund step: its entry and edit states, and the documents picked for an EFT refund. */
    var refundEntryState: String = "init"
    var addressEditState: String = "init"
    var checkSource: String = "init"
    var mailingSource: String = "init"
    var refundCompleted: Boolean = false
    var addressConfirmed: Boolean = false
    var uploadDocuments: MutableList<filepicker.FileSelectResult> = mutableListOf()
    var savedUploadDocuments: MutableList<filepicker.FileSelectResult> = mutableListOf()
    val uploadedFiles: MutableList<filepicker.FileSelectResult> get() = uploadDocuments
    var uploadRecords: MutableList<String> = mutableListOf()
    var savedUploadRecords: MutableList<String> = mutableListOf()
    var uploadUris: MutableList<android.net.Uri?> = mutableListOf()
    var savedUploadUris: MutableList<android.net.Uri?> = mutableListOf()
    var uploadUrls: MutableList<String> = mutableListOf()
    var uploadUrlResults: MutableList<String> = mutableListOf()
    var documentNames: MutableList<String> = mutableListOf()
    var documentMimeTypes: MutableList<String> = mutableListOf()
    var documentSizes: MutableList<Long> = mutableListOf()
    /** The account the refund deposit is transferred to. */
    var refundCasItem: CasItem? = null
    fun phone(): String = getMobile()
    var serviceInfoModel: MoveInRequestModel
        get() = moveInRequest
        set(value) { moveInRequest = value }
    var hkIslandLLVisible: Boolean
        get() = hkIslandVisible
        set(value) { hkIslandVisible = value }
    val casList: List<CasItem> get() = casItems
    val currentCasItem: CasItem? get() = casItem
    var profile: ProfileDataModel?
        get() = profileData
        set(value) { profileData = value }
    val verifiedIdentity: IdVerifyWithAlraVoModel? get() = idVerifyWithAlraVoModel
    /** A refund address was kept from an earlier pass of the refund step (nothing sets it yet). */
    var hasSavedRefundAddress: Boolean = false
    fun requiresDocumentUpload(): Boolean = moveInRequest.requiredUploadDoc == true

    fun saveMoveInRequest(request: MoveInRequestModel) {
        moveInRequest = request
    }

    /** Other names the move flows give the move request and its link check. */
    var moveInRequestModel: MoveInRequestModel
        get() = moveInRequest
        set(value) { moveInRequest = value }
    var userInfo: MoveInRequestModel
        get() = moveInRequest
        set(value) { moveInRequest = value }
    var moveInModel: MoveInRequestModel
        get() = moveInRequest
        set(value) { moveInRequest = value }
    var model: MoveInRequestModel
        get() = moveInRequest
        set(value) { moveInRequest = value }
    var linkCheckData: MoveInLinkCheckData
        get() = moveInLinkCheckData
        set(value) { moveInLinkCheckData = value }
    fun saveMoveInRequestModel(request: MoveInRequestModel) = saveMoveInRequest(request)
    fun updateMoveModel(request: MoveInRequestModel) = saveMoveInRequest(request)
    var moveOutCasItem: CasItem? = null
    var emailMobileType: Int = 0
    /** The final-bill address form states kept across the move-out summary. */
    var userFlowState: String = "init"
    var mailingAddressState: String = "init"
    val moveFlowInfo: MoveInRequestModel get() = moveInRequest
    /** Whether the customer has a pending application (a service item with a reference number). */
    fun hasExistingApplication(): Boolean = myServices?.any { !it.referenceId.isNullOrEmpty() } == true
    var accountId: String? = null
    fun email(): String = getEmail()
    fun mobile(): String = getMobile()

    /** Whether "upload documents later" is blocked for this customer; no source sets it. */
    fun isUploadBlocked(): Boolean = false

    /** Whether the account with this CA belongs to the logged-in profile. */
    fun isCaValid(ca: String): Boolean = profileData?.caList?.any { it.ca == ca } == true

    /** EV time-of-use accounts are excluded when ending an EV service; no flag sets it. */
    fun shouldExcludeEvTou(): Boolean = false

    /** Whether the move in is for a business customer, who must give a trade class. */
    fun isNrtTrade(): Boolean = isBusinessUser()

    fun hasInactiveConsumption(): Boolean = moveInRequest.isInactiveConsumption == true

    /** Drops the move in and move out in progress. */
    fun clearCache() {
        moveInRequest = MoveInRequestModel()
        moveInLinkCheckData = MoveInLinkCheckData()
        bankInfo = null
        casItem = null
    }

    // Billing

    var autoPayRequest: AutoPayRequestModel = AutoPayRequestModel()
    /** The customer's autopay eligibility and options (getAutoPayInfo). */
    var autoPayEligible: Boolean? = null
    var autoPaymentOptions: List<String>? = null
    fun updateEligibilityInfo(autoPay: Boolean?, options: List<String>?) {
        autoPayEligible = autoPay
        autoPaymentOptions = options
    }
    var autoPayRequestModel: AutoPayRequestModel
        get() = autoPayRequest
        set(value) { autoPayRequest = value }
    /** The group bill language row chosen ("English" = row 0). */
    var language: String? = null
    var currentLanguageCode: String?
        get() = language
        set(value) { language = value }
    var billingSelection: BillingFilterModel = BillingFilterModel()
    var billPrintModel: BillPrintModel = BillPrintModel()
    var groupBillRequest: GroupBillNextRequestModel = GroupBillNextRequestModel()
    var inTouchStep: Int = 0
    var errorState: Int = 0

    // Energy efficiency, renewable and feed-in applications

    var eeusAppState: EEUSApplicationEnum? = null
    var eeusApplicationReq: Bodys.EEUSAddApplicationReq = Bodys.EEUSAddApplicationReq()
    var addedProducts: MutableList<Any?> = mutableListOf()
    var uploadedDocuments: MutableList<Any> = mutableListOf()
    var fitApplicationForm: Any? = null
    var recPurchaseForm: Any? = null
    var recPurchaseSelection: Any? = null
    /** The REC purchase pages: the AEM page content, the thank-you page texts and the page state (3 = thank-you closed). */
    var analytics: com.belvavex.clp_revamp.modules.rec.models.DataModel? = null
    var fitSummaryReq: Bodys.FITSummaryReq = Bodys.FITSummaryReq()
    var state: Int = 0

    // Profile editing

    var ciamId: String = ""
    var selectedAccountIndex: Int = 0
    var sessionActive: Boolean = false
    /** Set by the contact-edit flow; Personal info shows the "Profile Update" survey once when both are set. */
    var s3Verify: Boolean = false
    var switchSet: Boolean = false
    /** Set once an edited contact is verified, so Personal info reloads. */
    var needsRefresh: Boolean = false
    /** Contact values kept by key ("PROFILE_EMAIL", "PROFILE_MOBILE"), read when the profile has none. */
    val storedValues: MutableMap<String, String> = mutableMapOf()
    fun getStoredValue(key: String): String = storedValues[key] ?: ""
    var clearEmailOnResume: Boolean = false
    var clearMobileOnResume: Boolean = false
    var hasChanges: Boolean = false
    var emailVerified: Boolean = false
    var mobileVerified: Boolean = false
    var failedAttempts: Int = 0
    var tempClpUserId: String = ""
    var pageIndex: Int = 0

    /** Submit attempts of the electricity identity documents (reset after a successful submit). */
    var submitCount: Int = 0

    /** The smart-meter (AMI) state of the customer's accounts, for the consumption tagging; nothing sets it yet. */
    var isAmiAccount: Boolean = false
    var amiAccountCount: Int = 0
    fun hasMultipleAmiAccounts(): Boolean = amiAccountCount > 1

    /** The complete-profile form: a verified email / mobile can't be edited there; a general user is no business (Nrt) user. */
    fun isEmailLocked(): Boolean = profileData?.emailVerified == true
    fun isMobileLocked(): Boolean = profileData?.phoneIdVerified == true
    fun isGeneralUser(): Boolean = !isBusinessUser()

    /** The express-login step's names: a profile with salutation and name may be combined; the OTP goes to the email. */
    fun isCombinable(prefix: String?, fullName: String?): Boolean = isFirstUserAccount(prefix, fullName)
    fun otpMedium(): String = getEmail()
    fun isEmailMissing(): Boolean = getEmail().isEmpty()

    /** The display-name edit: the name differs from the one shown (the profile reloads it), and its success alert was shown. */
    var nickNameChanged: Boolean = false
    var successShown: Boolean = false
}
