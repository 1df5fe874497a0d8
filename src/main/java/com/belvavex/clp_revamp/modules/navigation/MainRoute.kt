/*
 * Defines every navigation destination as a subclass of one sealed route type. Each route carries
 * the values its page needs and answers three questions. getFragment builds the page's fragment
 * and hands the values over through factory methods, Bundle arguments or fields set on the new
 * instance. navAction picks Root, Push, Modal or one of the pop and dismiss actions.
 * getActivityIntent returns an Intent only for SplashCompleted, and the only shared state it
 * touches is DeepLinkUtils.loadedDeeplinkIntent, which it reads and then clears.
 */
package com.belvavex.clp_revamp.modules.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.NavAnimations
import app.navigation.Screen
import com.belvavex.clp_revamp.MainActivity
import com.belvavex.clp_revamp.modules.alravo.screens.ActiveAccountRequiredScreen
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoAlreadyVerifyIdScreen
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoOutScreen
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoScreen
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoVerifyIdScreen
import com.belvavex.clp_revamp.modules.alravo.screens.MoveOutMoveInSummaryScreen
import com.belvavex.clp_revamp.modules.alravo.screens.TurnOffDateScreen
import com.belvavex.clp_revamp.modules.applicationStatus.screen.ApplicationApplyScreen
import com.belvavex.clp_revamp.modules.applicationStatus.screen.ApplicationDetailScreen
import com.belvavex.clp_revamp.modules.applicationStatus.screen.ApplicationListScreen
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.billing.models.GroupBillInfoModel
import com.belvavex.clp_revamp.modules.billing.models.PayBillResultAPPResponse
import com.belvavex.clp_revamp.modules.billing.models.TncDownloadModel
import com.belvavex.clp_revamp.modules.billing.screen.AddChildAccountScreen
import com.belvavex.clp_revamp.modules.billing.screen.AddChildSubmitScreen
import com.belvavex.clp_revamp.modules.billing.screen.AutoPayRegisteredScreen
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySubmitScreen
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySummaryScreen
import com.belvavex.clp_revamp.modules.billing.screen.BillingFPSScreen
import com.belvavex.clp_revamp.modules.billing.screen.BillingFPSWithQRCodeScreen
import com.belvavex.clp_revamp.modules.billing.screen.BillingPayBillScreen
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.billing.screen.BillingPdfScreen
import com.belvavex.clp_revamp.modules.billing.screen.BillingPrintBillScreen
import com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionHistoryFilterScreen
import com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionPrintSelectAccountScreen
import com.belvavex.clp_revamp.modules.billing.screen.ChangePreferredBillDateScreen
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillDetailScreen
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputScreen
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputSummaryScreen
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillLanguageScreen
import com.belvavex.clp_revamp.modules.billing.screen.LoadPdfScreen
import com.belvavex.clp_revamp.modules.billing.screen.PaperlessSuccessScreen
import com.belvavex.clp_revamp.modules.billing.screen.PayBillResultScreen
import com.belvavex.clp_revamp.modules.billing.screen.RemoveChildAccountScreen
import com.belvavex.clp_revamp.modules.billing.screen.RemoveChildSubmitScreen
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillApprovedScreen
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillExtensionScreen
import com.belvavex.clp_revamp.modules.billing.screen.SelfSelectedBillDateScreen
import com.belvavex.clp_revamp.modules.billing.screen.SelfSelectedBillDateSubmitScreen
import com.belvavex.clp_revamp.modules.billing.screen.SetupAutoPaySubScreen
import com.belvavex.clp_revamp.modules.billing.screen.TerminateGroupBillScreen
import com.belvavex.clp_revamp.modules.billing.screen.TerminateGroupBillSuccessScreen
import com.belvavex.clp_revamp.modules.billing.screen.TerminateSelfScreen
import com.belvavex.clp_revamp.modules.billing.screen.TncDownloadScreen
import com.belvavex.clp_revamp.modules.billing.screen.TncScreen
import com.belvavex.clp_revamp.modules.billing.screen.ViewChildAccountDetailScreen
import com.belvavex.clp_revamp.modules.billing.screen.ViewChildAccountScreen
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.screen.ClpErrorScreen
import com.belvavex.clp_revamp.modules.common.screen.ClpFilePreviewScreen
import com.belvavex.clp_revamp.modules.common.screen.ClpPickerScreen
import com.belvavex.clp_revamp.modules.common.screen.SelectAccountScreen
import com.belvavex.clp_revamp.modules.common.screen.SelectAccountType
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionContractLandingScreen
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen
import com.belvavex.clp_revamp.modules.discover.screens.AssociatedAccountDetailScreen
import com.belvavex.clp_revamp.modules.discover.screens.AssociatedErrorScreen
import com.belvavex.clp_revamp.modules.discover.screens.AssociatedNotVerifiedScreen
import com.belvavex.clp_revamp.modules.discover.screens.AssociationScreen
import com.belvavex.clp_revamp.modules.discover.screens.DiscoverScreen
import com.belvavex.clp_revamp.modules.discover.screens.SubmitScreen
import com.belvavex.clp_revamp.modules.discover.screens.UnAssociationScreen
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationModel
import com.belvavex.clp_revamp.modules.eeus.screen.AddProductsScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusIneligibleScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusLandingScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusQuotaFullErrorScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusSubmitScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusViewDetailScreen
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.electricity.models.BPAddServiceModel
import com.belvavex.clp_revamp.modules.electricity.models.DataModel
import com.belvavex.clp_revamp.modules.electricity.models.IdentityModel
import com.belvavex.clp_revamp.modules.electricity.screens.AddElectricityReviewingScreen
import com.belvavex.clp_revamp.modules.electricity.screens.AddElectricityServiceScreen
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityInputContactScreen
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceVerifyIdScreen
import com.belvavex.clp_revamp.modules.fit.models.FitTrackingProgressItem
import com.belvavex.clp_revamp.modules.fit.screens.DashboardScreen
import com.belvavex.clp_revamp.modules.fit.screens.FITAppFormSummaryScreen
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen
import com.belvavex.clp_revamp.modules.fit.screens.FitLetterScreen
import com.belvavex.clp_revamp.modules.fit.screens.FitTrackingProgressDetailsScreen
import com.belvavex.clp_revamp.modules.fit.screens.FitTrackingProgressScreen
import com.belvavex.clp_revamp.modules.fit.screens.SelectYourAccountScreen
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import com.belvavex.clp_revamp.modules.home.screen.MyServiceVerifyIdScreen
import com.belvavex.clp_revamp.modules.home.screen.MyServicesScreen
import com.belvavex.clp_revamp.modules.home.screen.NoClpAccountScreen
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.login.models.PreConsolidateDataModel
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.login.screens.ApplicationSubmitScreen
import com.belvavex.clp_revamp.modules.login.screens.BiometricConfirmScreen
import com.belvavex.clp_revamp.modules.login.screens.CheckEmailScreen
import com.belvavex.clp_revamp.modules.login.screens.CombineAccountScreen
import com.belvavex.clp_revamp.modules.login.screens.CompleteProfileScreen
import com.belvavex.clp_revamp.modules.login.screens.ForgotIdScreen
import com.belvavex.clp_revamp.modules.login.screens.ForgotPwdScreen
import com.belvavex.clp_revamp.modules.login.screens.HKIDTipsScreen
import com.belvavex.clp_revamp.modules.login.screens.HomePromptVerifyIdScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginBusinessScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginByIdScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginByIdSingleAccountScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginByResidentialScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginEnterMobileOrEmailScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginIdBindMobileOrEmailScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginInsteadScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginSelectUpdateMethodScreen
import com.belvavex.clp_revamp.modules.login.screens.OnlyVerifyIdentityScreen
import com.belvavex.clp_revamp.modules.login.screens.OtpEditPrimaryEmailVerifyScreen
import com.belvavex.clp_revamp.modules.login.screens.OtpLoginVerifyScreen
import com.belvavex.clp_revamp.modules.login.screens.OtpRegisterVerifyScreen
import com.belvavex.clp_revamp.modules.login.screens.OtpVerifyScreen
import com.belvavex.clp_revamp.modules.login.screens.PasswordLessEnabledScreen
import com.belvavex.clp_revamp.modules.login.screens.PasswordlessSocialLoginScreen
import com.belvavex.clp_revamp.modules.login.screens.ProfileExistScreen
import com.belvavex.clp_revamp.modules.login.screens.ServicesAddedScreen
import com.belvavex.clp_revamp.modules.login.screens.SetUpProfileScreen
import com.belvavex.clp_revamp.modules.login.screens.SocialLoginScreen
import com.belvavex.clp_revamp.modules.login.screens.UpdateProfileScreen
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentitySupperScreen
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideOneScreen
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideThreeScreen
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideTwoScreen
import com.belvavex.clp_revamp.modules.login.screens.WelcomeScreen
import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorFilterAEMApiScreen
import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorListScreen
import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorScreen
import com.belvavex.clp_revamp.modules.movein.models.MoveInHistoryUpdateModel
import com.belvavex.clp_revamp.modules.movein.screens.AgentContactDetailsScreen
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import com.belvavex.clp_revamp.modules.movein.screens.BindVerifyIdInfoScreen
import com.belvavex.clp_revamp.modules.movein.screens.CIAMAccountStatusCheckScreen
import com.belvavex.clp_revamp.modules.movein.screens.CantFindAddressScreen
import com.belvavex.clp_revamp.modules.movein.screens.ClientProfileDetailsScreen
import com.belvavex.clp_revamp.modules.movein.screens.ClientSelectDateScreen
import com.belvavex.clp_revamp.modules.movein.screens.ConfirmAddressScreen
import com.belvavex.clp_revamp.modules.movein.screens.InactiveConsumptionPreScreen
import com.belvavex.clp_revamp.modules.movein.screens.InputEmailAndMobileScreen
import com.belvavex.clp_revamp.modules.movein.screens.MiUploadFileScreen
import com.belvavex.clp_revamp.modules.movein.screens.MoveInAlreadyVerifyIdScreen
import com.belvavex.clp_revamp.modules.movein.screens.MoveInLandingNRTChoiceRTWarnScreen
import com.belvavex.clp_revamp.modules.movein.screens.MoveInLandingScreen
import com.belvavex.clp_revamp.modules.movein.screens.MoveInLinkExpiredScreen
import com.belvavex.clp_revamp.modules.movein.screens.MoveInNRTVerifyIdScreen
import com.belvavex.clp_revamp.modules.movein.screens.MoveInSummaryScreen
import com.belvavex.clp_revamp.modules.movein.screens.MoveInVerifyIdScreen
import com.belvavex.clp_revamp.modules.movein.screens.NRTTradeClazzScreen
import com.belvavex.clp_revamp.modules.movein.screens.NewMeterOrRECInformationScreen
import com.belvavex.clp_revamp.modules.movein.screens.NrtMoveInSelectDateErrorTipScreen
import com.belvavex.clp_revamp.modules.movein.screens.PreLoginMoveInLandingScreen
import com.belvavex.clp_revamp.modules.movein.screens.ReconnectMeterScreen
import com.belvavex.clp_revamp.modules.movein.screens.SelectAddressSuperScreen
import com.belvavex.clp_revamp.modules.movein.screens.SelectCustomerIdentityScreen
import com.belvavex.clp_revamp.modules.movein.screens.SetPreferencesScreen
import com.belvavex.clp_revamp.modules.movein.screens.TurnOnDateScreen
import com.belvavex.clp_revamp.modules.movein.screens.UploadTipsScreen
import com.belvavex.clp_revamp.modules.movein.screens.VerifyLaterScreen
import com.belvavex.clp_revamp.modules.moveout.screens.AlraVoOnlyVerifyIdentityScreen
import com.belvavex.clp_revamp.modules.moveout.screens.BillReceiveNewScreen
import com.belvavex.clp_revamp.modules.moveout.screens.MoveOutConfirmScreen
import com.belvavex.clp_revamp.modules.moveout.screens.MoveOutNoAddressScreen
import com.belvavex.clp_revamp.modules.moveout.screens.MoveOutScreen
import com.belvavex.clp_revamp.modules.moveout.screens.MoveOutSummaryScreen
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen
import com.belvavex.clp_revamp.modules.notification.screen.EditBillLanguageScreen
import com.belvavex.clp_revamp.modules.notification.screen.EditPostalAddressScreen
import com.belvavex.clp_revamp.modules.notification.screen.EditPrimaryEmailScreen
import com.belvavex.clp_revamp.modules.notification.screen.NotificationSettingScreen
import com.belvavex.clp_revamp.modules.notification.screen.NotificationSettingSelectAccountScreen
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel
import com.belvavex.clp_revamp.modules.profile.screen.ActivityLogScreen
import com.belvavex.clp_revamp.modules.profile.screen.AddAccountScreen
import com.belvavex.clp_revamp.modules.profile.screen.AppSettingsNewScreen
import com.belvavex.clp_revamp.modules.profile.screen.BiometricTncScreen
import com.belvavex.clp_revamp.modules.profile.screen.ChangePwdScreen
import com.belvavex.clp_revamp.modules.profile.screen.DeleteAccountConfirmationScreen
import com.belvavex.clp_revamp.modules.profile.screen.DeleteAccountScreen
import com.belvavex.clp_revamp.modules.profile.screen.EBillingEditScreen
import com.belvavex.clp_revamp.modules.profile.screen.EBillingSuccessScreen
import com.belvavex.clp_revamp.modules.profile.screen.EBillingVerifyScreen
import com.belvavex.clp_revamp.modules.profile.screen.EditAccountLabelScreen
import com.belvavex.clp_revamp.modules.profile.screen.EditDisplayNameScreen
import com.belvavex.clp_revamp.modules.profile.screen.EditLandlineScreen
import com.belvavex.clp_revamp.modules.profile.screen.EditMobileOrEmailScreen
import com.belvavex.clp_revamp.modules.profile.screen.EditOtpVerifyScreen
import com.belvavex.clp_revamp.modules.profile.screen.FontHelperScreen
import com.belvavex.clp_revamp.modules.profile.screen.ManageAccountsScreen
import com.belvavex.clp_revamp.modules.profile.screen.PersonalInformationScreen
import com.belvavex.clp_revamp.modules.profile.screen.ProfileLanguageScreen
import com.belvavex.clp_revamp.modules.profile.screen.ProfileScreen
import com.belvavex.clp_revamp.modules.profile.screen.QRScreen
import com.belvavex.clp_revamp.modules.profile.screen.RegisterAccountVerifyScreen
import com.belvavex.clp_revamp.modules.profile.screen.RegisterCustomerInfoScreen
import com.belvavex.clp_revamp.modules.profile.screen.RegisterReviewScreen
import com.belvavex.clp_revamp.modules.profile.screen.RegisterSuccessScreen
import com.belvavex.clp_revamp.modules.profile.screen.ResetPwdSuccessScreen
import com.belvavex.clp_revamp.modules.profile.screen.ThirdPartyAuthenticationScreen
import com.belvavex.clp_revamp.modules.rec.screens.HallOfFameScreen
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormResultScreen
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormScreen
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormSummaryScreen
import com.belvavex.clp_revamp.modules.splash.screen.AdvertisingScreen
import com.belvavex.clp_revamp.modules.splash.screen.SplashScreen
import com.belvavex.clp_revamp.modules.tutorial.screen.TutorialScreen
import com.belvavex.clp_revamp.modules.velvivel.screen.SSOSsrNoCaScreen
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelEcoFunSelectAccountScreen
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelPointsDetailScreen
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelPointsRegisterScreen
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelViewAccountsScreen
import com.belvavex.clp_revamp.modules.webview.ClpWebView
import java.io.InputStream
import melvenor.MelveNorCategory2 as MelveNorCategory
import menu.SubMenuItemType as AutoPayRequestState
import app.navigation.NavAction
import app.profile.EntranceSource

