package com.belvavex.clp_revamp.modules.navigation

import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import navigation.ActionOwner
import app.navigation.NavAnimations
import app.navigation.Screen

/**
 * Each subclass is one navigation destination, and navAction decides how it is shown. Routes are
 * plain classes rather than objects, so every navigation builds a fresh instance. Two instances of
 * the same route are never equal, which is why routes are matched with `is` checks.
 */
sealed class MainRoute : Screen() {

    /**
     * Returns null for every route unless a subclass overrides it.
     */
    override val fragmentAnimation: NavAnimations?
        get() = null

    /**
     * Computed on every read, not stored. Because MainRoute is sealed, this `when` must cover
     * every subclass, so a new route will not compile until it is added to one of the branches
     * below.
     */
    override val navAction: ActionOwner
        get() =
            when (this) {
                is Splash, is Home, is Profile, is BillingAccounts, is BillingPayment -> ActionOwner.Root
                is Webview, is LoginLanding, is LoginLandingWitchSmartCode, is BiometricConfirm,
                is Tutorial, is MelveNor, is MelveNorList, is MelveNorFilterAEMList, is QrCode,
                is AppSettings, is LanguageList, is PersonalInfo, is DeleteAccount,
                is DeleteAccountConfirmation, is ThirdPartyAuthentication,
                is NotificationSettingSelectAccount, is NotificationSetting, is EditPrimaryEmail,
                is EditPostalAddress, is EditBillLanguage, is ActivityLog, is EditMobile,
                is EditLandline, is EditEmail, is ApplyApplicationStatus, is ListApplicationStatus,
                is DetailApplicationStatus, is ChangePassword, is ChangePwdSuccess, is ManageAccounts,
                is EditAccountLabel, is AddAccount, is NoClpAccount, is BiometricTnc, is ShowPdfFile,
                is ShowPdfData, is ShowGovSubsidyInfo, is SecondLevelMenu, is SetUpProfile,
                is HKIDTips, is UploadTips, is OtpVerify, is WelcomeToClp, is WelcomeGuideOne,
                is WelcomeGuideTwo, is WelcomeGuideThree, is PasswordlessSocialLogin,
                is LoginByResidential, is ProfileExist, is LoginBusiness, is LoginById,
                is LoginByIdSingleAccount, is LoginIdBingMobileOrEmail, is CombineAccount,
                is RegisterAccountVerify, is RegisterCustomerInfo, is RegisterReview,
                is RegisterSuccess, is VerifyIdentity, is ServicesAdded, is ApplicationSubmit,
                is ForgotId, is ForgotPwd, is CheckEmail,
                is CompleteProfile, is MoveIn, is MoveInLandingWarn, is SelectCustomerIdentity,
                is AgentContactDetail, is ClientProfileDetail, is CIAMAccountStatusCheck,
                is VerifyLater, is SelectAddressSuper, is NewMeterOrRECInformation, is MiUploadFile,
                is SetYourPreferences, is LoginInstead, is MoveInSummary, is AppPending,
                is CantFindAddress, is TurnOnDate, is ClientSelectDate, is ReconnectMeter,
                is OtpLoginVerify, is OtpEditPrimaryEmailVerify, is OtpRegisterVerify,
                is UpdateProfile, is EditDisplayName, is EditOtpVerify, is AssociationAccount,
                is AssociatedNotVerified, is HallOfFameAccount, is Submit, is UnAssociationAccount,
                is AssociatedAccountDetail, is AssociatedError, is AddElectricity, is AlraVo,
                is AlraVoOut, is TurnOffDate, is MoveOut, is MoveOutNoAddress, is MoveOutConfirm,
                is Refund, is MoveOutSummary, is BillReceive, is BillingTransactionHistoryFilter,
                is MyServices, is BillingTransactionPrintSelectAccount, is BillingPrintBill,
                is ElecBillView, is EBillingEdit, is PaperlessSuccess, is EBillingVerify,
                is RequestForbillExtension, is EBillingSuccess, is RequestForBillApproved,
                is AutoPaySetup, is AutoPaySummary, is AutoPayRegistered, is BillingPayBill,
                is AutoPaySubmit, is ConsumptionPush, is BillingFPSWithQRCode, is BillingFPS,
                is SelfSelectedBillDate, is TerminateSelf, is SelfSelectedBillDateSubmit,
                is ChangePreferredBillDate, is SelectAccount, is Tnc, is TncDownload,
                is ViewChildAccountDetail, is RemoveChildSubmit, is GroupBillLanguage,
                is TerminateGroupBillSuccess, is TerminateGroupBill, is AddChildSubmit,
                is RemoveChildAccount, is AddChildAccount, is InputEmailAndMobile,
                is GroupBillInputSummary, is GroupBillInput, is GroupBillDetail, is ViewChildAccount,
                is FITApplicationForm, is FITAppFormSummary, is FitTrackingProgress,
                is FitTrackingProgressDetails, is FitLetterList, is EeusLanding, is EeusQuotaFullError,
                is EeusApplication, is EeusViewDetail, is EeusSubmit, is AddProducts, is PayBillResult,
                is ClpFilePreview, is ElectricityService, is ElectricityServiceVerifyId,
                is BindVerifyIdInfo, is MoveInVerifyId, is AlraVoVerifyId, is AlraVoAlreadyVerifyId,
                is MoveInAlreadyVerifyId, is NRTTradeClazz, is MoveInNRTVerifyId, is OnlyVerifyIdentity,
                is AlraVoOnlyVerifyIdentity, is ElectricityInputContact, is SetupAutoPaySub,
                is HomePromptVerifyId, is VelvivelViewAccounts, is VelvivelPointsDetail,
                is VelvivelEcoFunSelectAccount, is VelvivelPointsRegister, is SSOSsrNoCa,
                is MoveOutMoveInSummary, is RecPurchaseForm, is RecPurchaseFormSummary,
                is RecPurchaseFormResult, is Dashboard, is SelectYourAcount, is SocialLogin,
                is MoveInLinkExpired, is ConfirmAddress, is EeusIneligible, is MyServicesVerifyId,
                is AddElectricityReviewing, is ActiveAccountRequired, is LoadPdf, is PreLoginMoveIn,
                is FontHelper, is InactiveConsumptionPre, is NrtMoveInSelectDateError,
                is ConsumptionContractLanding, is Consumption, is ConsumptionContractLandingReplace,
                is PasswordLessEnabled, is LoginSelectUpdateMethod, is LoginEnterMobileOrEmail ->
                    ActionOwner.Push
                is Pop -> ActionOwner.Pop
                is Picker, is Advertising, is Error -> ActionOwner.Modal
                is Dismiss -> ActionOwner.Dismiss
                is PopTo -> ActionOwner.PopTo
                is SplashCompleted -> ActionOwner.Root
                is PopToOrtHome -> ActionOwner.PopToOrtHome
                is PopOrPush -> ActionOwner.PopOrPush
                is Discover -> ActionOwner.Root
            }

