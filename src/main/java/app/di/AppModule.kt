/*
 * Builds the app's dependency graph for the Koin container by binding each store, logger, tracker,
 * network interceptor, navigation object, WeChat bridge and screen view model to a definition held
 * in one of several definition holder objects. Everything happens in one extension lambda with a
 * Module receiver, so it only takes effect once it is applied to a Koin module that is then
 * loaded. Types registered with single share one instance across the container, while types
 * registered with factory get a new instance on every request. Most view models are factories, so
 * screens never share view-model state through the container. Stores, repositories, the Datadog
 * interceptors and event listener factory, and the Cicerone router are singletons.
 */
package app.di

import account.AccountDetailViewModel
import app.billing.flow.AccountFilterViewModel
import account.AccountHistoryViewModel
import account.AccountLinkViewModel
import account.AccountListViewModel
import app.profile.AccountManageViewModel
import account.AccountNoticeViewModel
import account.AccountOwnerViewModel
import account.AccountPickerViewModel
import account.AccountRewardsViewModel
import accountsearch.AccountSearchViewModel
import account.AccountSettingsViewModel
import account.AccountStatusViewModel
import account.AccountSummaryViewModel
import account.AccountTransferViewModel
import account.AccountUsageViewModel
import account.AccountVerifyViewModel
import movein.flow.AccountViewModel
import account.AddAccountViewModel
import account.ChildAccountViewModel
import account.GroupAccountViewModel
import activity.ActivityHolder
import api.ApiRepository
import app.token.TokenService
import billing.AutoPayViewModel
import billing.BillDetailViewModel
import billing.BillHistoryViewModel
import billing.BillSummaryViewModel
import billing.BillingRepository
import billing.BillingViewModel
import billing.PaymentMethodViewModel
import bootstrap.AppInitializer
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.belvavex.clp_revamp.lifecycle.AppLifeCycleModule
import com.belvavex.clp_revamp.lifecycle.LifeCycleModule
import com.belvavex.clp_revamp.logger.DroidLogger
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.viewmodels.BannerViewModel
import com.belvavex.clp_revamp.modules.common.viewmodels.CaptchaViewModel
import com.belvavex.clp_revamp.modules.common.viewmodels.FeedBackViewModel
import com.belvavex.clp_revamp.modules.common.viewmodels.SelectAccountViewModel
import com.belvavex.clp_revamp.webview.BaseWebChromeClientExt
import com.datadog.android.okhttp.DatadogEventListener
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor
import com.tencent.mm.opensdk.openapi.IWXAPI
import config.RemoteConfig
import app.consumption.ConsumptionViewModel
import device.DeviceInfo
import device.PermissionChecker
import documents.DocumentListViewModel
import documents.DocumentUploadViewModel
import documents.DocumentViewerViewModel
import melvenor.EcoChallengeViewModel
import melvenor.MelveNorDetailViewModel
import melvenor.MelveNorInteractor
import melvenor.MelveNorListViewModel
import melvenor.MelveNorPostViewModel
import melvenor.MelveNorViewModel
import melvenor.EcoTipsViewModel
import feedback.SurveyViewModel
import app.social.auth.IamSmartLauncher
import iamsmart.IamSmartViewModel
import app.network.interceptors.AuthHeaderInterceptor
import app.network.interceptors.TokenRefreshInterceptor
import locale.LocaleStore
import login.ForgotIdViewModel
import app.login.flow.ForgotPasswordViewModel
import login.LoginViewModel
import login.OtpViewModel
import login.RegisterViewModel
import app.login.flow.MoveInAddressViewModel
import movein.MoveInApplicantViewModel
import movein.MoveInConfirmViewModel
import movein.MoveInDateViewModel
import movein.MoveInDepositViewModel
import movein.MoveInDocumentsViewModel
import movein.MoveInPremisesViewModel
import app.alravo.MoveInSummaryViewModel
import movein.MoveInViewModel
import movein.MoveOutConfirmViewModel
import movein.MoveOutDateViewModel
import movein.MoveOutRefundViewModel
import movein.MoveOutSummaryViewModel
import movein.MoveOutViewModel
import navigation.AppNavigator
import network.HttpClient
import notification.NotificationCenter
import org.koin.core.module.Module
import app.billing.flow.FpsPaymentViewModel
import payment.PaymentResultViewModel
import payment.PaymentViewModel
import app.billing.flow.PpsPaymentViewModel
import points.PointsViewModel
import profile.AddressViewModel
import profile.AvatarViewModel
import app.profile.BillingEmailViewModel
import app.profile.CaListViewModel
import profile.ConsentViewModel
import profile.ContactInfoViewModel
import app.profile.DeleteAccountViewModel
import profile.DevicesViewModel
import profile.EBillViewModel
import profile.EmailViewModel
import app.account.link.LinkedAccountViewModel
import profile.MarketingViewModel
import app.profile.NicknameViewModel
import profile.PasswordViewModel
import app.profile.PersonalInfoViewModel
import profile.PhoneViewModel
import profile.PreferencesViewModel
import profile.PrivacyViewModel
import app.profile.ProfileViewModel
import profile.SecurityViewModel
import rebate.RebateApplicationViewModel
import rebate.RebateEquipmentViewModel
import rebate.RebateProductsViewModel
import rebate.RebateViewModel
import app.dashboard.FitViewModel
import app.co2.HallOfFameViewModel
import app.co2.RecSubmitViewModel
import app.dashboard.RenewableViewModel
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.CommandBuffer
import screens.AboutViewModel
import screens.AlertViewModel
import screens.AppUpdateViewModel
import screens.BiometricViewModel
import screens.ContactViewModel
import screens.FaqViewModel
import screens.GuideViewModel
import screens.HelpViewModel
import screens.HomeViewModel
import screens.InboxViewModel
import screens.LanguageViewModel
import screens.MainViewModel
import screens.MaintenanceViewModel
import screens.MenuViewModel
import screens.MessageViewModel
import screens.NewsViewModel
import screens.OffersViewModel
import screens.OnboardingViewModel
import screens.OutageViewModel
import screens.PromotionViewModel
import screens.ReminderViewModel
import screens.SearchViewModel
import app.splash.SplashViewModel
import screens.SupportViewModel
import screens.TermsViewModel
import screens.WebPageViewModel
import screens.WelcomeViewModel
import app.keychain.KeychainModule
import app.electricity.bp.AddServiceViewModel
import services.ServiceDetailViewModel
import services.ServicesViewModel
import settings.BiometricSettingsViewModel
import settings.LanguageSettingsViewModel
import accountsearch.NotificationSettingsViewModel
import app.profile.SettingsViewModel
import storage.CacheStore
import storage.PreferenceStore
import storage.SecureStore
import storage.SessionStore
import storage.SettingsStore
import storage.UserStore
import tracking.AnalyticsTracker
import tracking.CrashReporter
import tracking.EventLogger
import tracking.ScreenTracker
import utils.DimensionUtils
import app.social.auth.WeChatAuthHandler
import wechat.WeChatLoginBridge