/**
 * Every subclass is nested here, and navAction's when lists them all with no else branch. Most
 * subclasses hold constructor values only so that getFragment can pass them to their screen; each
 * route object is built by a caller and read here.
 */
sealed class MainRoute : Screen() {

    /**
     * Pushed; getFragment builds ActiveAccountRequiredScreen through newInstance, with nothing
     * taken from the route.
     */
    class ActiveAccountRequired : MainRoute()

    /**
     * Pushed, but the fragment is AppSettingsNewScreen rather than a screen named after the route.
     */
    class AppSettings : MainRoute()

    /**
     * Pushed; getFragment uses ActivityLogScreen.create(), with no values passed.
     */
    class ActivityLog : MainRoute()

    /**
     * One of the three routes that navAction shows as NavAction.Modal, with Picker and Error. It
     * declares a secondary constructor instead of a primary one, which still gives two read-only
     * properties set once.
     */
    class Advertising : MainRoute {
        val imagePath: String
        val link: String

        /**
         * imagePath and link are passed to AdvertisingScreen.newInstance in this order, by
         * position.
         */
        constructor(imagePath: String, link: String) {
            this.imagePath = imagePath
            this.link = link
        }
    }

    /**
     * Pushed; getFragment builds AddAccountScreen.create() with no values.
     */
    class AddAccount : MainRoute()

    /**
     * This is the only route for which getActivityIntent returns an Intent. navAction gives it
     * NavAction.Root, and getFragment has no branch for it, so asking it for a fragment reaches
     * the else case.
     */
    class SplashCompleted : MainRoute {
        /**
         * When true, getActivityIntent adds KEY_LANDING_TO_LOGIN=true. When false, no extra is
         * added at all, so a reader of the Intent finds the key missing rather than set to false.
         */
        val landingToLogin: Boolean

        constructor(landingToLogin: Boolean = false) {
            this.landingToLogin = landingToLogin
        }
    }

    /**
     * The item is forwarded by name as myServicesDataItem to AssociatedAccountDetailScreen; the
     * route is pushed.
     */
    class AssociatedAccountDetail : MainRoute {
        val myServicesDataItem: MyServicesCaDataItem

        constructor(myServicesDataItem: MyServicesCaDataItem) {
            this.myServicesDataItem = myServicesDataItem
        }
    }

    /**
     * Maps to AgentContactDetailsScreen.create(), with a plural name on the screen side; pushed.
     */
    class AgentContactDetail : MainRoute()

    /**
     * lastFragment defaults to an empty string but may also be null. getFragment passes it to
     * AutoPaySetupScreen unchanged, whereas AutoPaySummary turns a null into an empty string
     * first.
     */
    class AutoPaySetup : MainRoute {
        val lastFragment: String?

        constructor(lastFragment: String? = "") {
            this.lastFragment = lastFragment
        }
    }

    /**
     * Maps to AssociationScreen.create(); pushed.
     */
    class AssociationAccount : MainRoute()

    /**
     * Maps to AddElectricityServiceScreen.create(), which is a different screen from the one
     * AddElectricityReviewing builds.
     */
    class AddElectricity : MainRoute()

    /**
     * ca is required and goes straight to AddChildAccountScreen.newInstance; RemoveChildAccount
     * carries the same ca together with contact details.
     */
    class AddChildAccount : MainRoute {
        val ca: String

        constructor(ca: String) {
            this.ca = ca
        }
    }

    /**
     * Pushed; AddChildSubmitScreen.newInstance() takes no values.
     */
    class AddChildSubmit : MainRoute()

    /**
     * verifiedTag is nullable but has no default, so every caller must pass it explicitly, even
     * when the value is null.
     */
    class AssociatedNotVerified : MainRoute {
        val verifiedTag: String?

        constructor(verifiedTag: String?) {
            this.verifiedTag = verifiedTag
        }
    }
    /**
     * errorCode is a String, unlike Error.errorCode, which is an Int?. AssociatedError() stores an
     * empty string and forwards it as it is.
     */
    class AssociatedError : MainRoute {
        val errorCode: String

        constructor(errorCode: String = "") {
            this.errorCode = errorCode
        }
    }

    /**
     * The required autoReferenceId is the only value AutoPaySubmitScreen.newInstance receives.
     */
    class AutoPaySubmit : MainRoute {
        val autoReferenceId: String

        constructor(autoReferenceId: String) {
            this.autoReferenceId = autoReferenceId
        }
    }

    /**
     * The Int is passed untouched to AutoPayRegisteredScreen.newInstance; this class attaches no
     * meaning to its values.
     */
    class AutoPayRegistered : MainRoute {
        val type: Int

        constructor(type: Int) {
            this.type = type
        }
    }

    /**
     * Maps to ApplicationApplyScreen.newInstance(); pushed like the list and detail status routes.
     */
    class ApplyApplicationStatus : MainRoute()

    /**
     * Builds ApplicationSubmitScreen from the login screens package, not from applicationStatus.
     */
    class ApplicationSubmit: MainRoute()

    /**
     * Pushed; AddElectricityReviewingScreen.create() receives nothing from the route.
     */
    class AddElectricityReviewing : MainRoute()

    /**
     * addProductsModel holds an Int, not a model object. It and rateCategory go by position to
     * AddProductsScreen.newInstance.
     */
    class AddProducts : MainRoute {
        val addProductsModel: Int
        val rateCategory: String

        constructor(addProductsModel: Int, rateCategory: String) {
            this.addProductsModel = addProductsModel
            this.rateCategory = rateCategory
        }
    }

    // Starts the main activity; a stored deep-link intent is reused (and consumed) when present.
    override fun getActivityIntent(context: Context?): Intent? {
        // The result is SplashCompleted's Intent or null. For SplashCompleted the value is
        // context?.let, so a null context also gives null, and in that case the stored deep link
        // is left in place.
        return when (this) {
            is SplashCompleted -> {
                context?.let { cxt ->
                    val deeplinkIntent: Intent? = DeepLinkUtils.loadedDeeplinkIntent
                    // Starts as a fresh Intent aimed at MainActivity and is swapped below only if
                    // a deep-link Intent was stored.
                    var intent = Intent(cxt, MainActivity::class.java)
                    // The stored Intent is the same object that gets returned, so its data and
                    // extras come along. setClass points it at MainActivity whatever component it
                    // named before.
                    deeplinkIntent?.let {
                        it.setClass(cxt, MainActivity::class.java)
                        // FLAG_ACTIVITY_SINGLE_TOP makes Android deliver the Intent to a
                        // MainActivity already at the top of the task, through onNewIntent,
                        // instead of creating a second instance.
                        it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        // Clearing the field means a later SplashCompleted in the same process
                        // starts from a plain Intent rather than replaying the same link.
                        DeepLinkUtils.loadedDeeplinkIntent = null
                        intent = it
                    }
                    // This check runs after the Intent has been chosen, so the extra can land on
                    // the deep-link Intent as well. For example, SplashCompleted(true) with a
                    // stored link returns that link's Intent plus KEY_LANDING_TO_LOGIN=true.
                    if (this.landingToLogin) {
                        intent.putExtra("KEY_LANDING_TO_LOGIN", true)
                    }
                    intent
                }
            }

            else -> {
                // Every other route, including Splash and Home, gets no Intent here; its page
                // comes from getFragment instead.
                null
            }
        }
    }