    /**
     * Along with Splash, Home, Profile, BillingPayment, SplashCompleted and Discover, this route
     * maps to ActionOwner.Root.
     */
    class BillingAccounts : MainRoute() // Root
    class BillingPayment : MainRoute() // Root
    /**
     * Although the trailing note says Dialog, navAction sends this route through
     * ActionOwner.Modal.
     */
    class Advertising(val imagePath: String, val link: String) : MainRoute() // Dialog
    class AppSettings : MainRoute() // Push
    class BiometricConfirm : MainRoute() // Push
    class BiometricTnc : MainRoute() // Push
    class ApplicationSubmit : MainRoute() // Push
    class AddElectricity : MainRoute() // Push
    /**
     * Defaults to null, so the route can be opened without any identity status.
     */
    class BindVerifyIdInfo(val identityStatusData: IdentityStatusData? = null) : MainRoute() // Push
    class AddAccount : MainRoute()
    /**
     * Only type is required. Omitted reference and date arrive as empty strings, never null, and
     * isOnlyVerify defaults to false.
     */
    class AppPending(val type: String, val referenceId: String = "", val activeDate: String = "", val isOnlyVerify: Boolean = false) : MainRoute()
    class ApplyApplicationStatus : MainRoute()
    class AddChildSubmit : MainRoute()
    class AddChildAccount(val ca: String) : MainRoute()

    //Payment
    class AutoPaySubmit(val autoReferenceId: String) : MainRoute()
    class AutoPayRegistered(val type: Int) : MainRoute()
    /**
     * Nullable but defaults to an empty string, so readers must handle both null (passed
     * explicitly) and "" (argument omitted).
     */
    class AutoPaySummary(val lastFragment: String? = "") : MainRoute()
    /**
     * Same contract as AutoPaySummary: null only when a caller passes it, "" when the argument is
     * left out.
     */
    class AutoPaySetup(val lastFragment: String? = "") : MainRoute()

    // Payment-Bill
    class BillingPayBill(val ca: String): MainRoute()

    //bill Print
    class BillingPrintBill(val pdfDoc: String) : MainRoute()

    class BillReceive(val billType: String) : MainRoute()

    class BillingTransactionHistoryFilter : MainRoute()

    class ActivityLog : MainRoute()
    /**
     * Carries the same model type as BillingFPSWithQRCode. Only the class differs, and that is how
     * the two are told apart when navigating.
     */
    class BillingFPS(val caModel: BillingSummaryCAModel) : MainRoute()
    class BillingFPSWithQRCode(val caModel: BillingSummaryCAModel) : MainRoute()
    class AgentContactDetail : MainRoute()
    class AddProducts(val addProductsModel: Int, val rateCategory: String) : MainRoute()
    /**
     * Nullable with no default, so every caller must pass a value, even if it is null.
     */
    class AssociatedNotVerified(val verifiedTag: String?) : MainRoute()
    /**
     * An omitted code arrives as "", not null.
     */
    class AssociatedError(val errorCode: String = "") : MainRoute()
    class AssociationAccount : MainRoute()

    class AssociatedAccountDetail(val myServicesDataItem: MyServicesCaDataItem) : MainRoute()
    class ActiveAccountRequired : MainRoute()
    class AddElectricityReviewing : MainRoute()

    class BillingTransactionPrintSelectAccount : MainRoute()
}
