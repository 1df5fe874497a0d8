package com.belvavex.clp_revamp.modules.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.Screen
import com.belvavex.clp_revamp.MainActivity
import com.belvavex.clp_revamp.modules.applicationStatus.screen.ApplicationApplyScreen
import com.belvavex.clp_revamp.modules.applicationStatus.screen.ApplicationDetailScreen
import com.belvavex.clp_revamp.modules.applicationStatus.screen.ApplicationListScreen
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
import com.belvavex.clp_revamp.modules.common.screen.ClpErrorScreen
import com.belvavex.clp_revamp.modules.common.screen.ClpFilePreviewScreen
import com.belvavex.clp_revamp.modules.common.screen.ClpPickerScreen
import com.belvavex.clp_revamp.modules.common.screen.SelectAccountScreen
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
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelEcoFunSelectAccountScreen
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelPointsDetailScreen
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelPointsRegisterScreen
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelViewAccountsScreen
import com.belvavex.clp_revamp.modules.velvivel.screen.SSOSsrNoCaScreen
import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorFilterAEMApiScreen
import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorListScreen
import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorScreen
import com.belvavex.clp_revamp.modules.eeus.screen.AddProductsScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusIneligibleScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusLandingScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusQuotaFullErrorScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusSubmitScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusViewDetailScreen
import com.belvavex.clp_revamp.modules.electricity.screens.AddElectricityReviewingScreen
import com.belvavex.clp_revamp.modules.electricity.screens.AddElectricityServiceScreen
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityInputContactScreen
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceVerifyIdScreen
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
import com.belvavex.clp_revamp.modules.alravo.screens.ActiveAccountRequiredScreen
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoAlreadyVerifyIdScreen
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoOutScreen
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoScreen
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoVerifyIdScreen
import com.belvavex.clp_revamp.modules.alravo.screens.MoveOutMoveInSummaryScreen
import com.belvavex.clp_revamp.modules.alravo.screens.TurnOffDateScreen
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
import com.belvavex.clp_revamp.modules.moveout.screens.BillReceiveNewScreen
import com.belvavex.clp_revamp.modules.moveout.screens.AlraVoOnlyVerifyIdentityScreen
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
import com.belvavex.clp_revamp.modules.webview.ClpWebView

/**
 * Each nested class is one navigation destination. Its constructor arguments are what getFragment
 * passes on to the screen it builds. Only SplashCompleted also builds an activity intent.
 */
sealed class MainRoute : Screen() {

    class ActiveAccountRequired : MainRoute()

    class AppSettings : MainRoute()

    class ActivityLog : MainRoute()

    /**
     * This carries the image path and link for AdvertisingScreen. Both are required and have no
     * defaults.
     */
    class Advertising : MainRoute {
        val imagePath: String
        val link: String

        constructor(imagePath: String, link: String) {
            this.imagePath = imagePath
            this.link = link
        }
    }

    class AddAccount : MainRoute()

    /**
     * landingToLogin defaults to false. When it is true, getActivityIntent adds the
     * KEY_LANDING_TO_LOGIN extra.
     */
    class SplashCompleted : MainRoute {
        val landingToLogin: Boolean

        constructor(landingToLogin: Boolean = false) {
            this.landingToLogin = landingToLogin
        }
    }

    class AssociatedAccountDetail : MainRoute {
        val myServicesDataItem: MyServicesCaDataItem

        constructor(myServicesDataItem: MyServicesCaDataItem) {
            this.myServicesDataItem = myServicesDataItem
        }
    }

    class AgentContactDetail : MainRoute()

    /**
     * The parameter is nullable and defaults to an empty string, so an omitted argument and an
     * explicit null are distinct values for AutoPaySetupScreen.
     */
    class AutoPaySetup : MainRoute {
        val lastFragment: String?

        constructor(lastFragment: String? = "") {
            this.lastFragment = lastFragment
        }
    }

    class AssociationAccount : MainRoute()

    class AddElectricity : MainRoute()

    class AddChildAccount : MainRoute {
        val ca: String

        constructor(ca: String) {
            this.ca = ca
        }
    }

    class AddChildSubmit : MainRoute()