    /**
     * Most branches build a new fragment on each call, so two calls give two instances; the pop
     * routes are the exception and return whatever their wrapped Screen builds. The Bundle keys
     * are plain string literals, so a renamed key must match wherever the screen reads it. Routes
     * with no branch fall to the else case.
     */
    override fun getFragment(): Fragment? {
        // The when smart-casts this to each route. Inside apply blocks, this means the fragment or
        // the Bundle, so route properties are qualified as this@MainRoute there, while names
        // outside those blocks resolve to the route directly.
        return when (this) {
            is Splash -> {
                // An empty Bundle is still attached, so SplashScreen always has non-null
                // arguments. The bare return leaves getFragment with the same value the branch
                // would give.
                return SplashScreen().apply { arguments = Bundle() }
            }

            is Webview -> {
                // With the defaults, Webview(url) puts ARG_URL=url, ARG_TOKEN_PRESET=false and
                // ARG_BACK_BUTTON=true.
                ClpWebView().apply {
                    arguments = Bundle().apply {
                        putString("ARG_URL", this@MainRoute.url)
                        putBoolean("ARG_TOKEN_PRESET", this@MainRoute.isTokenPreSet)
                        putBoolean("ARG_BACK_BUTTON", this@MainRoute.isShowBackButton)
                    }
                }
            }

            is Picker -> {
                // newInstance takes no values. The title, the SectionComponent array and the
                // callback are then set as fields on the instance rather than put in arguments.
                val picker = ClpPickerScreen.newInstance();
                picker.pickerTitle = this.title
                picker.items = this.items
                // callback takes an Int and returns Unit. It is the only function value any route
                // in this class carries.
                picker.callback = callback
                return picker
            }

            is Dashboard -> {
                // Only caNumber is passed, by name, to DashboardScreen from the fit package.
                DashboardScreen.newInstance(caNumber = this@MainRoute.caNumber)
            }

            is Tutorial -> {
                TutorialScreen.newInstance()
            }

            is Profile -> {
                // Profile is a Root route; ProfileScreen.create() receives no values.
                ProfileScreen.create()
            }

            is QrCode -> {
                QRScreen.create()
            }

            is AppSettings -> {
                AppSettingsNewScreen.newInstance()
            }

            is LanguageList -> {
                // The EntranceSource is assigned after newInstance to the screen field spelled
                // langauge.
                ProfileLanguageScreen.newInstance().apply {
                    this.langauge = this@MainRoute.changeLangType
                }
            }

            is ActivityLog -> {
                ActivityLogScreen.create()
            }

            is PersonalInfo -> {
                PersonalInformationScreen.newInstance()
            }

            is DeleteAccount -> {
                DeleteAccountScreen.newInstance()
            }

            is DeleteAccountConfirmation -> {
                DeleteAccountConfirmationScreen.newInstance()
            }

            is ThirdPartyAuthentication -> {
                ThirdPartyAuthenticationScreen.newInstance()
            }

            is NotificationSettingSelectAccount -> {
                // The account list travels as one String, exactly as the caller built it;
                // SelectAccount does the same and adds a type.
                NotificationSettingSelectAccountScreen.newInstance(this@MainRoute.accountListString)
            }

            is NotificationSetting -> {
                // scrollToTarget is a var defaulting to 0, so a caller may change it on the route
                // before this runs, and the changed value is what gets passed.
                NotificationSettingScreen.newInstance(
                    this@MainRoute.selectedBillingAccount,
                    multipleCA,
                    scrollToTarget
                )
            }

            is EditPrimaryEmail -> {
                // The screen takes selectAccount, email, multipleCA in that order, while the
                // route's constructor order is selectAccount, multipleCA, email, so positions
                // differ between the two.
                EditPrimaryEmailScreen.newInstance(selectAccount, email, multipleCA)
            }

            is EditPostalAddress -> {
                EditPostalAddressScreen.newInstance(selectAccount)
            }

            is EditBillLanguage -> {
                // Passes selectAccount, language and multipleCA by position in constructor order.
                EditBillLanguageScreen.newInstance(selectAccount, language, multipleCA)
            }

            is EditMobile -> {
                // EditMobile and EditEmail build the same EditMobileOrEmailScreen with only
                // PROFILE_TYPE set. The route class itself is not passed, so the screen can tell
                // them apart only by that string.
                EditMobileOrEmailScreen().apply { arguments = Bundle().apply { putString("PROFILE_TYPE", this@MainRoute.profileType) } }
            }

            is EditLandline -> {
                EditLandlineScreen.newInstance()
            }

            is EditEmail -> {
                EditMobileOrEmailScreen().apply { arguments = Bundle().apply { putString("PROFILE_TYPE", this@MainRoute.profileType) } }
            }

            is EditDisplayName -> {
                EditDisplayNameScreen.newInstance()
            }

            is WelcomeToClp -> {
                // The type string is passed by name to WelcomeScreen.newInstance.
                WelcomeScreen.newInstance(type = this.type)
            }

            is LoginByResidential -> {
                // isFromInstead defaults to false on the route and is passed together with the
                // required profileType.
                LoginByResidentialScreen.newInstance(
                    profileType = this.profileType,
                    isFromInstead = this.isFromInstead
                )
            }

            is MelveNorList -> {
                // The category, whose type is imported under the alias MelveNorCategory, is set on
                // the screen's state field after create().
                MelveNorListScreen.create().apply { this.state = ecoType }
            }

            is MelveNorFilterAEMList -> {
                // caNumber defaults to an empty string on the route and is always passed along
                // with the page type.
                MelveNorFilterAEMApiScreen.newInstance(
                    melveNorListPageType = this@MainRoute.melveNorListPageType,
                    caNumber = this@MainRoute.caNumber
                )
            }

            is MelveNor -> {
                MelveNorScreen.create()
            }

            is LoginInstead -> {
                // The parameter names differ from the route's own: insteadName goes in as name and
                // newUI as isNewUi.
                LoginInsteadScreen.newInstance(
                    deliverId = deliverId,
                    deliverValue = deliverValue,
                    name = insteadName,
                    profileModel = profileModel,
                    isNewUi = newUI
                )
            }

            is LoginById -> {
                // isFromBusiness is handed over under the parameter name loginFrom, and
                // isFromInstead as fromInstead.
                LoginByIdScreen.newInstance(
                    loginFrom = this.isFromBusiness,
                    fromInstead = this.isFromInstead
                )
            }

            is Advertising -> {
                AdvertisingScreen.newInstance(
                    this@MainRoute.imagePath,
                    this@MainRoute.link
                )
            }

            is SetYourPreferences -> {
                // The route is named SetYourPreferences but builds SetPreferencesScreen, passing
                // its type.
                SetPreferencesScreen.newInstance(this@MainRoute.type)
            }

            is ApplicationSubmit -> {
                ApplicationSubmitScreen.newInstance()
            }

            is OtpEditPrimaryEmailVerify -> {
                // Six values go by position; showMask is a Boolean? that defaults to false and can
                // be passed as null.
                OtpEditPrimaryEmailVerifyScreen.newInstance(
                    profileType,
                    profileModel,
                    lastFragmentName,
                    showMask,
                    selectAccount,
                    multipleCA
                )
            }

            is InputEmailAndMobile -> {
                // Both values are required on the route and go by name to
                // InputEmailAndMobileScreen.
                InputEmailAndMobileScreen.newInstance(
                    lastFragmentName = this.lastFragmentName,
                    identityStatusData = this.identityStatusData
                )
            }

            is NoClpAccount -> {
                NoClpAccountScreen.create()
            }

            is AddAccount -> {
                AddAccountScreen.create()
            }

            is MoveIn -> {
                // Both flags default to false, so MoveIn() passes clientSubmit=false and
                // clientSubmitNrt=false.
                MoveInLandingScreen.newInstance(
                    clientSubmit = this@MainRoute.isClientSubmit,
                    clientSubmitNrt = this@MainRoute.isClientSubmitNrt
                )
            }

            is ChangePassword -> {
                ChangePwdScreen.newInstance()
            }

            is ChangePwdSuccess -> {
                ResetPwdSuccessScreen.newInstance()
            }

            is MoveInLandingWarn -> {
                MoveInLandingNRTChoiceRTWarnScreen.newInstance()
            }

            is NrtMoveInSelectDateError -> {
                NrtMoveInSelectDateErrorTipScreen.newInstance()
            }

            is ActiveAccountRequired -> {
                ActiveAccountRequiredScreen.newInstance()
            }

            is ManageAccounts -> {
                ManageAccountsScreen.newInstance()
            }
            is MyServices -> {
                // MyServices is pushed; MyServicesVerifyId, by contrast, goes to a separate verify
                // screen.
                MyServicesScreen.newInstance()
            }

            is BillingTransactionPrintSelectAccount -> {
                BillingTransactionPrintSelectAccountScreen.newInstance()
            }

            is BillingPrintBill -> {
                // pdfDoc is a String that goes straight to BillingPrintBillScreen; ShowPdfFile and
                // ShowPdfData use BillingPdfScreen instead.
                BillingPrintBillScreen.newInstance(this@MainRoute.pdfDoc)
            }

            is BillingPayBill -> {
                BillingPayBillScreen.newInstance(this@MainRoute.ca)
            }

            is SelectAccount -> {
                // Passes the account list String and the SelectAccountType in constructor order.
                SelectAccountScreen.newInstance(this.accountListString, this.type)
            }

            is EBillingEdit -> {
                // The caNumber and EBillingEntranceType pair is also carried by EBillingVerify and
                // EBillingSuccess, which add submitEmails.
                EBillingEditScreen.newInstance(this@MainRoute.caNumber,this@MainRoute.type)
            }

            is PaperlessSuccess -> {
                PaperlessSuccessScreen.newInstance(this@MainRoute.email,this@MainRoute.caNumber)
            }

            is EBillingVerify -> {
                EBillingVerifyScreen.newInstance(this@MainRoute.caNumber,this@MainRoute.submitEmails,this@MainRoute.type)
            }

            is RequestForbillExtension -> {
                // The screen receives caNumber, address, bannerCategory, showAutoPay, which puts
                // bannerCategory ahead of showAutoPay, the reverse of the route's constructor.
                RequestForBillExtensionScreen.newInstance(this@MainRoute.caNumber,this@MainRoute.address, this@MainRoute.bannerCategory,this@MainRoute.showAutoPay)
            }

            is EBillingSuccess -> {
                EBillingSuccessScreen.newInstance(this@MainRoute.caNumber,this@MainRoute.submitEmails,this@MainRoute.type,this@MainRoute.bannerCategory)
            }

            is RequestForBillApproved -> {
                // All values except finalSignType are nullable on the route and pass through
                // without defaults being applied here.
                RequestForBillApprovedScreen.newInstance(this@MainRoute.caNumber, this@MainRoute.caAddress, this@MainRoute.dueDate, this@MainRoute.finalSignType, this@MainRoute.autoReferenceId, this@MainRoute.showAutoPay)
            }

            is AutoPaySetup -> {
                AutoPaySetupScreen.newInstance(this.lastFragment)
            }

            is SetupAutoPaySub -> {
                SetupAutoPaySubScreen.newInstance(this.lastFragment)
            }

            is AutoPaySummary -> {
                // A null lastFragment becomes an empty string here. AutoPaySetup and
                // SetupAutoPaySub pass their nullable value through as it is.
                AutoPaySummaryScreen.newInstance(this.lastFragment ?: "")
            }

            is AutoPayRegistered -> {
                AutoPayRegisteredScreen.newInstance( this@MainRoute.type)
            }

            is AutoPaySubmit -> {
                 AutoPaySubmitScreen.newInstance( this@MainRoute.autoReferenceId)
            }

            is Consumption -> {
                // Consumption and ConsumptionPush build identical ConsumptionLandingScreen
                // fragments, with caNumber under the key CaNumber. Both are Push, so within this
                // class they differ only by type.
                ConsumptionLandingScreen().apply {
                    arguments = Bundle().apply { putString("CaNumber",this@MainRoute.caNumber) }
                }
            }

            is ConsumptionPush -> {
                ConsumptionLandingScreen().apply {
                    arguments = Bundle().apply { putString("CaNumber",this@MainRoute.caNumber) }
                }
            }

            is ConsumptionContractLanding -> {
                // ConsumptionContractLanding and ConsumptionContractLandingReplace also build the
                // same fragment and share NavAction.Push.
                ConsumptionContractLandingScreen.createWithCaNumber(caNumber = this.caNumber)
            }

            is ConsumptionContractLandingReplace -> {
                ConsumptionContractLandingScreen.createWithCaNumber(caNumber = this.caNumber)
            }

            is BillingFPSWithQRCode -> {
                // BillingFPSWithQRCode and BillingFPS each pass the same BillingSummaryCAModel,
                // but to different screens.
                BillingFPSWithQRCodeScreen.newInstance(this@MainRoute.caModel)
            }

            is BillingFPS -> {
                BillingFPSScreen.newInstance(this@MainRoute.caModel)
            }

            is SelfSelectedBillDate -> {
                SelfSelectedBillDateScreen.newInstance(this@MainRoute.caNumber)
            }

            is TerminateSelf -> {
                // TerminateSelf and ChangePreferredBillDate both carry ca and billDate and pass
                // them in that order.
                TerminateSelfScreen.newInstance(this@MainRoute.ca,this@MainRoute.billDate)
            }

            is ChangePreferredBillDate -> {
                ChangePreferredBillDateScreen.newInstance(this@MainRoute.ca,this@MainRoute.billDate)
            }

            is SelfSelectedBillDateSubmit -> {
                SelfSelectedBillDateSubmitScreen.newInstance(this@MainRoute.type)
            }

            is Tnc -> {
                TncScreen.newInstance(this@MainRoute.type)
            }

            is TncDownload -> {
                // The whole TncDownloadModel object is handed over; Tnc passes only a type string.
                TncDownloadScreen.newInstance(this@MainRoute.downloadModel)
            }

            is GroupBillInput -> {
                GroupBillInputScreen.newInstance()
            }
            is GroupBillInputSummary -> {
                GroupBillInputSummaryScreen.newInstance()
            }

            is AddChildAccount -> {
                AddChildAccountScreen.newInstance(this@MainRoute.ca)
            }

            is RemoveChildAccount -> {
                // ca, contactName and contactPhone go by position in constructor order.
                RemoveChildAccountScreen.newInstance(this@MainRoute.ca,this@MainRoute.contactName,this@MainRoute.contactPhone)
            }
            is AddChildSubmit -> {
                AddChildSubmitScreen.newInstance()
            }
            is RemoveChildSubmit -> {
                RemoveChildSubmitScreen.newInstance()
            }
            is ViewChildAccount -> {
                // ViewChildAccount uses create, while ViewChildAccountDetail uses newInstance and
                // adds bannerCategory.
                ViewChildAccountScreen.create(this@MainRoute.caNumber)
            }
            is ViewChildAccountDetail -> {
                ViewChildAccountDetailScreen.newInstance(this@MainRoute.caNumber,this@MainRoute.bannerCategory)
            }

            is PayBillResult -> {
                // resultResponse may be null and is passed on as null; referenceId is required.
                PayBillResultScreen.newInstance(this@MainRoute.referenceId, this@MainRoute.resultResponse)
            }
            is TerminateGroupBill -> {
                TerminateGroupBillScreen.newInstance(this@MainRoute.groupBillInfoModel)
            }

            is GroupBillLanguage -> {
                GroupBillLanguageScreen.create()
            }

            is LoadPdf -> {
                LoadPdfScreen.newInstance(this@MainRoute.url)
            }
            is ShowPdfFile -> {
                // newInstance is given three empty strings, and the file path is then set as
                // pdfUrl. ShowPdfData uses the same screen but passes named values and sets
                // pdfStream instead.
                BillingPdfScreen.newInstance("", "", "")
                    .apply{
                    this.pdfUrl = this@MainRoute.file
                }
            }
            is ShowPdfData -> {
                // An InputStream cannot go in a Bundle, so the stream is set on the pdfStream
                // field after construction. This class neither reads nor closes it.
                BillingPdfScreen.newInstance(pdfString =this@MainRoute.fileName, ca = this@MainRoute.ca,tranDate = this@MainRoute.tranDate)
                    .apply{
                        this.pdfStream = this@MainRoute.data
                    }
            }
            is BillingTransactionHistoryFilter -> {
                BillingTransactionHistoryFilterScreen.newInstance()
            }
            is TerminateGroupBillSuccess -> {
                TerminateGroupBillSuccessScreen.create()
            }

            is GroupBillDetail -> {
                // caNumber is unqualified here because it sits outside any apply block, so it
                // resolves to the smart-cast GroupBillDetail.
                GroupBillDetailScreen.createInstance(caNumber)
            }

            is FITApplicationForm -> {
                // The application form and its summary route both carry only isNRT, passed by
                // position.
                FITApplicationFormScreen.newInstance(isNRT)
            }

            is FITAppFormSummary -> {
                FITAppFormSummaryScreen.newInstance(isNRT)
            }

            is FitTrackingProgress -> {
                // FitTrackingProgress and FitLetterList each pass caNo by name to their own
                // screen.
                FitTrackingProgressScreen.newInstance(caNo = this@MainRoute.caNo)
            }

            is FitLetterList -> {
                FitLetterScreen.newInstance(caNo = this@MainRoute.caNo)
            }

            is FitTrackingProgressDetails -> {
                // The progress item and caNo go by name to
                // FitTrackingProgressDetailsScreen.create.
                FitTrackingProgressDetailsScreen.create(
                    fitTrackingProgressItem = this@MainRoute.fitTrackingProgressItem,
                    caNo = this@MainRoute.caNo
                )
            }

            is MyServicesVerifyId -> {
                MyServiceVerifyIdScreen.newInstance(
                   identityStatusData = identityStatusData,
                   addServiceModel = addServiceModel
                )
            }

            is OnlyVerifyIdentity -> {
                // OnlyVerifyIdentity and AlraVoOnlyVerifyIdentity carry the same two values but
                // build screens from different packages.
                OnlyVerifyIdentityScreen.newInstance(
                    lastFragmentName = lastFragmentName,
                    identityStatusData = identityStatusData
                )
            }

            is AlraVoOnlyVerifyIdentity -> {
                AlraVoOnlyVerifyIdentityScreen.newInstance(
                    lastFragmentName = lastFragmentName,
                    identityStatusData = identityStatusData
                )
            }

            is AddProducts -> {
                AddProductsScreen.newInstance(addProductsModel,rateCategory)
            }

            is EeusLanding -> {
                EeusLandingScreen.newInstance()
            }

            is EeusQuotaFullError -> {
                EeusQuotaFullErrorScreen.newInstance()
            }

            is EeusApplication -> {
                // The model and rateCategory are passed by position; EeusViewDetail reuses the
                // same model type without a rate category.
                EeusAppScreen.newInstance(this@MainRoute.eeusApplicationModel, this@MainRoute.rateCategory)
            }

            is EeusSubmit -> {
                // applicationNumber comes first and ca second, matching the constructor.
                EeusSubmitScreen.newInstance(this@MainRoute.applicationNumber, this@MainRoute.ca)
            }

            is EeusViewDetail -> {
                EeusViewDetailScreen.newInstance(applicationModel)
            }

            is EeusIneligible -> {
                EeusIneligibleScreen.newInstance()
            }

            is ClpFilePreview -> {
                // fileUrl is the only value ClpFilePreviewScreen.newInstance receives.
                ClpFilePreviewScreen.newInstance(this.fileUrl)
            }

            is VelvivelViewAccounts -> {
                VelvivelViewAccountsScreen.newInstance()
            }

            is VelvivelEcoFunSelectAccount -> {
                VelvivelEcoFunSelectAccountScreen.newInstance()
            }

            is FontHelper -> {
                FontHelperScreen.newInstance()
            }

            is AssociationAccount -> {
                AssociationScreen.create()
            }

            is AssociatedNotVerified -> {
                AssociatedNotVerifiedScreen.newInstance(this.verifiedTag)
            }

            is AssociatedError -> {
                AssociatedErrorScreen.newInstance(this.errorCode)
            }

            is HallOfFameAccount -> {
                HallOfFameScreen.create()
            }

            is Discover -> {
                // Discover is constructed directly, with no factory and no arguments, and it is a
                // Root route.
                DiscoverScreen()
            }

            is Submit -> {
                // isUnAssociation defaults to false, so Submit() builds
                // SubmitScreen.create(false).
                SubmitScreen.create(this@MainRoute.isUnAssociation)
            }

            is AssociatedAccountDetail -> {
                AssociatedAccountDetailScreen.newInstance(
                    myServicesDataItem = this.myServicesDataItem
                )
            }

            is UnAssociationAccount -> {
                // getFragment needs referenceId to be non-null, because the !! operator throws a
                // NullPointerException when it is null, even though the constructor accepts null.
                UnAssociationScreen.newInstance(
                    switchedAccountId = this@MainRoute.referenceId!!
                )
            }

            is ElecBillView -> {
                // bannerCategory defaults to an empty string on the route and is always forwarded.
                ElecBillScreen.newInstance(this@MainRoute.caNumber,this@MainRoute.bannerCategory)
            }
            is SSOSsrNoCa -> {
                SSOSsrNoCaScreen.newInstance()
            }
            is PasswordlessSocialLogin -> {
                PasswordlessSocialLoginScreen.create()
            }
            is AddElectricity -> {
                AddElectricityServiceScreen.create()
            }
            is AlraVo -> {
                AlraVoScreen.create()
            }
            is AlraVoOut -> {
                AlraVoOutScreen.newInstance()
            }
            is MoveOut -> {
                MoveOutScreen.newInstance()
            }
            is MoveOutNoAddress -> {
                MoveOutNoAddressScreen.newInstance()
            }
            is MoveOutConfirm -> {
                MoveOutConfirmScreen.newInstance()
            }
            is Refund -> {
                RefundNewScreen.newInstance()
            }
            is MoveOutSummary -> {
                 // Passes the history model, which is a new MoveInHistoryUpdateModel if the caller
                 // gave none, and refundType, which may be null.
                 MoveOutSummaryScreen.newInstance(this.historyUpdateModel, this.refundType)
            }
            is MoveOutMoveInSummary -> {
                MoveOutMoveInSummaryScreen.newInstance(this.type)
            }
            is BillReceive -> {
                // The route is BillReceive but the screen is BillReceiveNewScreen, which receives
                // billType.
                BillReceiveNewScreen.newInstance(this@MainRoute.billType)
            }
            is HomePromptVerifyId -> {
                // preConsolidateDataModel defaults to a new instance but is nullable, so an
                // explicit null also reaches the screen.
                HomePromptVerifyIdScreen.newInstance(
                    this.lastFragmentName,
                    this.identityStatusData,
                    this.preConsolidateDataModel
                )
            }
            is VerifyIdentity -> {
                // The required lastFragment String goes to VerifyIdentitySupperScreen.newInstance.
                VerifyIdentitySupperScreen.newInstance(lastFragment)
            }
            is SelectYourAcount -> {
                SelectYourAccountScreen.newInstance(this.lastFragmentName)
            }
            is ProfileExist -> {
                // profileModel is a var on ProfileExist, so the model passed is whatever the route
                // holds at this call.
                ProfileExistScreen.newInstance( this.profileType,this.existValue,this.profileModel)
            }
            is CompleteProfile -> {
                // Passes profileModel, isSingleAccount and lastFragmentName by position in
                // constructor order.
                CompleteProfileScreen.newInstance(profileModel, isSingleAccount, lastFragmentName)
            }
            is CombineAccount -> {
                CombineAccountScreen.newInstance()
            }
            is CheckEmail -> {
                // email may be null; username and lastFragmentName are required.
                CheckEmailScreen.newInstance(this.username, this.email, this.lastFragmentName)
            }
            is ForgotId -> {
                ForgotIdScreen.create()
            }

            is ForgotPwd -> {
                ForgotPwdScreen.create()
            }
            is BindVerifyIdInfo -> {
                // A null identityStatusData is replaced by a new IdentityStatusData(), so this
                // screen never receives null.
                BindVerifyIdInfoScreen.newInstance(this@MainRoute.identityStatusData ?: IdentityStatusData())
            }

            is MoveInVerifyId -> {
                MoveInVerifyIdScreen.newInstance(
                    identityStatusData = this@MainRoute.identityStatusData,
                    addServiceModel = this@MainRoute.addServiceModel
                )
            }

            is MoveInAlreadyVerifyId -> {
                // identityStatusData may arrive as null here, with no fallback, and
                // addServiceModel goes in under the name addServiceModelData.
                MoveInAlreadyVerifyIdScreen.newInstance(
                    identityStatusData = this@MainRoute.identityStatusData,
                    addServiceModelData = this@MainRoute.addServiceModel
                )
            }

            is SelectCustomerIdentity -> {
                SelectCustomerIdentityScreen.create()
            }

            is NRTTradeClazz -> {
                NRTTradeClazzScreen.newInstance(this@MainRoute.type)
            }

            is MoveInNRTVerifyId -> {
                MoveInNRTVerifyIdScreen.newInstance(
                    identityStatusData = this@MainRoute.identityStatusData,
                    addServiceModel = this@MainRoute.addServiceModel
                )
            }

            is AlraVoAlreadyVerifyId -> {
                // Like BindVerifyIdInfo, this substitutes a new IdentityStatusData() for null,
                // passing it as statusModel and addServiceModel as model.
                AlraVoAlreadyVerifyIdScreen.newInstance(
                    statusModel = this@MainRoute.identityStatusData ?: IdentityStatusData(),
                    model = this@MainRoute.addServiceModel
                )
            }
            is CIAMAccountStatusCheck -> {
                // inVerifyProcess defaults to an empty string and may be null.
                CIAMAccountStatusCheckScreen.newInstance(this@MainRoute.inVerifyProcess)
            }
            is ClientSelectDate -> {
                ClientSelectDateScreen.newInstance()
            }
            is TurnOnDate -> {
                // The screen takes the history model first and lastFragmentName second, the
                // reverse of the route's constructor.
                TurnOnDateScreen.newInstance(this.historyUpdateModel,this.lastFragmentName)
            }
            is TurnOffDate -> {
                TurnOffDateScreen.newInstance()
            }
            is LoginLandingWitchSmartCode -> {
                // Uses the same screen as LoginLanding but fixes both flags to false. The code is
                // set on the pendingDeeplinkCode field rather than in the Bundle.
                LoginAndRegisterLandingScreen().apply {
                    arguments = Bundle().apply {
                        putBoolean("REGISTER_FIRST", false)
                        putBoolean("BACK_TO_HOME", false)
                    }
                    this.pendingDeeplinkCode = this@MainRoute.code
                }
            }
            is RegisterCustomerInfo -> {
                // email may be null; the RegisterAccountModel is required.
                RegisterCustomerInfoScreen.newInstance(this@MainRoute.email, this@MainRoute.registerAccountModel)
            }

            is ReconnectMeter -> {
                ReconnectMeterScreen.newInstance(this@MainRoute.type)
            }

            is UpdateProfile -> {
                UpdateProfileScreen.create(profileType)
            }
            is ApplyApplicationStatus ->{
                ApplicationApplyScreen.newInstance()
            }

            is ListApplicationStatus -> {
                ApplicationListScreen.newInstance()
            }

            is DetailApplicationStatus -> {
                ApplicationDetailScreen.newInstance()
            }

            is BillingPayment -> {
                // BillingPayment is a Root route and is built with a bare constructor, so the
                // screen has no arguments.
                BillingPaymentScreen()
            }

            is OtpVerify -> {
                // OtpVerify uses createInstance, while OtpLoginVerify below uses create and adds
                // isFromInstead.
                OtpVerifyScreen.createInstance(profileType, otpVerifyContent, profileModel, lastFragmentName, showMask)
            }
            is OtpLoginVerify -> {
                OtpLoginVerifyScreen.create(profileType, otpVerifyContent, profileModel, lastFragmentName, showMask,isFromInstead)
            }
                is SelectAddressSuper -> {
                    SelectAddressSuperScreen.newInstance()
                }

            is InactiveConsumptionPre -> {
                InactiveConsumptionPreScreen.newInstance()
            }

            is VerifyLater -> {
                // identityStatusData defaults to a new IdentityStatusData(), so this screen always
                // receives one.
                VerifyLaterScreen.create(this@MainRoute.lastFragmentName, this@MainRoute.identityStatusData)
            }
            is ConfirmAddress -> {
                ConfirmAddressScreen.newInstance(this@MainRoute.isFromEditAddress)
            }
            is MoveInLinkExpired -> {
                // linkCip defaults to an empty string.
                MoveInLinkExpiredScreen.newInstance(this@MainRoute.linkCip)
            }

            is MiUploadFile -> {
                // moveInPowerType is required and lastFragment defaults to an empty string; both
                // go by position.
                MiUploadFileScreen.newInstance(this@MainRoute.moveInPowerType,this@MainRoute.lastFragment)
            }
            is AlraVoVerifyId ->{
                AlraVoVerifyIdScreen.newInstance(
                    identityStatusData = this@MainRoute.identityStatusData
                )
            }

            is VelvivelPointsDetail -> {
                // The item is passed under the parameter name servicesDataItem.
                VelvivelPointsDetailScreen.newInstance(
                    servicesDataItem = this.myServicesDataItem
                )
            }

            is SetUpProfile -> {
                // profileType is passed as type; both fragment names default to empty strings.
                SetUpProfileScreen.newInstance(
                    type = this@MainRoute.profileType,
                    lastFragment = this@MainRoute.lastFragment,
                    originalFragmentName = this@MainRoute.originalFragmentName
                )
            }

            is HKIDTips -> {
                HKIDTipsScreen.newInstance(type)
            }

            is AgentContactDetail -> {
                AgentContactDetailsScreen.create()
            }

            is VelvivelPointsRegister -> {
                VelvivelPointsRegisterScreen.newInstance()
            }

            is ClientProfileDetail -> {
                ClientProfileDetailsScreen.newInstance()
            }

            is BiometricConfirm -> {
                BiometricConfirmScreen.newInstance()
            }

            is Error -> {
                // All six values are nullable and are assigned as fields after newInstance, under
                // renamed fields such as title to errorTitleString. For example, Error(e, null,
                // null, null, null, null) sets receivedError to e and leaves the other five null.
                ClpErrorScreen.newInstance().apply {
                    this.receivedError = this@MainRoute.error
                    this.errorTitleString = this@MainRoute.title
                    this.errorContentString = this@MainRoute.content
                    this.errorContentLink = this@MainRoute.link
                    this.errorDebugMessage = this@MainRoute.debugMessage
                    this.errorCode = this@MainRoute.errorCode
                }
            }
            is LoginIdBingMobileOrEmail -> {
                // deliverId and deliverValue default to empty strings; profileModel is required
                // and originalFragmentName may be null.
                LoginIdBindMobileOrEmailScreen.newInstance(
                    deliverId = deliverId,
                    deliverValue = deliverValue,
                    profileModel = profileModel,
                    originalFragmentName = originalFragmentName
                )
            }

            is LoginByIdSingleAccount -> {
                LoginByIdSingleAccountScreen.newInstance(
                    profileModel = profileModel,
                    originalFragmentName = originalFragmentName
                )
            }

            is PasswordLessEnabled -> {
                // requestType is required and passed by name.
                PasswordLessEnabledScreen.newInstance(
                    requestType = requestType
                )
            }

            is PopTo -> {
                // The fragment comes from the wrapped Screen. For example,
                // PopTo(Home(0)).getFragment() gives the HomeTabScreen that Home(0) would build,
                // with ARG_TAB_INDEX=0.
                router.getFragment()
            }

            is PopOrPush -> {
                // The same delegation as PopTo; the two differ only in the NavAction that
                // navAction gives them.
                router.getFragment()
            }

            is PopToOrtHome -> {
                // The same delegation again, with NavAction.PopToOrtHome.
                router.getFragment()
            }

            is SocialLogin -> {
                // defaultShowError defaults to false.
                SocialLoginScreen.newInstance(this@MainRoute.defaultShowError)
            }

            is LoginEnterMobileOrEmail -> {
                // Four values go by name; isUpdate defaults to false on the route.
                LoginEnterMobileOrEmailScreen.newInstance(
                    deliverId = deliverId,
                    deliverValue = deliverValue,
                    type = type,
                    isUpdate = isUpdate
                )
            }

            is LoginSelectUpdateMethod -> {
                // deliverId and deliverValue are renamed to id and value for this screen.
                LoginSelectUpdateMethodScreen.newInstance(
                    id = deliverId,
                    value = deliverValue
                )
            }

            is AddElectricityReviewing -> {
                AddElectricityReviewingScreen.create()
            }

            is BillingAccounts -> {
                // The bill is the Home shell's second tab.
                Home(1).getFragment()
            }

            is Home -> {
                // Reading tabIndex into a local lets the null check below smart-cast it to Int for
                // putInt. Home() gives an empty Bundle, and Home(2) gives ARG_TAB_INDEX=2.
                val tabIndex = this.tabIndex
                HomeTabScreen().apply {
                    arguments = Bundle().apply {
                        // A null index leaves the key out altogether rather than storing a
                        // placeholder, so HomeTabScreen chooses its own tab.
                        if (tabIndex != null) {
                            putInt("ARG_TAB_INDEX", tabIndex)
                        }
                    }
                }
            }

            is LoginLanding -> {
                // Both flags default to false. LoginLandingWitchSmartCode also builds this screen,
                // with both flags fixed to false.
                LoginAndRegisterLandingScreen().apply {
                    arguments = Bundle().apply {
                        putBoolean("REGISTER_FIRST", this@MainRoute.registerFirst)
                        putBoolean("BACK_TO_HOME", this@MainRoute.backToHome)
                    }
                }
            }

            is EditAccountLabel -> {
                // accountName is set as a field after newInstance, not passed as an argument.
                EditAccountLabelScreen.newInstance().apply {
                    this.accountName = this@MainRoute.accountName
                }
            }

            is BiometricTnc -> {
                BiometricTncScreen.newInstance()
            }

            is UploadTips -> {
                UploadTipsScreen.create()
            }

            is OtpRegisterVerify -> {
                // Passes five values by position; registerAccountModel is required on the route.
                OtpRegisterVerifyScreen.create(profileType, profileModel, lastFragmentName, showMask, registerAccountModel)
            }

            is WelcomeGuideOne -> {
                WelcomeGuideOneScreen.create()
            }

            is WelcomeGuideTwo -> {
                WelcomeGuideTwoScreen.newInstance()
            }

            is WelcomeGuideThree -> {
                WelcomeGuideThreeScreen.newInstance()
            }

            is LoginBusiness -> {
                LoginBusinessScreen.newInstance()
            }

            is RegisterAccountVerify -> {
                RegisterAccountVerifyScreen.create()
            }

            is RegisterReview -> {
                RegisterReviewScreen.newInstance(this@MainRoute.registerAccountModel)
            }

            is RegisterSuccess -> {
                // ca and ciamId are both required and go by position.
                RegisterSuccessScreen.newInstance(this@MainRoute.ca, this@MainRoute.ciamId)
            }

            is ServicesAdded -> {
                // data may be null and is passed on as it is.
                ServicesAddedScreen.newInstance(this@MainRoute.data)
            }

            is NewMeterOrRECInformation -> {
                // hasMiDateDone is a var defaulting to false, so its value at this call is the one
                // passed.
                NewMeterOrRECInformationScreen.newInstance(this@MainRoute.edgeCode, this@MainRoute.hasMiDateDone)
            }

            is MoveInSummary -> {
                MoveInSummaryScreen.newInstance(this@MainRoute.historyUpdateModel, this@MainRoute.type)
            }

            is AppPending -> {
                // All four values go by position; only type has no default on the route.
                AppPendingScreen.newInstance(type, referenceId, activeDate, isOnlyVerify)
            }

            is CantFindAddress -> {
                // refundType defaults to an empty string and may be null.
                CantFindAddressScreen.newInstance(this@MainRoute.refundType)
            }

            is EditOtpVerify -> {
                // Six values go by position; originalFragmentName may be null and isUpdate
                // defaults to false.
                EditOtpVerifyScreen.newInstance(profileType, otpVerifyContent, profileModel, lastFragmentName, originalFragmentName, isUpdate)
            }

            is ElectricityService -> {
                ElectricityServiceScreen.newInstance(this@MainRoute.lastFragmentName)
            }

            is ElectricityInputContact -> {
                // Both models are required and go by position in constructor order.
                ElectricityInputContactScreen.newInstance(this@MainRoute.bPAddServiceModel, this@MainRoute.dataModel)
            }

            is ElectricityServiceVerifyId -> {
                // An IdentityModel is passed, a different type from the IdentityStatusData that
                // the other verify routes carry.
                ElectricityServiceVerifyIdScreen.newInstance(this@MainRoute.serviceModel)
            }

            is RecPurchaseForm -> {
                RecPurchaseFormScreen.newInstance()
            }

            is RecPurchaseFormSummary -> {
                RecPurchaseFormSummaryScreen.create()
            }

            is RecPurchaseFormResult -> {
                // The screen takes applicationNumber, code, caNumber, lastFragmentName, which puts
                // code ahead of caNumber, unlike the constructor order.
                RecPurchaseFormResultScreen.newInstance(applicationNumber, code, caNumber, lastFragmentName)
            }

            is PreLoginMoveIn -> {
                // Pushed; PreLoginMoveInLandingScreen.create() takes no values.
                PreLoginMoveInLandingScreen.create()
            }

            else -> {
                // This case is reached by SplashCompleted, Dismiss, Pop, Login,
                // ShowGovSubsidyInfo, SecondLevelMenu, AddressSearch, AddressConfirm,
                // AddressCorrect, MyAccount, MyAccountLoginNext, MyAccountLoginUpdate,
                // ProfileInfo, ChangeEmail, ChangeMobileStep1, ChangeMobileStep2, ComingSoon,
                // Setting and ServiceOrTariffKSS. Their result is whatever Screen's own
                // getFragment returns.
                super.getFragment()
            }
        }
    }