/**
 * The type argument of each single or factory call is the key that consumers resolve by, so a
 * definition must produce that exact type. Koin resolves dependencies only when an instance is
 * requested, so the order of the calls does not decide what is available. Changing single to
 * factory, for example on SessionStore, gives each consumer its own instance instead of a shared
 * one. The PaymentMethodViewModel factory is the only one passed through DimensionUtils.configure.
 */
object AppModule {

    /** Koin declarations of the app-wide singletons and factories. */
    val registerDependencies: Module.() -> Unit = {
        factory<AppInitializer>(definition = AppInitializerDefinition)
        single<SessionStore>(definition = CoreDefinitions.sessionStore)
        single<UserStore>(definition = FeatureDefinitions.userStore)
        single<CacheStore>(definition = FeatureDefinitions.cacheStore)
        single<PreferenceStore>(definition = ServiceDefinitions.preferenceStore)
        single<DroidLogger>(definition = ServiceDefinitions.droidLogger)
        single<AnalyticsTracker>(definition = ServiceDefinitions.analyticsTracker)
        single<EventLogger>(definition = FlowDefinitions.eventLogger)
        single<HttpClient>(definition = HttpClientDefinition)
        factory<AccountViewModel>(definition = ScreenDefinitions.accountViewModel)
        single<AppLifeCycleModule>(definition = ScreenDefinitions.appLifeCycleModule)
        factory<LifeCycleModule>(definition = ViewModelDefinitions.lifeCycleModule)
        factory<ScreenTracker>(definition = ViewModelDefinitions.screenTracker)
        single<TokenService>(definition = ViewModelDefinitions.tokenService)
        factory<ApiRepository>(definition = CoreDefinitions.apiRepository)
        single<CrashReporter>(definition = CoreDefinitions.crashReporter)
        single<DatadogInterceptor>(definition = DatadogInterceptorDefinition)
        single<TracingInterceptor>(definition = TracingInterceptorDefinition)
        single<DatadogEventListener.Factory>(definition = DatadogEventListenerDefinition)
        single<Cicerone>(definition = CoreDefinitions.ciceroneSingle)
        factory<AppNavigator>(definition = CoreDefinitions.appNavigator)
        factory<CommandBuffer>(definition = CoreDefinitions.ciceroneFactory)
        single<SecureStore>(definition = CoreDefinitions.secureStore)
        single<SettingsStore>(definition = CoreDefinitions.settingsStore)
        single<BaseWebChromeClientExt>(definition = CoreDefinitions.webChromeClient)
        factory<HomeViewModel>(definition = CoreDefinitions.homeViewModel)
        factory<SplashViewModel>(definition = CoreDefinitions.splashViewModel)
        factory<OnboardingViewModel>(definition = CoreDefinitions.onboardingViewModel)
        factory<MainViewModel>(definition = CoreDefinitions.mainViewModel)
        factory<BannerViewModel>(definition = CoreDefinitions.bannerViewModel)
        factory<AboutViewModel>(definition = FeatureDefinitions.aboutViewModel)
        factory<AlertViewModel>(definition = FeatureDefinitions.alertViewModel)
        factory<NewsViewModel>(definition = FeatureDefinitions.newsViewModel)
        factory<OffersViewModel>(definition = FeatureDefinitions.offersViewModel)
        single<ActivityHolder>(definition = FeatureDefinitions.activityHolder)
        single<NotificationCenter>(definition = FeatureDefinitions.notificationCenter)
        single<DeviceInfo>(definition = FeatureDefinitions.deviceInfo)
        single<KeychainModule>(definition = FeatureDefinitions.keychainModule)
        single<BillingRepository>(definition = FeatureDefinitions.billingRepository)
        factory<BillingViewModel>(definition = FeatureDefinitions.billingViewModel)
        factory<BillSummaryViewModel>(definition = FeatureDefinitions.billSummaryViewModel)
        factory<ProfileViewModel>(definition = FeatureDefinitions.profileViewModel)
        factory<PersonalInfoViewModel>(definition = FeatureDefinitions.personalInfoViewModel)
        factory<NicknameViewModel>(definition = FeatureDefinitions.nicknameViewModel)
        factory<EmailViewModel>(definition = FeatureDefinitions.emailViewModel)
        factory<PhoneViewModel>(definition = FeatureDefinitions.phoneViewModel)
        factory<LoginViewModel>(definition = FeatureDefinitions.loginViewModel)
        factory<OtpViewModel>(definition = FeatureDefinitions.otpViewModel)
        factory<ForgotPasswordViewModel>(definition = FeatureDefinitions.forgotPasswordViewModel)
        factory<RegisterViewModel>(definition = FeatureDefinitions.registerViewModel)
        factory<ForgotIdViewModel>(definition = FeatureDefinitions.forgotIdViewModel)
        factory<PasswordViewModel>(definition = FeatureDefinitions.passwordViewModel)
        factory<AddressViewModel>(definition = FeatureDefinitions.addressViewModel)
        factory<AvatarViewModel>(definition = FeatureDefinitions.avatarViewModel)
        factory<ConsumptionViewModel>(definition = FeatureDefinitions.consumptionViewModel)
        factory<ClpCommonInteractor>(definition = FeatureDefinitions.commonInteractor)
        single<RemoteConfig>(definition = FeatureDefinitions.remoteConfig)
        factory<PaymentViewModel>(definition = FeatureDefinitions.paymentViewModel)
        factory<PaymentResultViewModel>(definition = ServiceDefinitions.paymentResultViewModel)
        factory<ServicesViewModel>(definition = ServiceDefinitions.servicesViewModel)
        factory<PreferencesViewModel>(definition = ServiceDefinitions.preferencesViewModel)
        factory<AddServiceViewModel>(definition = ServiceDefinitions.addServiceViewModel)
        factory<ServiceDetailViewModel>(definition = ServiceDefinitions.serviceDetailViewModel)
        factory<AccountListViewModel>(definition = ServiceDefinitions.accountListViewModel)
        factory<AccountDetailViewModel>(definition = ServiceDefinitions.accountDetailViewModel)
        factory<AccountFilterViewModel>(definition = ServiceDefinitions.accountFilterViewModel)
        factory<AccountSearchViewModel>(definition = ServiceDefinitions.accountSearchViewModel)
        factory<AddAccountViewModel>(definition = ServiceDefinitions.addAccountViewModel)
        factory<AccountManageViewModel>(definition = ServiceDefinitions.accountManageViewModel)
        factory<AccountSummaryViewModel>(definition = ServiceDefinitions.accountSummaryViewModel)
        factory<ChildAccountViewModel>(definition = ServiceDefinitions.childAccountViewModel)
        factory<ConsentViewModel>(definition = ServiceDefinitions.consentViewModel)
        factory<DeleteAccountViewModel>(definition = ServiceDefinitions.deleteAccountViewModel)
        factory<LinkedAccountViewModel>(definition = ServiceDefinitions.linkedAccountViewModel)
        factory<MoveInViewModel>(definition = ServiceDefinitions.moveInViewModel)
        factory<MoveOutViewModel>(definition = ServiceDefinitions.moveOutViewModel)
        factory<GroupAccountViewModel>(definition = ServiceDefinitions.groupAccountViewModel)
        factory<AccountLinkViewModel>(definition = ServiceDefinitions.accountLinkViewModel)
        factory<SecurityViewModel>(definition = ServiceDefinitions.securityViewModel)
        factory<AccountTransferViewModel>(definition = ServiceDefinitions.accountTransferViewModel)
        factory<AccountVerifyViewModel>(definition = ServiceDefinitions.accountVerifyViewModel)
        factory<AccountUsageViewModel>(definition = ServiceDefinitions.accountUsageViewModel)
        factory<SearchViewModel>(definition = ServiceDefinitions.searchViewModel)
        factory<SupportViewModel>(definition = ServiceDefinitions.supportViewModel)
        factory<DevicesViewModel>(definition = ServiceDefinitions.devicesViewModel)
        factory<MarketingViewModel>(definition = FlowDefinitions.marketingViewModel)
        factory<PrivacyViewModel>(definition = FlowDefinitions.privacyViewModel)
        factory<ContactInfoViewModel>(definition = FlowDefinitions.contactInfoViewModel)
        factory<MoveInAddressViewModel>(definition = FlowDefinitions.moveInAddressViewModel)
        factory<MoveInDateViewModel>(definition = FlowDefinitions.moveInDateViewModel)
        factory<MoveInSummaryViewModel>(definition = FlowDefinitions.moveInSummaryViewModel)
        factory<MoveOutDateViewModel>(definition = FlowDefinitions.moveOutDateViewModel)
        factory<AccountStatusViewModel>(definition = FlowDefinitions.accountStatusViewModel)
        factory<AccountOwnerViewModel>(definition = FlowDefinitions.accountOwnerViewModel)
        factory<MoveInDepositViewModel>(definition = FlowDefinitions.moveInDepositViewModel)
        factory<MoveOutRefundViewModel>(definition = FlowDefinitions.moveOutRefundViewModel)
        factory<MoveOutSummaryViewModel>(definition = FlowDefinitions.moveOutSummaryViewModel)
        factory<AccountHistoryViewModel>(definition = FlowDefinitions.accountHistoryViewModel)
        factory<MoveInApplicantViewModel>(definition = FlowDefinitions.moveInApplicantViewModel)
        factory<MoveInDocumentsViewModel>(definition = ScreenDefinitions.moveInDocumentsViewModel)
        factory<MoveInPremisesViewModel>(definition = ScreenDefinitions.moveInPremisesViewModel)
        factory<MoveInConfirmViewModel>(definition = ScreenDefinitions.moveInConfirmViewModel)
        factory<AccountNoticeViewModel>(definition = ScreenDefinitions.accountNoticeViewModel)
        factory<AccountSettingsViewModel>(definition = ScreenDefinitions.accountSettingsViewModel)
        factory<AccountPickerViewModel>(definition = ScreenDefinitions.accountPickerViewModel)
        factory<MoveOutConfirmViewModel>(definition = ScreenDefinitions.moveOutConfirmViewModel)
        factory<RebateViewModel>(definition = ScreenDefinitions.rebateViewModel)
        factory<RebateProductsViewModel>(definition = ScreenDefinitions.rebateProductsViewModel)
        factory<RebateApplicationViewModel>(definition = ScreenDefinitions.rebateApplicationViewModel)
        factory<RebateEquipmentViewModel>(definition = ScreenDefinitions.rebateEquipmentViewModel)
        factory<RenewableViewModel>(definition = ScreenDefinitions.renewableViewModel)
        factory<RecSubmitViewModel>(definition = ScreenDefinitions.recSubmitViewModel)
        factory<HallOfFameViewModel>(definition = ScreenDefinitions.hallOfFameViewModel)
        factory<FitViewModel>(definition = ScreenDefinitions.fitViewModel)
        factory<DocumentListViewModel>(definition = ScreenDefinitions.documentListViewModel)
        factory<DocumentUploadViewModel>(definition = ScreenDefinitions.documentUploadViewModel)
        factory<DocumentViewerViewModel>(definition = ScreenDefinitions.documentViewerViewModel)
        factory<SettingsViewModel>(definition = ScreenDefinitions.settingsViewModel)
        factory<NotificationSettingsViewModel>(definition = ScreenDefinitions.notificationSettingsViewModel)
        factory<LanguageSettingsViewModel>(definition = ScreenDefinitions.languageSettingsViewModel)
        factory<BiometricSettingsViewModel>(definition = ScreenDefinitions.biometricSettingsViewModel)
        factory<EBillViewModel>(definition = ScreenDefinitions.eBillViewModel)
        factory<BillingEmailViewModel>(definition = ScreenDefinitions.billingEmailViewModel)
        factory<CaListViewModel>(definition = ScreenDefinitions.caListViewModel)
        factory<SelectAccountViewModel>(definition = ScreenDefinitions.selectAccountViewModel)
        factory<FpsPaymentViewModel>(definition = ScreenDefinitions.fpsPaymentViewModel)
        factory<PpsPaymentViewModel>(definition = ScreenDefinitions.ppsPaymentViewModel)
        factory<ContactViewModel>(definition = ViewModelDefinitions.contactViewModel)
        factory<ClpErrorHandler>(definition = ViewModelDefinitions.errorHandler)
        factory<InboxViewModel>(definition = ViewModelDefinitions.inboxViewModel)
        factory<MessageViewModel>(definition = ViewModelDefinitions.messageViewModel)
        factory<MenuViewModel>(definition = ViewModelDefinitions.menuViewModel)
        factory<LanguageViewModel>(definition = ViewModelDefinitions.languageViewModel)
        factory<WelcomeViewModel>(definition = ViewModelDefinitions.welcomeViewModel)
        factory<WebPageViewModel>(definition = ViewModelDefinitions.webPageViewModel)
        factory<TermsViewModel>(definition = ViewModelDefinitions.termsViewModel)
        factory<FaqViewModel>(definition = ViewModelDefinitions.faqViewModel)
        factory<OutageViewModel>(definition = ViewModelDefinitions.outageViewModel)
        factory<PromotionViewModel>(definition = ViewModelDefinitions.promotionViewModel)
        factory<MaintenanceViewModel>(definition = ViewModelDefinitions.maintenanceViewModel)
        factory<GuideViewModel>(definition = ViewModelDefinitions.guideViewModel)
        factory<CaptchaViewModel>(definition = ViewModelDefinitions.captchaViewModel)
        factory<MelveNorViewModel>(definition = ViewModelDefinitions.melveNorViewModel)
        factory<MelveNorPostViewModel>(definition = ViewModelDefinitions.melveNorPostViewModel)
        factory<MelveNorListViewModel>(definition = ViewModelDefinitions.melveNorListViewModel)
        factory<EcoTipsViewModel>(definition = ViewModelDefinitions.ecoTipsViewModel)
        factory<EcoChallengeViewModel>(definition = ViewModelDefinitions.ecoChallengeViewModel)
        factory<SurveyViewModel>(definition = ViewModelDefinitions.surveyViewModel)
        factory<MelveNorDetailViewModel>(definition = ViewModelDefinitions.melveNorDetailViewModel)
        factory<PointsViewModel>(definition = ViewModelDefinitions.pointsViewModel)
        factory<BillHistoryViewModel>(definition = ViewModelDefinitions.billHistoryViewModel)
        DimensionUtils.configure(factory<PaymentMethodViewModel>(definition = ViewModelDefinitions.paymentMethodViewModel))
        factory<AutoPayViewModel>(definition = ViewModelDefinitions.autoPayViewModel)
        factory<BillDetailViewModel>(definition = ViewModelDefinitions.billDetailViewModel)
        single<LocaleStore>(definition = CoreDefinitions.localeStore)
        factory<ChuckerInterceptor>(definition = ChuckerInterceptorDefinition)
        factory<AuthHeaderInterceptor>(definition = CoreDefinitions.authHeaderInterceptor)
        factory<TokenRefreshInterceptor>(definition = CoreDefinitions.tokenRefreshInterceptor)
        single<IWXAPI>(definition = CoreDefinitions.weChatApi)
        single<WeChatAuthHandler>(definition = CoreDefinitions.weChatAuthHandler)
        single<WeChatLoginBridge>(definition = CoreDefinitions.weChatLoginBridge)
        factory<PermissionChecker>(definition = CoreDefinitions.permissionChecker)
        factory<AppUpdateViewModel>(definition = CoreDefinitions.appUpdateViewModel)
        factory<ReminderViewModel>(definition = CoreDefinitions.reminderViewModel)
        factory<HelpViewModel>(definition = CoreDefinitions.helpViewModel)
        factory<BiometricViewModel>(definition = CoreDefinitions.biometricViewModel)
        factory<MelveNorInteractor>(definition = CoreDefinitions.melveNorInteractor)
        factory<IamSmartLauncher>(definition = CoreDefinitions.iamSmartLauncher)
        factory<IamSmartViewModel>(definition = CoreDefinitions.iamSmartViewModel)
        factory<FeedBackViewModel>(definition = CoreDefinitions.feedBackViewModel)
        factory<AccountRewardsViewModel>(definition = CoreDefinitions.accountRewardsViewModel)
    }
}