    /**
     * verifiedTag may be null and is passed unchanged to AssociatedNotVerifiedScreen.
     */
    class AssociatedNotVerified : MainRoute {
        val verifiedTag: String?

        constructor(verifiedTag: String?) {
            this.verifiedTag = verifiedTag
        }
    }
    /**
     * errorCode defaults to an empty string when omitted and is passed unchanged to
     * AssociatedErrorScreen.
     */
    class AssociatedError : MainRoute {
        val errorCode: String

        constructor(errorCode: String = "") {
            this.errorCode = errorCode
        }
    }

    class AutoPaySubmit : MainRoute {
        val autoReferenceId: String

        constructor(autoReferenceId: String) {
            this.autoReferenceId = autoReferenceId
        }
    }

    /**
     * type is passed unchanged to AutoPayRegisteredScreen. No range is checked here.
     */
    class AutoPayRegistered : MainRoute {
        val type: Int

        constructor(type: Int) {
            this.type = type
        }
    }

    class ApplyApplicationStatus : MainRoute()

    class ApplicationSubmit: MainRoute()

    class AddElectricityReviewing : MainRoute()

    /**
     * Both values go positionally to AddProductsScreen.newInstance, model first and then rate
     * category. Swapping the order would not compile only because the types differ.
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
        return when (this) {
            is SplashCompleted -> {
                context?.let { cxt ->
                    val deeplinkIntent: Intent? = DeepLinkUtils.loadedDeeplinkIntent
                    var intent = Intent(cxt, MainActivity::class.java)
                    deeplinkIntent?.let {
                        // setClass retargets the stored intent at MainActivity, whatever component
                        // it named before, while keeping its data and extras.
                        it.setClass(cxt, MainActivity::class.java)
                        // With SINGLE_TOP, an existing MainActivity at the top of the task
                        // receives the intent through onNewIntent instead of a second instance
                        // being stacked.
                        it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        // The stored intent is cleared before being returned, so a later
                        // SplashCompleted falls back to a plain MainActivity intent.
                        DeepLinkUtils.loadedDeeplinkIntent = null
                        intent = it
                    }
                    // The login flag is added after the intent is chosen, so it rides on either
                    // the deep-link intent or the plain one.
                    if (this.landingToLogin) {
                        intent.putExtra("KEY_LANDING_TO_LOGIN", true)
                    }
                    intent
                }
            }

            else -> {
                null
            }
        }
    }

    override fun getFragment(): Fragment {
        // Routes not matched below fall through to Screen's own getFragment. The when is
        // exhaustive only because of the else branch.
        return when (this) {
            is Splash -> {
                // This explicit return leaves the function directly, and gives the same result as
                // the branch value.
                return SplashScreen().apply { arguments = Bundle() }
            }

            is Webview -> {
                ClpWebView().apply {
                    arguments = Bundle().apply {
                        // Inside apply, plain this is the Bundle, so this@MainRoute is needed to
                        // read the route's own properties. The same applies in every branch below
                        // that uses it.
                        putString("ARG_URL", this@MainRoute.url)
                        putBoolean("ARG_TOKEN_PRESET", this@MainRoute.isTokenPreSet)
                        putBoolean("ARG_BACK_BUTTON", this@MainRoute.isShowBackButton)
                    }
                }
            }

            is Picker -> {
                val picker = ClpPickerScreen.newInstance();
                // Title, items and callback are set on the picker instance rather than in its
                // arguments Bundle.
                picker.setPickerTitle(this.title)
                picker.items = this.items
                picker.setCallback(callback)
                return picker
            }

            is Dashboard -> {
                DashboardScreen.newInstance(caNumber = this@MainRoute.caNumber)
            }

            is Tutorial -> {
                TutorialScreen.newInstance()
            }

            is Profile -> {
                ProfileScreen.create()
            }

            is QrCode -> {
                QRScreen.create()
            }

            is AppSettings -> {
                AppSettingsNewScreen.newInstance()
            }

            is LanguageList -> {
                ProfileLanguageScreen.createInstance().apply {
                    // The language type is passed by setter after the screen is created, not
                    // through a factory argument.
                    this.setLanguage(this@MainRoute.changeLangType)
                }
            }

            is ActivityLog -> {
                ActivityLogScreen.create()
            }

            is PersonalInfo -> {
                PersonalInformationScreen.createInstance()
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
                NotificationSettingSelectAccountScreen.newInstance(this@MainRoute.accountListString)
            }

            is NotificationSetting -> {
                NotificationSettingScreen.newInstance(
                    this@MainRoute.selectedBillingAccount,
                    multipleCA,
                    scrollToTarget
                )
            }

            is EditPrimaryEmail -> {
                EditPrimaryEmailScreen.newInstance(selectAccount, email, multipleCA)
            }

            is EditPostalAddress -> {
                EditPostalAddressScreen.newInstance(selectAccount)
            }

            is EditBillLanguage -> {
                EditBillLanguageScreen.newInstance(selectAccount, language, multipleCA)
            }

            is EditMobile -> {
                // EditMobile and EditEmail build the same screen. Only the PROFILE_TYPE string
                // decides which field it edits.
                EditMobileOrEmailScreen().apply { arguments = Bundle().apply { putString("PROFILE_TYPE", profileType) } }
            }

            is EditLandline -> {
                EditLandlineScreen.newInstance()
            }

            is EditEmail -> {
                // This is the same screen as EditMobile, told apart by PROFILE_TYPE.
                EditMobileOrEmailScreen().apply { arguments = Bundle().apply { putString("PROFILE_TYPE", profileType) } }
            }

            is EditDisplayName -> {
                EditDisplayNameScreen.newInstance()
            }

            is WelcomeToClp -> {
                WelcomeScreen.newInstance(type = this.type)
            }

            is LoginByResidential -> {
                LoginByResidentialScreen.newInstance(
                    profileType = this.profileType,
                    isFromInstead = this.isFromInstead
                )
            }


            is MelveNorList -> {
                // The feed state is set on the instance after create(), not passed as an argument.
                MelveNorListScreen.create().apply { this.setState(ecoType) }
            }

            is MelveNorFilterAEMList -> {
                MelveNorFilterAEMApiScreen.newInstance(
                    melveNorListPageType = this@MainRoute.melveNorListPageType,
                    caNumber = this@MainRoute.caNumber
                )
            }

            is MelveNor -> {
                MelveNorScreen.create()
            }

            is LoginInstead -> {
                LoginInsteadScreen.newInstance(
                    deliverId = deliverId,
                    deliverValue = deliverValue,
                    insteadName = insteadName,
                    profileModel = profileModel,
                    newUI
                )
            }

            is LoginById -> {
                LoginByIdScreen.newInstance(
                    isFromBusiness = this.isFromBusiness,
                    isFromInstead = this.isFromInstead
                )
            }

            is Advertising -> {
                AdvertisingScreen.newInstance(
                    this@MainRoute.imagePath,
                    this@MainRoute.link
                )
            }

            is SetYourPreferences -> {
                SetPreferencesScreen.newInstance(this@MainRoute.type)
            }

            is ApplicationSubmit -> {
                ApplicationSubmitScreen.newInstance()
            }

            is OtpEditPrimaryEmailVerify -> {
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
                MoveInLandingScreen.newInstance(
                    isClientSubmit = this@MainRoute.isClientSubmit,
                    isClientSubmitNrt = this@MainRoute.isClientSubmitNrt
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
                MyServicesScreen.newInstance()
            }

            is BillingTransactionPrintSelectAccount -> {
                BillingTransactionPrintSelectAccountScreen.newInstance()
            }

            is BillingPrintBill -> {
                BillingPrintBillScreen.newInstance(this@MainRoute.pdfDoc)
            }

            is BillingPayBill -> {
                BillingPayBillScreen.newInstance(this@MainRoute.ca)
            }

            is SelectAccount -> {
                SelectAccountScreen.newInstance(this.accountListString, this.type)
            }

            is EBillingEdit -> {
                EBillingEditScreen.newInstance(this@MainRoute.caNumber,this@MainRoute.type)
            }

            is PaperlessSuccess -> {
                PaperlessSuccessScreen.newInstance(this@MainRoute.email,this@MainRoute.caNumber)
            }

            is EBillingVerify -> {
                EBillingVerifyScreen.newInstance(this@MainRoute.caNumber,this@MainRoute.submitEmails,this@MainRoute.type)
            }

            is RequestForbillExtension -> {
                RequestForBillExtensionScreen.newInstance(this@MainRoute.caNumber,this@MainRoute.address, this@MainRoute.bannerCategory,this@MainRoute.showAutoPay)
            }

            is EBillingSuccess -> {
                EBillingSuccessScreen.newInstance(this@MainRoute.caNumber,this@MainRoute.submitEmails,this@MainRoute.type,this@MainRoute.bannerCategory)
            }

            is RequestForBillApproved -> {
                RequestForBillApprovedScreen.newInstance(this@MainRoute.caNumber, this@MainRoute.caAddress, this@MainRoute.dueDate, this@MainRoute.finalSignType, this@MainRoute.autoReferenceId, this@MainRoute.showAutoPay)
            }

            is AutoPaySetup -> {
                AutoPaySetupScreen.newInstance(this.lastFragment)
            }

            is SetupAutoPaySub -> {
                SetupAutoPaySubScreen.newInstance(this.lastFragment)
            }

            is AutoPaySummary -> {
                AutoPaySummaryScreen.newInstance(this.lastFragment)
            }

            is AutoPayRegistered -> {
                AutoPayRegisteredScreen.newInstance( this@MainRoute.type)
            }

            is AutoPaySubmit -> {
                 AutoPaySubmitScreen.newInstance( this@MainRoute.autoReferenceId)
            }

            is Consumption -> {
                ConsumptionLandingScreen().apply {
                    // The "CaNumber" key is case-sensitive and must match the key
                    // ConsumptionLandingScreen reads.
                    arguments = Bundle().apply { putString("CaNumber",this@MainRoute.caNumber) }
                }
            }

            is ConsumptionPush -> {
                // ConsumptionPush builds exactly the same screen and arguments as Consumption. The
                // two differ here only by route type.
                ConsumptionLandingScreen().apply {
                    arguments = Bundle().apply { putString("CaNumber",this@MainRoute.caNumber) }
                }
            }

            is ConsumptionContractLanding -> {
                ConsumptionContractLandingScreen.newInstance(caNumber = this.caNumber)
            }

            is ConsumptionContractLandingReplace -> {
                // This is identical to ConsumptionContractLanding. Only the route type differs.
                ConsumptionContractLandingScreen.newInstance(caNumber = this.caNumber)
            }

            is BillingFPSWithQRCode -> {
                BillingFPSWithQRCodeScreen.newInstance(this@MainRoute.caModel)
            }

            is BillingFPS -> {
                BillingFPSScreen.newInstance(this@MainRoute.caModel)
            }

            is SelfSelectedBillDate -> {
                SelfSelectedBillDateScreen.newInstance(this@MainRoute.caNumber)
            }

            is TerminateSelf -> {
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
                RemoveChildAccountScreen.newInstance(this@MainRoute.ca,this@MainRoute.contactName,this@MainRoute.contactPhone)
            }
            is AddChildSubmit -> {
                AddChildSubmitScreen.newInstance()
            }
            is RemoveChildSubmit -> {
                RemoveChildSubmitScreen.newInstance()
            }
            is ViewChildAccount -> {
                ViewChildAccountScreen.newInstance(this@MainRoute.caNumber)
            }
            is ViewChildAccountDetail -> {
                ViewChildAccountDetailScreen.newInstance(this@MainRoute.caNumber,this@MainRoute.bannerCategory)
            }

            is PayBillResult -> {
                PayBillResultScreen.newInstance(this@MainRoute.referenceId, this@MainRoute.resultResponse)
            }
            is TerminateGroupBill -> {
                TerminateGroupBillScreen.newInstance(this@MainRoute.groupBillInfoModel)
            }

            is GroupBillLanguage -> {
                GroupBillLanguageScreen.newInstance()
            }

            is LoadPdf -> {
                LoadPdfScreen.newInstance(this@MainRoute.url)
            }
            is ShowPdfFile -> {
                // The factory gets placeholder strings here. The file itself reaches the screen
                // through pdfUrl, which is set after construction.
                BillingPdfScreen.newInstance("", "", "")
                    .apply{
                    this.pdfUrl = this@MainRoute.file
                }
            }
            is ShowPdfData -> {
                BillingPdfScreen.newInstance(fileName =this@MainRoute.fileName, ca = this@MainRoute.ca,tranDate = this@MainRoute.tranDate)
                    .apply{
                        // The PDF content is handed over through pdfStream on the instance, not
                        // through the factory arguments.
                        this.pdfStream = this@MainRoute.data
                    }
            }
            is BillingTransactionHistoryFilter -> {
                BillingTransactionHistoryFilterScreen.newInstance()
            }
            is TerminateGroupBillSuccess -> {
                TerminateGroupBillSuccessScreen.newInstance()
            }


            is GroupBillDetail -> {
                GroupBillDetailScreen.newInstance(caNumber)
            }

            is FITApplicationForm -> {
                FITApplicationFormScreen.newInstance(isNRT)
            }

            is FITAppFormSummary -> {
                FITAppFormSummaryScreen.newInstance(isNRT)
            }

            is FitTrackingProgress -> {
                FitTrackingProgressScreen.newInstance(caNumber = this@MainRoute.caNo)
            }

            is FitLetterList -> {
                FitLetterScreen.newInstance(calNo = this@MainRoute.caNo)
            }

            is FitTrackingProgressDetails -> {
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
                EeusLandingScreen.create()
            }

            is EeusQuotaFullError -> {
                EeusQuotaFullErrorScreen.newInstance()
            }

            is EeusApplication -> {
                EeusAppScreen.newInstance(this@MainRoute.eeusApplicationModel, this@MainRoute.rateCategory)
            }

            is EeusSubmit -> {
                EeusSubmitScreen.newInstance(this@MainRoute.applicationNumber, this@MainRoute.ca)
            }

            is EeusViewDetail -> {
                EeusViewDetailScreen.newInstance(applicationModel)
            }

            is EeusIneligible -> {
                EeusIneligibleScreen.newInstance()
            }

            is ClpFilePreview -> {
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
                DiscoverScreen()
            }

            is Submit -> {
                SubmitScreen.create(this@MainRoute.isUnAssociation)
            }

            is AssociatedAccountDetail -> {
                AssociatedAccountDetailScreen.newInstance(
                    myServicesDataItem = this.myServicesDataItem
                )
            }

            is UnAssociationAccount -> {
                UnAssociationScreen.newInstance(
                    referenceId = this@MainRoute.referenceId
                )
            }

            is ElecBillView -> {
                ElecBillScreen.newInstance(this@MainRoute.caNumber,this@MainRoute.bannerCategory)
            }
            is SSOSsrNoCa -> {
                SSOSsrNoCaScreen.newInstance()
            }
            is PasswordlessSocialLogin -> {
                PasswordlessSocialLoginScreen.newInstance()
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
                 MoveOutSummaryScreen.newInstance(this.historyUpdateModel, this.refundType)
            }
            is MoveOutMoveInSummary -> {
                MoveOutMoveInSummaryScreen.newInstance(this.type)
            }
            is BillReceive -> {
                BillReceiveNewScreen.newInstance(this@MainRoute.billType)
            }
            is HomePromptVerifyId -> {
                HomePromptVerifyIdScreen.newInstance(
                    this.lastFragmentName,
                    this.identityStatusData,
                    this.preConsolidateDataModel
                )
            }
            is VerifyIdentity -> {
                VerifyIdentitySupperScreen.newInstance(lastFragment)
            }
            is SelectYourAcount -> {
                SelectYourAccountScreen.newInstance(this.lastFragmentName)
            }
            is ProfileExist -> {
                ProfileExistScreen.newInstance( this.profileType,this.existValue,this.profileModel)
            }
            is CompleteProfile -> {
                CompleteProfileScreen.newInstance(profileModel, isSingleAccount, lastFragmentName)
            }
            is CombineAccount -> {
                CombineAccountScreen.newInstance()
            }
            is CheckEmail -> {
                CheckEmailScreen.newInstance(this.username, this.email, this.lastFragmentName)
            }
            is ForgotId -> {
                ForgotIdScreen.create()
            }

            is ForgotPwd -> {
                ForgotPwdScreen.create()
            }
            is BindVerifyIdInfo -> {
                BindVerifyIdInfoScreen.newInstance(this@MainRoute.identityStatusData)
            }

            is MoveInVerifyId -> {
                MoveInVerifyIdScreen.newInstance(
                    identityStatusData = this@MainRoute.identityStatusData,
                    addServiceModel = this@MainRoute.addServiceModel
                )
            }

            is MoveInAlreadyVerifyId -> {
                MoveInAlreadyVerifyIdScreen.newInstance(
                    identityStatusData = this@MainRoute.identityStatusData,
                    addServiceModel = this@MainRoute.addServiceModel
                )
            }

            is SelectCustomerIdentity -> {
                SelectCustomerIdentityScreen.newInstance()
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
                AlraVoAlreadyVerifyIdScreen.newInstance(
                    identityStatusData = this@MainRoute.identityStatusData,
                    addServiceModel = this@MainRoute.addServiceModel
                )
            }
            is CIAMAccountStatusCheck -> {
                CIAMAccountStatusCheckScreen.newInstance(this@MainRoute.inVerifyProcess)
            }
            is ClientSelectDate -> {
                ClientSelectDateScreen.newInstance()
            }
            is TurnOnDate -> {
                TurnOnDateScreen.newInstance(this.historyUpdateModel,this.lastFragmentName)
            }
            is TurnOffDate -> {
                TurnOffDateScreen.newInstance()
            }
            is LoginLandingWitchSmartCode -> {
                LoginAndRegisterLandingScreen().apply {
                    arguments = Bundle().apply {
                        putBoolean("REGISTER_FIRST", false)
                        putBoolean("BACK_TO_HOME", false)
                    }
                    // This uses the same landing screen as LoginLanding, with both flags fixed to
                    // false. The pending deep-link code is set on the instance after its
                    // arguments.
                    this.setPendingDeeplinkCode(this@MainRoute.code)
                }
            }
            is RegisterCustomerInfo -> {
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
                BillingPaymentScreen()
            }

            is OtpVerify -> {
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
                VerifyLaterScreen.create(this@MainRoute.lastFragmentName, this@MainRoute.identityStatusData)
            }
            is ConfirmAddress -> {
                ConfirmAddressScreen.newInstance(this@MainRoute.isFromEditAddress)
            }
            is MoveInLinkExpired -> {
                MoveInLinkExpiredScreen.newInstance(this@MainRoute.linkCip)
            }

            is MiUploadFile -> {
                MiUploadFileScreen.newInstance(this@MainRoute.moveInPowerType,this@MainRoute.lastFragment)
            }
            is AlraVoVerifyId ->{
                AlraVoVerifyIdScreen.newInstance(
                    identityStatusData = this@MainRoute.identityStatusData
                )
            }

            is VelvivelPointsDetail -> {
                VelvivelPointsDetailScreen.newInstance(
                    myServicesDataItem = this.myServicesDataItem
                )
            }

            is SetUpProfile -> {
                SetUpProfileScreen.newInstance(
                    profileType = this@MainRoute.profileType,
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
                // Every error field is set by setter on the created instance rather than through
                // newInstance.
                ClpErrorScreen.newInstance().apply {
                    this.setReceivedError(this@MainRoute.error)
                    this.setErrorTitleString(this@MainRoute.title)
                    this.setErrorContentString(this@MainRoute.content)
                    this.setErrorContentLink(this@MainRoute.link)
                    this.setErrorDebugMessage(this@MainRoute.debugMessage)
                    this.setErrorCode(this@MainRoute.errorCode)
                }
            }
            is LoginIdBingMobileOrEmail -> {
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
                PasswordLessEnabledScreen.newInstance(
                    requestType = requestType
                )
            }

            is PopTo -> {
                // PopTo, PopOrPush and PopToOrtHome build no screen of their own. They return
                // whatever fragment their wrapped router route builds.
                router.getFragment()
            }

            is PopOrPush -> {
                router.getFragment()
            }

            is PopToOrtHome -> {
                router.getFragment()
            }

            is SocialLogin -> {
                SocialLoginScreen.newInstance(this@MainRoute.defaultShowError)
            }

            is LoginEnterMobileOrEmail -> {
                LoginEnterMobileOrEmailScreen.newInstance(
                    deliverId = deliverId,
                    deliverValue = deliverValue,
                    type = type,
                    isUpdate = isUpdate
                )
            }

            is LoginSelectUpdateMethod -> {
                LoginSelectUpdateMethodScreen.newInstance(
                    deliverId = deliverId,
                    deliverValue = deliverValue
                )
            }

            is AddElectricityReviewing -> {
                AddElectricityReviewingScreen.create()
            }

            is Home -> {
                // A local copy lets the null check narrow the value to Int for putInt.
                val tabIndex = this.tabIndex
                HomeTabScreen().apply {
                    arguments = Bundle().apply {
                        // When tabIndex is null, ARG_TAB_INDEX is left out of the Bundle entirely
                        // rather than stored as a placeholder value.
                        if (tabIndex != null) {
                            putInt("ARG_TAB_INDEX", tabIndex)
                        }
                    }
                }
            }

            is LoginLanding -> {
                LoginAndRegisterLandingScreen().apply {
                    arguments = Bundle().apply {
                        // Both flags are always written, so the screen can read them without a
                        // missing-key case.
                        putBoolean("REGISTER_FIRST", this@MainRoute.registerFirst)
                        putBoolean("BACK_TO_HOME", this@MainRoute.backToHome)
                    }
                }
            }

            is EditAccountLabel -> {
                EditAccountLabelScreen.newInstance().apply {
                    // The account name is set on the instance after newInstance, not placed in
                    // arguments.
                    this.setAccountName(this@MainRoute.accountName)
                }
            }

            is BiometricTnc -> {
                BiometricTncScreen.newInstance()
            }

            is UploadTips -> {
                UploadTipsScreen.newInstance()
            }

            is OtpRegisterVerify -> {
                OtpRegisterVerifyScreen.newInstance(profileType, profileModel, lastFragmentName, showMask, registerAccountModel)
            }

            is WelcomeGuideOne -> {
                WelcomeGuideOneScreen.newInstance()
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
                RegisterAccountVerifyScreen.newInstance()
            }

            is RegisterReview -> {
                RegisterReviewScreen.newInstance(this@MainRoute.registerAccountModel)
            }

            is RegisterSuccess -> {
                RegisterSuccessScreen.newInstance(this@MainRoute.ca, this@MainRoute.ciamId)
            }

            is ServicesAdded -> {
                ServicesAddedScreen.newInstance(this@MainRoute.data)
            }

            is NewMeterOrRECInformation -> {
                NewMeterOrRECInformationScreen.newInstance(this@MainRoute.edgeCode, this@MainRoute.hasMiDateDone)
            }

            is MoveInSummary -> {
                MoveInSummaryScreen.newInstance(this@MainRoute.historyUpdateModel, this@MainRoute.type)
            }

            is AppPending -> {
                AppPendingScreen.newInstance(type, referenceId, activeDate, isOnlyVerify)
            }

            is CantFindAddress -> {
                CantFindAddressScreen.newInstance(this@MainRoute.refundType)
            }

            is EditOtpVerify -> {
                EditOtpVerifyScreen.newInstance(profileType, otpVerifyContent, profileModel, lastFragmentName, originalFragmentName, isUpdate)
            }

            is ElectricityService -> {
                ElectricityServiceScreen.newInstance(this@MainRoute.lastFragmentName)
            }

            is ElectricityInputContact -> {
                ElectricityInputContactScreen.newInstance(this@MainRoute.bPAddServiceModel, this@MainRoute.dataModel)
            }

            is ElectricityServiceVerifyId -> {
                ElectricityServiceVerifyIdScreen.newInstance(this@MainRoute.serviceModel)
            }

            is RecPurchaseForm -> {
                RecPurchaseFormScreen.newInstance()
            }

            is RecPurchaseFormSummary -> {
                RecPurchaseFormSummaryScreen.newInstance()
            }

            is RecPurchaseFormResult -> {
                RecPurchaseFormResultScreen.newInstance(applicationNumber, code, caNumber, lastFragmentName)
            }

            is PreLoginMoveIn -> {
                PreLoginMoveInLandingScreen.newInstance()
            }

            else -> {
                super.getFragment()
            }
        }
    }
}