    /**
     * Returns null for every route, since no subclass here overrides it.
     */
    override val fragmentAnimation: NavAnimations?
        get() = null

    /**
     * The when has no else branch, so Kotlin requires it to name every subclass of the sealed
     * class, and a new route will not compile until it joins a group. getFragment has an else
     * branch and gives no such reminder.
     */
    override val navAction: NavAction
        get() =
            when (this) {
                is Splash, is Home, is Profile, is BillingAccounts, is BillingPayment -> NavAction.Root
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
                is PasswordLessEnabled, is LoginSelectUpdateMethod, is LoginEnterMobileOrEmail,
                is AddressSearch, is AddressConfirm, is AddressCorrect, is MyAccount, is MyAccountLoginNext,
                is MyAccountLoginUpdate, is ProfileInfo, is ChangeEmail, is ChangeMobileStep1,
                is ChangeMobileStep2, is ComingSoon, is Setting, is ServiceOrTariffKSS, is Login ->
                    NavAction.Push
                is Pop -> NavAction.Pop
                is Picker, is Advertising, is Error -> NavAction.Modal
                is Dismiss -> NavAction.Dismiss
                is PopTo -> NavAction.PopTo
                is SplashCompleted -> NavAction.Root
                is PopToOrtHome -> NavAction.PopToOrtHome
                is PopOrPush -> NavAction.PopOrPush
                is Discover -> NavAction.Root
            }

