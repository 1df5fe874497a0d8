/*
 * Tells Koin how to build each injectable type in one module. A single builds one instance on
 * first request and reuses it, and a factory builds a fresh instance on every request. Koin
 * matches requests on the registered type, not on the builder's name. Many entries hand the Koin
 * scope and the request's parameters to a builder in ModuleDefinition, KoinDefinition or
 * ServiceDefinitions, then cast the result to the registered type. State that must be shared, such
 * as tokens, the progress overlay and the router, lives in singles. The module must be loaded into
 * Koin before any of these types is requested.
 */
package app.di

import accountsearch.AccountSearchViewModel
import app.profile.BillingEmailViewModel as AccountSettingsViewModel
import accountsearch.LanguageSelectPresenter
import accountsearch.NotificationSettingsViewModel
import accountsearch.UpdatePostalAddressViewModel
import activity.ActivityHolder
import analytics.event.AnalyticsTracker
import android.os.Handler
import api.ApiService
import viewmodels.ActivityLogViewModel
import app.account.link.BackToHomeViewModel
import app.account.link.DiscoverMenuViewModel
import app.account.link.LinkedAccountViewModel
import app.account.link.ServicesPresenter
import app.action.BillBreakdownViewModel
import app.action.HomePresenter
import app.action.MyServicesViewModel
import app.alravo.MoveInSummaryViewModel
import app.alravo.MoveOutRefundPresenter
import app.alravo.RefundRouteHandler
import app.api.AccountApi
import app.api.AemContentApi
import app.api.ExtendedApi
import app.api.UserInfoService2
import app.billing.flow.BillingSummaryViewModel
import app.billing.flow.AccountFilterViewModel
import app.billing.flow.AccountListPresenter
import app.billing.flow.AutoPayPresenter
import app.billing.flow.BackButtonPresenter
import app.billing.flow.BackButtonViewModel
import app.billing.flow.BillExtensionViewModel
import app.billing.flow.BillFinalTypePresenter
import app.billing.flow.BillingLinksViewModel
import app.billing.flow.CachePresenter
import app.billing.flow.CaValidationViewModel
import app.billing.flow.ChangeBillDateViewModel
import app.billing.flow.ChildAccountSearchViewModel
import app.billing.flow.FormViewModel
import app.billing.flow.FpsPaymentViewModel
import app.billing.flow.GroupBillViewModel
import app.billing.flow.PayBillResultViewModel
import app.billing.flow.PpsPaymentResultViewModel
import app.billing.flow.PpsPaymentViewModel
import app.billing.flow.PrintBillModel
import app.billing.flow.RouterHelper
import app.billing.flow.TerminateGroupBillViewModel
import app.billing.flow.TermsAgreementViewModel
import app.billing.flow.TncDownloadViewModel
import app.billing.flow.TncModel
import app.billing.flow.TransactionHistoryViewModel
import app.billing.flow.TransactionHistoryViewModel2
import app.co2.HallOfFameViewModel
import app.co2.RecSubmitViewModel
import app.common.language.LanguageManager
import app.consumption.ConsumptionHistoryViewModel
import app.consumption.ConsumptionViewModel
import app.consumption.SavingViewModel
import app.cytador.AccountInputViewModel
import app.cytador.BackActionViewModel
import app.cytador.EEUSApplicationViewModel
import app.cytador.EeusApplicationViewModel
import app.cytador.EeusEquipmentViewModel
import app.cytador.EeusRebateViewModel
import app.dashboard.DashboardInteractor
import app.dashboard.DashboardViewModel
import app.dashboard.FitTrackingInteractor
import app.dashboard.FitViewModel
import app.dashboard.RenewableViewModel
import app.dashboard.SelectAccountInteractor
import app.dialog.BiometricAuthenticator
import app.keychain.KeychainModule
import app.login.flow.AuthRepository
import app.login.flow.BiometricLoginViewModel
import app.login.flow.EmailVerifyViewModel
import app.login.flow.ExpressLoginController
import app.login.flow.ForgetIdViewModel
import app.login.flow.ConsolidateServicesViewModel
import app.login.flow.ForgotIdFlowViewModel
import app.login.flow.ForgotPasswordViewModel
import app.login.flow.LabelsLoader
import app.login.flow.LoginFlowViewModel
import app.login.flow.LoginPageViewModel
import app.login.flow.LoginSendOtp
import app.login.flow.MoveInAddressViewModel
import app.login.flow.OnceShownLabelHandler
import app.login.flow.PageContentViewModel
import app.login.flow.StartExploringHandler
import app.login.flow.WelcomeGuideViewModel
import movein.flow.MoveInViewModel
import app.movein.list.VisibleItemTracker
import app.moveout.BackRootRouter
import app.moveout.TurnOffDateRouter
import app.navigation.MainRouter
import app.net.BackendUrl
import app.network.interceptors.ActivityLogInterceptor
import app.network.interceptors.AuthHeaderInterceptor
import app.network.interceptors.AuthMode
import app.network.interceptors.TokenRefreshInterceptor
import app.notification.NotificationOpenHandler
import app.profile.AccountManageViewModel
import app.profile.BackToHomeInteractor
import app.profile.BillingEmailViewModel2
import app.profile.CaListViewModel
import app.profile.DeleteAccountViewModel
import app.profile.EBillingEmailPresenter
import app.profile.EbillingViewModel
import app.profile.LoginOtpCoordinator
import app.profile.NicknameViewModel
import app.profile.PersonalInfoViewModel
import app.profile.PostLoginViewModel
import app.profile.ProfileViewModel
import app.profile.RegisterAccountViewModel
import app.profile.RegisterAccountViewModel2
import app.profile.ResetPasswordViewModel
import app.profile.SettingsViewModel
import app.profile.ThirdPartyAuthViewModel
import app.profile.TncViewModel
import app.social.auth.WeChatAuthHandler
import app.social.auth.IamSmartLauncher
import app.notification.EditPrimaryEmailViewModel
import app.electricity.bp.AddServiceViewModel
import viewmodels.AddAccountViewModel
import app.splash.SplashViewModel
import app.subscriptions.ProgressOverlay
import app.token.TokenService
import app.velvivel.rx.SsoPresenter
import app.action.BillingViewModel as AuthPresenter
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.lifecycle.AppLifeCycleModule
import com.belvavex.clp_revamp.lifecycle.LifeCycleModule
import com.belvavex.clp_revamp.logger.DroidLogger
import com.belvavex.clp_revamp.logger.NSLoggerClient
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
import app.billing.flow.BillDetailPresenter as BillingAccountPresenter
import app.login.flow.SetupProfileViewModel as EBillingCheckEmailMapper
import app.login.flow.LoginByIdViewModel
import app.login.flow.ProfileSetupViewModel as LoginContentViewModel
import melvenor.MelveNorInteractor
import melvenor.MelveNorViewModel
import melvenor.VelvivelPointsInteractor
import movein.flow.AccountViewModel
import movein.flow.AgentContactPresenter
import movein.flow.CantFindAddressViewModel
import movein.flow.ClientDetailsViewModel
import movein.flow.ExternalBrowserViewModel
import movein.flow.IdentityPresenter
import movein.flow.MoveInCoordinator
import movein.flow.MoveInFlowRouter
import movein.MoveInViewModel as MoveInFlowViewModel
import movein.flow.MoveInPreferencesViewModel
import movein.flow.MoveInPresenter
import movein.flow.MoveInRoutingViewModel
import movein.flow.PreferencesNavigator
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import app.login.flow.ResendOtpViewModel as AccountRegistrationViewModel
import app.profile.ConfirmEmailPresenter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.CommandBuffer