    /**
     * Along with Splash, Home, Profile, BillingPayment, SplashCompleted and Discover, this route
     * maps to NavAction.Root.
     */
    class BillingAccounts : MainRoute() // Root
    /**
     * Built as a bare BillingPaymentScreen() with no arguments, unlike BillingAccounts, which
     * builds the Home shell.
     */
    class BillingPayment : MainRoute() // Root
    /**
     * Pushed; BiometricConfirmScreen.newInstance() takes no values.
     */
    class BiometricConfirm : MainRoute() // Push
    class BiometricTnc : MainRoute() // Push
    /**
     * identityStatusData may be null; getFragment substitutes a new IdentityStatusData() before
     * passing it on.
     */
    class BindVerifyIdInfo(val identityStatusData: IdentityStatusData? = null) : MainRoute() // Push
    /**
     * Only type is required; referenceId, activeDate and isOnlyVerify have defaults and all four
     * are forwarded.
     */
    class AppPending(val type: String, val referenceId: String = "", val activeDate: String = "", val isOnlyVerify: Boolean = false) : MainRoute()

    //Payment
    class AutoPaySummary(val lastFragment: String? = "") : MainRoute()

    // Payment-Bill
    class BillingPayBill(val ca: String): MainRoute()

    //bill Print
    class BillingPrintBill(val pdfDoc: String) : MainRoute()

    /**
     * billType is required and is the only value BillReceiveNewScreen receives.
     */
    class BillReceive(val billType: String) : MainRoute()

    class BillingTransactionHistoryFilter : MainRoute()

    /**
     * BillingFPS and BillingFPSWithQRCode each carry the same BillingSummaryCAModel type.
     */
    class BillingFPS(val caModel: BillingSummaryCAModel) : MainRoute()
    class BillingFPSWithQRCode(val caModel: BillingSummaryCAModel) : MainRoute()

    class BillingTransactionPrintSelectAccount : MainRoute()

    /**
     * inVerifyProcess is a nullable String defaulting to an empty string.
     */
    class CIAMAccountStatusCheck(val inVerifyProcess: String? = "") :
        MainRoute()

    /**
     * refundType is nullable; MoveOutSummary carries a refundType of the same type.
     */
    class CantFindAddress(val refundType: String? = "") : MainRoute()

    class ChangePassword : MainRoute()

    /**
     * ca and billDate are both required Strings, the same shape as TerminateSelf.
     */
    class ChangePreferredBillDate(val ca: String, val billDate: String) : MainRoute()

    class ChangePwdSuccess : MainRoute()

    /**
     * Only email is nullable; getFragment passes all three by position.
     */
    class CheckEmail(val username: String, val email: String?, val lastFragmentName: String) :
        MainRoute()

    class ClientProfileDetail : MainRoute()

    class ClientSelectDate : MainRoute()

    /**
     * This is the entity for File Preview page.
     * @param fileUrl: The url of the file to preview.
     */
    class ClpFilePreview(val fileUrl: String) : MainRoute()

    class CombineAccount : MainRoute()

    /**
     * isSingleAccount has a default but comes before the required lastFragmentName, so a caller
     * that skips it must pass lastFragmentName by name.
     */
    class CompleteProfile(
        val profileModel: ProfileModel,
        val isSingleAccount: Boolean = false,
        val lastFragmentName: String
    ) : MainRoute()

    /**
     * isFromEditAddress defaults to false.
     */
    class ConfirmAddress(
        val isFromEditAddress: Boolean = false
    ) : MainRoute()

    /**
     * Pushed; Consumption and ConsumptionPush carry only caNumber.
     */
    class Consumption(val caNumber: String) : MainRoute()

    class ConsumptionContractLanding(val caNumber: String) : MainRoute()

    class ConsumptionContractLandingReplace(val caNumber: String) : MainRoute()

    class ConsumptionPush(val caNumber: String) : MainRoute()

    /**
     * caNumber goes to DashboardScreen from the fit package.
     */
    class Dashboard(val caNumber: String) : MainRoute()

    class DeleteAccount() : MainRoute()

    class DeleteAccountConfirmation() : MainRoute()

    class DetailApplicationStatus : MainRoute()

    /**
     * One of the Root routes, with no constructor values.
     */
    class Discover() : MainRoute()

    /**
     * navAction gives NavAction.Dismiss; getFragment has no branch for it, so it falls to the else
     * case.
     */
    class Dismiss : MainRoute()

    class VelvivelEcoFunSelectAccount : MainRoute()

    /**
     * The item goes to VelvivelPointsDetailScreen under the name servicesDataItem.
     */
    class VelvivelPointsDetail(val myServicesDataItem: MyServicesCaDataItem) : MainRoute()

    class VelvivelPointsRegister : MainRoute()

    class VelvivelViewAccounts : MainRoute()

    /**
     * EBillingEntranceType is shared with EBillingVerify and EBillingSuccess.
     */
    class EBillingEdit(val caNumber: String, val type: EBillingEntranceType) :
        MainRoute()