/**
 * The app's Koin module: what every definition in ModuleDefinition, KoinDefinition and
 * ServiceDefinitions builds, the HTTP stack, the session state and navigation, and the other
 * classes the screens inject.
 */
object AppKoinModule {
    /**
     * The outer lambda runs when Koin loads the module. Each inner lambda runs on the first
     * request for its type (single) or on every request (factory), with this as the resolving
     * scope and it as the caller's parameters.
     */
    val module: Module = module {
        // Session state, navigation and progress
        single { UserInfoService2() }
        // One token store for the container: the auth header lambda below reads it, and
        // ApiService.refreshToken fetches this same instance through KoinJavaComponent to read the
        // refresh token.
        single { TokenService() }
        // One overlay for every caller, so its pendingCount adds up acquire and release calls from
        // all screens, and loading reads true until each acquire has been matched by a release.
        single { ProgressOverlay() }
        // A single Cicerone built with a MainRouter; the router and the command buffer below are
        // both read from this one instance.
        single { Cicerone(MainRouter()) }
        // The cast holds only because the Cicerone above is built with a MainRouter; building it
        // with another router type makes this lookup fail with a cast exception.
        single { get<Cicerone>().router as MainRouter }
        // Registered only under CommandBuffer, so only get<CommandBuffer>() finds it; as a factory
        // it reads navigatorHolder from the one Cicerone on each request.
        factory<CommandBuffer> { get<Cicerone>().navigatorHolder }
        // Registered under android.os.Handler, so every get<Handler>() receives this one
        // MainHandlerProvider result.
        single<Handler> { MainHandlerProvider() }

        // HTTP: client, converter, interceptors and the Retrofit services
        single<Converter.Factory> { ApiConverterFactory(this, it) as Converter.Factory }
        // No cast is needed here because NetworkClientDefinition already yields an OkHttpClient.
        // It is built once and shared by the AccountApi Retrofit below and by any other class that
        // requests an OkHttpClient.
        single<OkHttpClient> { NetworkClientDefinition(this, it) }
        // Each as cast is checked only when its single is first built, so a builder that returns
        // the wrong type fails at that first request, not when the module loads.
        single<DatadogInterceptor> { DatadogInterceptorFactory(this, it) as DatadogInterceptor }
        single<TracingInterceptor> { TracingInterceptorFactory(this, it) as TracingInterceptor }
        // All three Datadog pieces are singles, so one interceptor, one tracing interceptor and
        // one event listener factory are reused for the container's life.
        single<DatadogEventListener.Factory> { DatadogEventListenerFactory(this, it) as DatadogEventListener.Factory }
        // The registered type is inferred from the lambda's result, an AuthHeaderInterceptor.
        single {
            // Resolved once, when this single is built; TokenService is itself a single, so this
            // is the same store every other class sees.
            val tokenService = get<TokenService>()
            // The AuthMode argument is ignored, so every mode gets the same token. accessToken is
            // read on each invocation, so a token replaced in TokenService is used without
            // rebuilding the interceptor.
            AuthHeaderInterceptor { _: AuthMode -> tokenService.accessToken }
        }
        // One Retrofit proxy for AccountApi, built on first request; the RxJava2 adapter lets its
        // methods return Rx types such as Observable.
        single<AccountApi> {
            // The converter and the client come from the singles above, so AccountApi shares their
            // settings. Retrofit rejects a base URL whose path does not end in a slash, and
            // relative endpoint paths resolve against it.
            Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(get<Converter.Factory>())
                .client(get<OkHttpClient>())
                .baseUrl(BackendUrl.of("https://gateway.utility.example/"))
                .build()
                .create(AccountApi::class.java)
        }

        // ModuleDefinition
        factory<AutoPayPresenter> { ModuleDefinition.compositeFactory(this, it) as AutoPayPresenter }
        // Each line here pairs a registered type with a ModuleDefinition builder. A request must
        // match the type, not the builder's name, and the cast is the only check that the
        // builder's result fits it.
        factory<BillingLinksViewModel> { ModuleDefinition.simpleFactory(this, it) as BillingLinksViewModel }
        // The pairFactory, tripleFactory and compositeFactory builders take the same scope and
        // parameters as the simpler ones; only the builder called differs.
        factory<ChangeBillDateViewModel> { ModuleDefinition.pairFactory(this, it) as ChangeBillDateViewModel }
        // Factories give each requesting screen its own view model, so state held in one instance
        // is not seen by another screen.
        factory<TransactionHistoryViewModel> { ModuleDefinition.tripleFactory(this, it) as TransactionHistoryViewModel }
        // A single, so every class that injects ActivityHolder shares one holder for the
        // container's life.
        single<ActivityHolder> { ModuleDefinition.activityHolderSingle(this, it) as ActivityHolder }
        single<NotificationOpenHandler> { ModuleDefinition.notificationOpenHandlerSingle(this, it) as NotificationOpenHandler }
        single<BiometricAuthenticator> { ModuleDefinition.biometricAuthenticatorSingle(this, it) as BiometricAuthenticator }
        // bind makes the same instance answer get<KeychainModule>() as well. The builder's result
        // must therefore also be a KeychainModule, or that lookup fails with a cast exception.
        single<KeychainModuleUtils> { ModuleDefinition.keychainUtilsSingle(this, it) as KeychainModuleUtils } bind KeychainModule::class
        single<DashboardInteractor> { ModuleDefinition.dashboardInteractorSingle(this, it) as DashboardInteractor }
        // One ApiService, built on first request and shared by every class that injects it.
        single<ApiService> { ModuleDefinition.apiClientSingle(this, it) as ApiService }
        // A new DashboardViewModel for each request.
        factory<DashboardViewModel> { ModuleDefinition.dashboardViewModelFactory(this, it) as DashboardViewModel }
        factory<SelectAccountInteractor> { ModuleDefinition.selectAccountInteractorFactory(this, it) as SelectAccountInteractor }
        factory<ProfileViewModel> { ModuleDefinition.profileViewModelFactory(this, it) as ProfileViewModel }
        factory<CaListViewModel> { ModuleDefinition.caListViewModelFactory(this, it) as CaListViewModel }
        // DeleteAccountViewModel, like the other view models in this block, is a factory, so
        // leaving and reopening a screen gives it a new instance.
        factory<DeleteAccountViewModel> { ModuleDefinition.deleteAccountViewModelFactory(this, it) as DeleteAccountViewModel }
        factory<BackToHomeInteractor> { ModuleDefinition.backToHomeInteractorFactory(this, it) as BackToHomeInteractor }
        factory<ThirdPartyAuthViewModel> { ModuleDefinition.thirdPartyAuthViewModelFactory(this, it) as ThirdPartyAuthViewModel }
        factory<AccountSearchViewModel> { ModuleDefinition.accountSearchViewModelFactory(this, it) as AccountSearchViewModel }
        factory<NotificationSettingsViewModel> { ModuleDefinition.notificationSettingsViewModelFactory(this, it) as NotificationSettingsViewModel }
        factory<AccountSettingsViewModel> { ModuleDefinition.accountSettingsViewModelFactory(this, it) as AccountSettingsViewModel }
        // ExtendedApi is a single like ApiService, so each is built at most once per container.
        single<ExtendedApi> { ModuleDefinition.extendedApiSingle(this, it) as ExtendedApi }
        factory<UpdatePostalAddressViewModel> { ModuleDefinition.updatePostalAddressViewModelFactory(this, it) as UpdatePostalAddressViewModel }
        factory<LanguageSelectPresenter> { ModuleDefinition.languageSelectPresenterFactory(this, it) as LanguageSelectPresenter }
        factory<PersonalInfoViewModel> { ModuleDefinition.personalInfoViewModelFactory(this, it) as PersonalInfoViewModel }
        factory<ConfirmEmailPresenter> { ModuleDefinition.confirmEmailPresenterFactory(this, it) as ConfirmEmailPresenter }
        factory<AccountManageViewModel> { ModuleDefinition.accountManageViewModelFactory(this, it) as AccountManageViewModel }
        factory<SplashViewModel> { ModuleDefinition.splashViewModelFactory(this, it) as SplashViewModel }
        // ClpCommonInteractor is a factory, so each class that injects it gets its own instance,
        // not a shared one.
        factory<ClpCommonInteractor> { ModuleDefinition.commonInteractorFactory(this, it) as ClpCommonInteractor }
        // One LocaleManager also answers get<LanguageManager>(), so code that takes a
        // LanguageManager, such as the purchase-date calendar dialog, can be given this same
        // locale state.
        single<LocaleManager> { ModuleDefinition.localeManagerSingle(this, it) as LocaleManager } bind LanguageManager::class
        factory<HomePresenter> { ModuleDefinition.defaultFactory(this, it) as HomePresenter }
        // KoinDefinition
        factory<AuthPresenter> { KoinDefinition.authPresenterDefinition(this, it) as AuthPresenter }
        // In this block the builder names differ from the registered types. When changing an
        // entry, go by the type in the angle brackets and the cast, since that is what Koin
        // matches.
        single<AemContentApi> { KoinDefinition.authServiceDefinition(this, it) as AemContentApi }
        factory<MelveNorInteractor> { KoinDefinition.accountPresenterDefinition(this, it) as MelveNorInteractor }
        factory<SettingsViewModel> { KoinDefinition.profileInteractorDefinition(this, it) as SettingsViewModel }
        factory<MelveNorViewModel> { KoinDefinition.profileViewModelDefinition(this, it) as MelveNorViewModel }
        // VelvivelPointsInteractor is a factory, so each request runs ssoRetrofitDefinition again.
        factory<VelvivelPointsInteractor> { KoinDefinition.ssoRetrofitDefinition(this, it) as VelvivelPointsInteractor }
        factory<EBillingCheckEmailMapper> { KoinDefinition.sessionManagerDefinition(this, it) as EBillingCheckEmailMapper }
        // ExpressLoginController is a factory, so the errorMessage extension in LoginVerifySupport
        // reads the Output of whichever instance the caller holds.
        factory<ExpressLoginController> { KoinDefinition.tokenRepositoryDefinition(this, it) as ExpressLoginController }
        factory<EmailVerifyViewModel> { KoinDefinition.settingsPresenterDefinition(this, it) as EmailVerifyViewModel }
        factory<BillingAccountPresenter> { KoinDefinition.nsLoggerDefinition(this, it) as BillingAccountPresenter }
        factory<MoveInAddressViewModel> { KoinDefinition.loginRepositoryDefinition(this, it) as MoveInAddressViewModel }
        factory<LoginContentViewModel> { KoinDefinition.loginViewModelDefinition(this, it) as LoginContentViewModel }
        // One DroidLogger that also answers get<NSLoggerClient>(); its builder's result must be
        // both types for that second lookup to succeed.
        single<DroidLogger> { KoinDefinition.registrationDefinition(this, it) as DroidLogger } bind NSLoggerClient::class
        factory<LoginSendOtp> { KoinDefinition.otpPresenterDefinition(this, it) as LoginSendOtp }
        factory<BiometricLoginViewModel> { KoinDefinition.cardListDefinition(this, it) as BiometricLoginViewModel }
        factory<RegisterAccountViewModel> { KoinDefinition.cardDetailDefinition(this, it) as RegisterAccountViewModel }
        factory<EBillingEmailPresenter> { KoinDefinition.paymentDefinition(this, it) as EBillingEmailPresenter }
        factory<AccountRegistrationViewModel> { KoinDefinition.billingDefinition(this, it) as AccountRegistrationViewModel }
        // MoveInFlowViewModel is the local alias of movein.MoveInViewModel. The MoveInViewModel
        // from movein.flow is a separate class, registered further down through its constructor.
        factory<MoveInFlowViewModel> { KoinDefinition.statementDefinition(this, it) as MoveInFlowViewModel }
        factory<MoveInRoutingViewModel> { KoinDefinition.notificationDefinition(this, it) as MoveInRoutingViewModel }
        factory<LoginFlowViewModel> { KoinDefinition.localeDefinition(this, it) as LoginFlowViewModel }
        factory<LoginByIdViewModel> { KoinDefinition.cacheDefinition(this, it) as LoginByIdViewModel }
        factory<TncViewModel> { KoinDefinition.analyticsDefinition(this, it) as TncViewModel }
        // ActivityLogInterceptor is a single, so the instance built on first request is reused by
        // every class that injects it.
        single<ActivityLogInterceptor> { KoinDefinition.featureFlagDefinition(this, it) as ActivityLogInterceptor }
        factory<LoginPageViewModel> { KoinDefinition.networkMonitorDefinition(this, it) as LoginPageViewModel }
        factory<PageContentViewModel> { KoinDefinition.deepLinkDefinition(this, it) as PageContentViewModel }
        factory<WelcomeGuideViewModel> { KoinDefinition.webViewDefinition(this, it) as WelcomeGuideViewModel }
        factory<TncModel> { KoinDefinition.biometricDefinition(this, it) as TncModel }
        factory<TncDownloadViewModel> { KoinDefinition.helpDefinition(this, it) as TncDownloadViewModel }
        factory<NicknameViewModel> { KoinDefinition.nicknameDefinition(this, it) as NicknameViewModel }
        // ServiceDefinitions
        factory<LoginOtpCoordinator> { ServiceDefinitions.homeRepository(this, it) as LoginOtpCoordinator }
        // The ServiceDefinitions entries follow the same scope-and-parameters pattern, and here
        // too the builder names differ from the registered types.
        factory<PostLoginViewModel> { ServiceDefinitions.paymentRepository(this, it) as PostLoginViewModel }
        factory<ResetPasswordViewModel> { ServiceDefinitions.accountRepository(this, it) as ResetPasswordViewModel }
        factory<MoveInFlowRouter> { ServiceDefinitions.profileRepository(this, it) as MoveInFlowRouter }
        // TokenRefreshInterceptor is the only single in this block, so one instance is shared by
        // everything that requests it.
        single<TokenRefreshInterceptor> { ServiceDefinitions.bookingRepository(this, it) as TokenRefreshInterceptor }
        factory<MoveInCoordinator> { ServiceDefinitions.settingsRepository(this, it) as MoveInCoordinator }
        factory<AccountViewModel> { ServiceDefinitions.historyRepository(this, it) as AccountViewModel }
        factory<PreferencesNavigator> { ServiceDefinitions.cartRepository(this, it) as PreferencesNavigator }
        // Built directly: each get() resolves one constructor parameter by its type at request
        // time, and a parameter type with no definition here makes the request fail.
        factory<ConsolidateServicesViewModel> { ConsolidateServicesViewModel(get(), get(), get(), get(), get()) }
        factory<ForgetIdViewModel> { ServiceDefinitions.notificationRepository(this, it) as ForgetIdViewModel }
        factory<ForgotPasswordViewModel> { ServiceDefinitions.sessionRepository(this, it) as ForgotPasswordViewModel }
        factory<CantFindAddressViewModel> { ServiceDefinitions.loginRepository(this, it) as CantFindAddressViewModel }
        factory<MoveInPreferencesViewModel> { ServiceDefinitions.storageRepository(this, it) as MoveInPreferencesViewModel }
        factory<IdentityPresenter> { ServiceDefinitions.tokenRepository(this, it) as IdentityPresenter }
        factory<AgentContactPresenter> { ServiceDefinitions.cacheRepository(this, it) as AgentContactPresenter }
        // The other classes the screens inject: built from their constructors
        factory { ActivityLogViewModel() }
        // factoryOf passes get() for each parameter of the referenced constructor. A new parameter
        // therefore needs a definition for its type in this module, and an overloaded constructor
        // makes the reference ambiguous.
        factoryOf(::AccountFilterViewModel)
        // AccountInputViewModel is the EEUS landing page's view model, under the alias
        // EeusCaVerificationViewModel. It is new for each request, so CaAndNameRequest and the
        // other landing lambdas work on the instance the page passes them.
        factoryOf(::AccountInputViewModel)
        factoryOf(::AccountListPresenter)
        factoryOf(::AnalyticsTracker)
        factoryOf(::AppLifeCycleModule)
        factoryOf(::AuthRepository)
        factoryOf(::BackActionViewModel)
        factoryOf(::BackButtonPresenter)
        factoryOf(::BackButtonViewModel)
        factoryOf(::BackRootRouter)
        factoryOf(::BackToHomeViewModel)
        factoryOf(::BannerViewModel)
        factoryOf(::BaseWebChromeClientExt)
        factoryOf(::BillExtensionViewModel)
        factoryOf(::BillFinalTypePresenter)
        factoryOf(::BillingEmailViewModel2)
        // CachePresenter is a factory, so anything it caches lives only as long as the instance
        // that requested it.
        factoryOf(::CachePresenter)
        factoryOf(::CaptchaViewModel)
        factoryOf(::ChildAccountSearchViewModel)
        factoryOf(::ClientDetailsViewModel)
        // ClpErrorHandler is a factory too, so any state it keeps belongs to one requesting
        // instance.
        factoryOf(::ClpErrorHandler)
        factoryOf(::ConsumptionHistoryViewModel)
        factoryOf(::BillBreakdownViewModel)
        factoryOf(::ConsumptionViewModel)
        factoryOf(::DiscoverMenuViewModel)
        // EEUSApplicationViewModel and EeusApplicationViewModel are two distinct classes that
        // differ only in case; each is registered and built fresh per request.
        factoryOf(::EEUSApplicationViewModel)
        factoryOf(::EbillingViewModel)
        // This is the class whose apiServiceV2 and userInfoServiceV2 the rebate extensions read as
        // apiService and userInfoService. clpService reads clpServiceV2 from the upper-case class
        // above.
        factoryOf(::EeusApplicationViewModel)
        factoryOf(::EeusEquipmentViewModel)
        // The equipment and rebate view models are separate factories, so a page that injects one
        // does not share it with another page.
        factoryOf(::EeusRebateViewModel)
        factoryOf(::ExternalBrowserViewModel)
        factoryOf(::FeedBackViewModel)
        factoryOf(::FitTrackingInteractor)
        factoryOf(::FitViewModel)
        factoryOf(::ForgotIdFlowViewModel)
        factoryOf(::FormViewModel)
        factoryOf(::FpsPaymentViewModel)
        factoryOf(::GroupBillViewModel)
        factoryOf(::CaValidationViewModel)
        factoryOf(::HallOfFameViewModel)
        factoryOf(::LabelsLoader)
        factoryOf(::LifeCycleModule)
        factoryOf(::BillingSummaryViewModel)
        factoryOf(::LinkedAccountViewModel)
        factoryOf(::MoveInPresenter)
        factoryOf(::MoveInSummaryViewModel)
        // This is movein.flow.MoveInViewModel, not the MoveInFlowViewModel alias, which
        // KoinDefinition builds.
        factoryOf(::MoveInViewModel)
        factoryOf(::MoveOutRefundPresenter)
        factoryOf(::MyServicesViewModel)
        factoryOf(::OnceShownLabelHandler)
        factoryOf(::PayBillResultViewModel)
        factoryOf(::PpsPaymentResultViewModel)
        factoryOf(::PpsPaymentViewModel)
        factoryOf(::PrintBillModel)
        factoryOf(::RecSubmitViewModel)
        factoryOf(::RefundRouteHandler)
        factoryOf(::RegisterAccountViewModel2)
        factoryOf(::RenewableViewModel)
        factoryOf(::RouterHelper)
        factoryOf(::SavingViewModel)
        // SelectAccountViewModel is built from its constructor here, apart from the
        // SelectAccountInteractor that ModuleDefinition provides.
        factoryOf(::SelectAccountViewModel)
        factoryOf(::ServicesPresenter)
        factoryOf(::SsoPresenter)
        factoryOf(::StartExploringHandler)
        factoryOf(::TerminateGroupBillViewModel)
        factoryOf(::TermsAgreementViewModel)
        factoryOf(::TransactionHistoryViewModel2)
        factoryOf(::TurnOffDateRouter)
        factoryOf(::VisibleItemTracker)
        // The only single in this group: one WeChatAuthHandler for the container's life, with its
        // one constructor argument resolved once, when it is first built.
        single { WeChatAuthHandler(get()) }
        // IamSmartLauncher, unlike the WeChat handler, is a new instance on each request.
        factoryOf(::IamSmartLauncher)
        factoryOf(::EditPrimaryEmailViewModel)
        factoryOf(::AddServiceViewModel)
        // A type registered twice in this module would either override the earlier definition or
        // be refused, depending on how Koin is started.
        factoryOf(::AddAccountViewModel)
    }
}