    /**
     * submitEmails is an Array; bannerCategory defaults to an empty string and is always
     * forwarded.
     */
    class EBillingSuccess(
        val caNumber: String,
        val submitEmails: Array<String>,
        val type: EBillingEntranceType,
        val bannerCategory: String = ""
    ) : MainRoute()

    class EBillingVerify(
        val caNumber: String,
        val submitEmails: Array<String>,
        val type: EBillingEntranceType
    ) : MainRoute()

    class MelveNor() : MainRoute()

    /**
     * caNumber defaults to an empty string; melveNorListPageType is required.
     */
    class MelveNorFilterAEMList(
        val melveNorListPageType: String,
        val caNumber: String = ""
    ) : MainRoute()

    /**
     * MelveNorCategory is the import alias for MelveNorCategory2.
     */
    class MelveNorList(val ecoType: MelveNorCategory) : MainRoute()

    class EditAccountLabel(val accountName: String) : MainRoute()

    /**
     * All three values are required; getFragment keeps their constructor order.
     */
    class EditBillLanguage(
        val selectAccount: CasItem,
        val language: String,
        val multipleCA: Boolean
    ) : MainRoute()

    class EditDisplayName : MainRoute()

    /**
     * Same screen and same PROFILE_TYPE key as EditMobile.
     */
    class EditEmail(val profileType: String) : MainRoute()

    class EditLandline : MainRoute()

    class EditMobile(val profileType: String) : MainRoute()

    /**
     * originalFragmentName may be null; isUpdate defaults to false.
     */
    class EditOtpVerify(
        val profileType: String,
        val otpVerifyContent: String,
        val profileModel: ProfileModel,
        val lastFragmentName: String,
        val originalFragmentName: String? = "",
        val isUpdate: Boolean = false
    ) : MainRoute()

    class EditPostalAddress(val selectAccount: CasItem) : MainRoute()

    /**
     * email defaults to an empty string and may be null; selectAccount and multipleCA are
     * required.
     */
    class EditPrimaryEmail(
        val selectAccount: CasItem,
        val multipleCA: Boolean,
        val email: String? = ""
    ) : MainRoute()

    /**
     * The model type is shared with EeusViewDetail; rateCategory is required here only.
     */
    class EeusApplication(
        val eeusApplicationModel: EEUSApplicationModel,
        val rateCategory: String
    ) : MainRoute()

    class EeusIneligible() : MainRoute()

    class EeusLanding() : MainRoute()

    class EeusQuotaFullError() : MainRoute()

    class EeusSubmit(val applicationNumber: String, val ca: String) : MainRoute()

    class EeusViewDetail(val applicationModel: EEUSApplicationModel) : MainRoute()

    /**
     * bannerCategory defaults to an empty string.
     */
    class ElecBillView(val caNumber: String, val bannerCategory: String = "") : MainRoute()

    /**
     * BPAddServiceModel and DataModel are both required.
     */
    class ElectricityInputContact(
        val bPAddServiceModel: BPAddServiceModel,
        val dataModel: DataModel
    ) : MainRoute()

    class ElectricityService(val lastFragmentName: String) : MainRoute()

    class ElectricityServiceVerifyId(val serviceModel: IdentityModel) : MainRoute()

    class FontHelper : MainRoute()

    /**
     * One of four data classes, with AddressConfirm, AddressCorrect and ProfileInfo, so equals,
     * hashCode, toString and copy come from the constructor values. The other routes are plain
     * classes compared by identity.
     */
    data class AddressSearch(
        val addServiceModel: AddServiceModel? = null
    ) : MainRoute()

    /**
     * Same shape as AddressSearch; pushed, with no getFragment branch of its own.
     */
    data class AddressConfirm(
        val addServiceModel: AddServiceModel? = null
    ) : MainRoute()

    /**
     * Same shape as AddressSearch; pushed, with no getFragment branch of its own.
     */
    data class AddressCorrect(
        val addServiceModel: AddServiceModel? = null
    ) : MainRoute()

    class GroupBillInput: MainRoute()

    class GroupBillInputSummary : MainRoute()

    class GroupBillLanguage: MainRoute()

    /**
     * Root route; BillingAccounts builds Home(1) to reach its tab.
     */
    class Home(
        val tabIndex: Int? = null, // showing tab position
    ) : MainRoute()
    class MyAccount: MainRoute()

    /**
     * Ten values, only type nullable. getFragment in this class reads none of them, since the
     * route falls to the else case.
     */
    class MyAccountLoginNext(
        val type: String? = null,
        val deliverId: String = "",
        val deliverValue: String = "",
        val loginId: String = "",
        val loginDevice: String = "",
        val loginBy: String= "",
        val linkTo: String= "",
        val logintype: String= "",
        val loginSide: String= "",
        val loginEmail: String= "",
    ) : MainRoute()

    /**
     * Three String values defaulting to empty strings; pushed, with no getFragment branch.
     */
    class MyAccountLoginUpdate(
        val loginId: String = "",
        val loginBy: String= "",
        val loginPlatform: String= "",
    ) : MainRoute()

    class GroupBillDetail(
        val caNumber: String,
    ) : MainRoute()

    class HKIDTips(val type: String) : MainRoute()

    class ListApplicationStatus : MainRoute()
    class ManageAccounts : MainRoute()
    class HallOfFameAccount : MainRoute()

    /**
     * identityStatusData has a default but comes before the required addServiceModel, so a caller
     * that skips it must name addServiceModel.
     */
    class AlraVoAlreadyVerifyId(
        val identityStatusData: IdentityStatusData? = null,
        val addServiceModel: AddServiceModel,
    ) : MainRoute()

    class InactiveConsumptionPre : MainRoute()

    class AlraVo : MainRoute()

    class FITAppFormSummary(
        val isNRT: Boolean,
    ): MainRoute()

    class FitTrackingProgressDetails(
        val fitTrackingProgressItem: FitTrackingProgressItem,
        val caNo: String
    ): MainRoute()

    class FitTrackingProgress(
        val caNo: String,
    ): MainRoute()

    class FitLetterList(
        val caNo: String,
    ): MainRoute()

    /**
     * A data class, so two ProfileInfo values with the same isCRMVerify are equal.
     */
    data class ProfileInfo(
        val isCRMVerify: Boolean
    ): MainRoute()

    /**
     * ChangeEmail and the two ChangeMobile steps are pushed and carry no values.
     */
    class ChangeEmail: MainRoute()
    class ChangeMobileStep1: MainRoute()
    class ChangeMobileStep2: MainRoute()

    // >> Important. Should use Parcelable instead
    class ComingSoon(
        val name: String,
        val backgroundPhoto: String?,
        val content: String?,
    ): MainRoute()

    /**
     * Pushed with no values; it reaches Screen's getFragment through the else case.
     */
    class Setting: MainRoute()

    /**
     * The EntranceSource ends up in ProfileLanguageScreen's langauge field.
     */
    class LanguageList(
        val changeLangType: EntranceSource
    ): MainRoute()

    class LoadPdf(
        val url: String
    ): MainRoute()

    /**
     * Inside MainRoute, the name Error resolves to this nested class rather than kotlin.Error,
     * including the is Error checks. errorCode is an Int? here but a String on AssociatedError.
     */
    class Error(
        val error: Throwable?,
        val title: String?,
        val content: String?,
        val link: String?,
        val debugMessage: String?,
        val errorCode: Int?,
    ) : MainRoute()

    /**
     * Both flags default to false and are written to the Bundle as REGISTER_FIRST and
     * BACK_TO_HOME.
     */
    class LoginLanding(
        val registerFirst: Boolean = false,
        val backToHome: Boolean = false,
    ) : MainRoute()

    /**
     * code is required and becomes the screen's pendingDeeplinkCode.
     */
    class LoginLandingWitchSmartCode(
        val code: String,
    ) : MainRoute()

    /**
     * Both flags default to false.
     */
    class LoginById(
        val isFromBusiness: Boolean = false,
        val isFromInstead: Boolean = false,
    ) : MainRoute()

    /**
     * originalFragmentName defaults to an empty string and may be null.
     */
    class LoginByIdSingleAccount(
        val profileModel: ProfileModel,
        val originalFragmentName: String? = ""
    ) : MainRoute()

    class LoginByResidential(
        val profileType: String,
        val isFromInstead: Boolean = false,
    ) : MainRoute()

    /**
     * ForgotPwd and ForgotId are both built with create() and no values.
     */
    class ForgotPwd(): MainRoute()
    class ForgotId(): MainRoute()

    /**
     * identityStatusData is required and non-null here, unlike on AlraVoAlreadyVerifyId.
     */
    class AlraVoVerifyId(
        val identityStatusData: IdentityStatusData,
    ) : MainRoute()

    /**
     * The default PreConsolidateDataModel() is created anew for each route built without one, so
     * routes never share that instance.
     */
    class HomePromptVerifyId(
        val lastFragmentName: String,
        val identityStatusData: IdentityStatusData,
        val preConsolidateDataModel: PreConsolidateDataModel? = PreConsolidateDataModel(),
    ) : MainRoute()

    class AlraVoOnlyVerifyIdentity(
        val lastFragmentName: String,
        val identityStatusData: IdentityStatusData,
    ) : MainRoute()

    class InputEmailAndMobile(
        val lastFragmentName: String,
        val identityStatusData: IdentityStatusData,
    ) : MainRoute()

    /**
     * deliverId and deliverValue default to empty strings; profileModel is required.
     */
    class LoginIdBingMobileOrEmail(
        val deliverId: String = "",
        val deliverValue: String = "",

        val profileModel: ProfileModel,
        val originalFragmentName: String? = "",
    ) : MainRoute()

    /**
     * insteadName and profileModel are required even though they come after defaulted values, so
     * callers that skip a default must use named arguments.
     */
    class LoginInstead(
        val deliverId: String = "",
        val deliverValue: String = "",
        val insteadName: String,
        val profileModel: ProfileModel,
        val newUI: Boolean = false,
    ) : MainRoute()

    /**
     * Both values are required; the screen receives them as id and value.
     */
    class LoginSelectUpdateMethod(
        val deliverId: String,
        val deliverValue: String,
    ) : MainRoute()

    /**
     * isUpdate defaults to false; the other three are required.
     */
    class LoginEnterMobileOrEmail(
        val deliverId: String,
        val deliverValue: String,
        val type: String,
        val isUpdate: Boolean = false,
    ) : MainRoute()

    /**
     * Pushed, with no getFragment branch, so url and isRegistration are not read in this class.
     */
    class ServiceOrTariffKSS(
        val url: String,
        val isRegistration: Boolean = false,
    ): MainRoute()

    class LoginBusiness : MainRoute()

    class AlraVoOut : MainRoute()

    class FITApplicationForm(
        val isNRT: Boolean
    ) : MainRoute()

    /**
     * Both flags default to false.
     */
    class MoveIn(
        val isClientSubmit: Boolean = false,
        val isClientSubmitNrt: Boolean = false,
    ) : MainRoute()

    /**
     * identityStatusData defaults to null and is passed on without a fallback.
     */
    class MoveInAlreadyVerifyId(
        val identityStatusData: IdentityStatusData? = null,
        val addServiceModel: AddServiceModel,
    ) : MainRoute()

    /**
     * linkCip defaults to an empty string.
     */
    class MoveInLinkExpired (
        val linkCip: String = "",
    ) : MainRoute()

    class MoveInLandingWarn : MainRoute()

    /**
     * lastFragment defaults to an empty string.
     */
    class MiUploadFile(
        val moveInPowerType: String,
        val lastFragment: String = "",
    ) : MainRoute()

    /**
     * Pushed, with no getFragment branch, so showBack is not read in this class.
     */
    class Login(val showBack: Boolean) : MainRoute()
    class RecPurchaseForm : MainRoute()
    /**
     * applicationNumber and caNumber are nullable; code is an Int.
     */
    class RecPurchaseFormResult(val applicationNumber: String?, val caNumber: String?, val code: Int, val lastFragmentName: String) : MainRoute()
    class OnlyVerifyIdentity(val lastFragmentName: String, val identityStatusData: IdentityStatusData) : MainRoute()
    class MyServices : MainRoute()
    class MyServicesVerifyId(val identityStatusData: IdentityStatusData, val addServiceModel: AddServiceModel) : MainRoute()
    class MoveInVerifyId(val identityStatusData: IdentityStatusData, val addServiceModel: AddServiceModel) : MainRoute()
    class MoveOut() : MainRoute()
    class MoveOutConfirm() : MainRoute()
    class MoveInNRTVerifyId(val identityStatusData: IdentityStatusData, val addServiceModel: AddServiceModel) : MainRoute()
    class MoveOutNoAddress() : MainRoute()
    /**
     * Each route built without a model gets its own new MoveInHistoryUpdateModel.
     */
    class MoveOutSummary(val historyUpdateModel: MoveInHistoryUpdateModel = MoveInHistoryUpdateModel(), val refundType:String? ="") : MainRoute()
    /**
     * type comes first here, but getFragment passes the history model ahead of type.
     */
    class MoveInSummary(val type: String, val historyUpdateModel: MoveInHistoryUpdateModel = MoveInHistoryUpdateModel()) : MainRoute()
    class MoveOutMoveInSummary(val type: String = "") : MainRoute()
    class PreLoginMoveIn() : MainRoute()
    class Profile() : MainRoute()
    /**
     * showMask is a Boolean? defaulting to false; isFromInstead defaults to false.
     */
    class OtpLoginVerify(
        val profileType: String,
        val otpVerifyContent: String,
        val profileModel: ProfileModel,
        val lastFragmentName: String,
        val showMask: Boolean? = false,
        val isFromInstead: Boolean = false
    ) : MainRoute()

    /**
     * registerAccountModel is required even though it follows the defaulted showMask.
     */
    class OtpRegisterVerify(
        val profileType: String,
        val profileModel: ProfileModel,
        val lastFragmentName: String,
        val showMask: Boolean? = false,
        val registerAccountModel: RegisterAccountModel
    ) : MainRoute()

    /**
     * selectAccount and multipleCA are required even though they follow the defaulted showMask.
     */
    class OtpEditPrimaryEmailVerify(
        val profileType: String,
        val profileModel: ProfileModel,
        val lastFragmentName: String,
        val showMask: Boolean? = false,
        val selectAccount: CasItem,
        val multipleCA: Boolean
    ) : MainRoute()

    /**
     * The same values as OtpLoginVerify without isFromInstead; it builds OtpVerifyScreen.
     */
    class OtpVerify(
        val profileType: String,
        val otpVerifyContent: String,
        val profileModel: ProfileModel,
        val lastFragmentName: String,
        val showMask: Boolean? = false
    ) : MainRoute()

    class PasswordlessSocialLogin() : MainRoute()
    class NRTTradeClazz(val type: String) : MainRoute()
    /**
     * hasMiDateDone is a var, so callers can change it on the route before getFragment reads it.
     */
    class NewMeterOrRECInformation(val edgeCode: String,var hasMiDateDone: Boolean = false): MainRoute()
    /**
     * resultResponse is nullable.
     */
    class PayBillResult(val referenceId: String,val resultResponse: PayBillResultAPPResponse?): MainRoute()
    class PersonalInfo() : MainRoute()
    class PaperlessSuccess(val email: String, val caNumber: String) : MainRoute()
    /**
     * scrollToTarget is a var defaulting to 0.
     */
    class NotificationSetting(val selectedBillingAccount: CasItem, val multipleCA: Boolean, var scrollToTarget: Int = 0) : MainRoute()
    class NotificationSettingSelectAccount(val accountListString: String) : MainRoute()
    class PasswordLessEnabled(val requestType: String) : MainRoute()
    class QrCode : MainRoute()
    class NoClpAccount(): MainRoute()
    /**
     * profileModel is a var and can be replaced on the route before the fragment is built.
     */
    class ProfileExist(val profileType: String, val existValue:String, var profileModel: ProfileModel) : MainRoute()
    /**
     * navAction gives NavAction.Pop; getFragment falls to the else case.
     */
    class Pop() : MainRoute()
    /**
     * router may be any Screen; getFragment asks it for its fragment, and navAction gives PopTo.
     */
    class PopTo(val router: Screen) : MainRoute()
    class PopOrPush(val router: Screen) : MainRoute()
    class PopToOrtHome(val router: Screen) : MainRoute()
    class NrtMoveInSelectDateError() : MainRoute()
    /**
     * Shown as a Modal. The items and callback are set as fields on ClpPickerScreen rather than
     * put in arguments.
     */
    class Picker( val title: String, val items: Array<SectionComponent>, val callback: (Int)->Unit) : MainRoute()

    /**
     * Root route; getFragment attaches an empty Bundle to SplashScreen.
     */
    class Splash : MainRoute()

    class SelectCustomerIdentity : MainRoute()

    class SelectAddressSuper : MainRoute()

    /**
     * defaultShowError defaults to false.
     */
    class SocialLogin(
        val defaultShowError: Boolean = false
    ) : MainRoute()

    class ThirdPartyAuthentication : MainRoute()

    class Tutorial : MainRoute()

    class WelcomeGuideOne : MainRoute()

    /**
     * profileType is passed by position to UpdateProfileScreen.create.
     */
    class UpdateProfile(
        val profileType: String
    ) : MainRoute()

    /**
     * Both values are required and passed in constructor order.
     */
    class SelectAccount(
        val accountListString: String,
        val type: SelectAccountType
    ) : MainRoute()

    /**
     * lastFragmentName is the only value SelectYourAccountScreen receives.
     */
    class SelectYourAcount(
        val lastFragmentName: String
    ) : MainRoute()

    class Refund : MainRoute()

    class WelcomeGuideTwo : MainRoute()

    /**
     * The back button shows unless the caller turns it off; ClpWebView fills the page's {token}
     * unless the caller says the address already carries its token (isTokenPreSet).
     */
    class Webview(
        val url: String,
        val isShowBackButton: Boolean = true,
        val isTokenPreSet: Boolean = false,
    ) : MainRoute()

    /**
     * Both fragment names default to empty strings.
     */
    class SetUpProfile(
        val profileType: String,
        val lastFragment: String = "",
        val originalFragmentName: String = "",
    ) : MainRoute()

    class Tnc(val type: String) : MainRoute()

    /**
     * file becomes BillingPdfScreen's pdfUrl.
     */
    class ShowPdfFile(val file: String) : MainRoute()

    /**
     * The route holds the InputStream object until getFragment hands it to pdfStream.
     */
    class ShowPdfData(
        val data: InputStream,
        val fileName: String,
        val ca: String,
        val tranDate: String,
    ) : MainRoute()

    class UploadTips() : MainRoute()

    /**
     * isUnAssociation defaults to false.
     */
    class Submit(val isUnAssociation:Boolean = false) : MainRoute()

    class RegisterAccountVerify : MainRoute()

    class RegisterReview(
        val registerAccountModel: RegisterAccountModel,
    ) : MainRoute()

    class SelfSelectedBillDateSubmit(
        val type: String
    ) : MainRoute()

    class SetYourPreferences(
        val type: String
    ) : MainRoute()

    class ReconnectMeter(
        val type: String
    ) : MainRoute()

    class SetupAutoPaySub(val lastFragment: String? = "") : MainRoute()

    /**
     * finalSignType is the only required value and sits after three defaulted ones, so callers
     * that skip them must pass it by name.
     */
    class RequestForBillApproved(
        val caNumber: String? = "",
        val caAddress: String? = "",
        val dueDate: String? = "",
        val finalSignType: String,
        val autoReferenceId: String? = "",
        val showAutoPay: Boolean? = true,
        val bannerCategory: String? = ""
    ) : MainRoute()

    /**
     * The type comes from the import aliased as AutoPayRequestState; the route is pushed and has
     * no getFragment branch.
     */
    class SecondLevelMenu(val type: AutoPayRequestState) : MainRoute()

    class SelfSelectedBillDate(val caNumber: String) : MainRoute()

    /**
     * All four are required; getFragment reorders showAutoPay and bannerCategory.
     */
    class RequestForbillExtension(
        val caNumber: String,
        val address: String,
        val showAutoPay: Boolean,
        val bannerCategory: String
    ) : MainRoute()

    /**
     * referenceId is nullable here, but getFragment uses !!, so it must be set before this route
     * is asked for a fragment.
     */
    class UnAssociationAccount(val referenceId: String?) : MainRoute()

    /**
     * Both values have defaults; the history model is new for each route built without one.
     */
    class TurnOnDate(
        val lastFragmentName: String = "",
        val historyUpdateModel: MoveInHistoryUpdateModel = MoveInHistoryUpdateModel(),
    ) : MainRoute()

    class TurnOffDate() : MainRoute()

    class VerifyIdentity(val lastFragment:String) : MainRoute()

    class WelcomeGuideThree : MainRoute()

    class WelcomeToClp(
        val type: String
    ) : MainRoute()

    class RegisterSuccess(
        val ca: String,
        val ciamId: String
    ) : MainRoute()

    class ServicesAdded(
        val data: PreConsolidateDataModel?
    ) : MainRoute()

    class TncDownload(
        val  downloadModel: TncDownloadModel
    ) : MainRoute()

    /**
     * The default IdentityStatusData() is a new instance per route.
     */
    class VerifyLater(
        val lastFragmentName: String,
        val identityStatusData: IdentityStatusData = IdentityStatusData()
    ) : MainRoute()

    class TerminateSelf(val ca: String,val billDate:String) : MainRoute()

    /**
     * All three Strings are required and forwarded in order.
     */
    class RemoveChildAccount(
        val ca: String,
        val contactName: String,
        val contactPhone: String
    ) : MainRoute()

    class RemoveChildSubmit : MainRoute()

    class TerminateGroupBill(val groupBillInfoModel: GroupBillInfoModel) : MainRoute()

    class TerminateGroupBillSuccess : MainRoute()

    class ViewChildAccount(val caNumber: String) : MainRoute()

    class ViewChildAccountDetail(
        val caNumber: String,
        val bannerCategory: String
    ) : MainRoute()

    /**
     * Pushed, with no getFragment branch, so caNumber is not read in this class.
     */
    class ShowGovSubsidyInfo(val caNumber: String) : MainRoute()

    class SSOSsrNoCa : MainRoute()

    /**
     * email may be null; getFragment passes it with the model by position.
     */
    class RegisterCustomerInfo(val email: String?, val registerAccountModel: RegisterAccountModel) : MainRoute()

    /**
     * Pushed; RecPurchaseFormSummaryScreen.create() takes no values.
     */
    class RecPurchaseFormSummary : MainRoute()
}
