/*
 * Supplies Koin definition lambdas: each companion field is one shared instance of this class, and
 * its index picks which branch of invoke builds an object. When Koin calls invoke with a Scope,
 * the chosen branch pulls each constructor argument from that scope by class with a null
 * qualifier, casts it to the expected type and returns the new object as Any. Two branches build
 * Retrofit service proxies, ApiService and ExtendedApi, which many other branches then resolve, so
 * their bindings and a Context binding must exist before those consumers are requested. Indices 0
 * to 28 have their own branches, and every other index falls through to the HomePresenter branch.
 */
package app.di

import app.account.link.DiscoverMenuViewModel
import accountsearch.AccountSearchViewModel
import app.profile.BillingEmailViewModel as AccountSettingsViewModel
import accountsearch.LanguageSelectPresenter
import accountsearch.NotificationSettingsViewModel
import accountsearch.UpdatePostalAddressViewModel
import app.action.HomePresenter
import activity.ActivityHolder
import app.api.AccountApi
import app.api.AemContentApi
import api.ApiService
import app.api.ExtendedApi
import app.api.UserInfoService2
import app.billing.flow.AutoPayPresenter
import app.billing.flow.BillingLinksViewModel
import app.billing.flow.ChangeBillDateViewModel
import app.billing.flow.TransactionHistoryViewModel
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import app.dashboard.DashboardInteractor
import app.dashboard.DashboardViewModel
import app.dashboard.SelectAccountInteractor
import app.dialog.BiometricAuthenticator
import melvenor.MelveNorInteractor
import app.keychain.KeychainModule
import app.common.language.LanguageManager
import app.login.flow.AuthRepository
import movein.MoveInViewModel
import app.navigation.MainRouter
import app.notification.NotificationOpenHandler
import okhttp3.OkHttpClient
import app.profile.AccountManageViewModel
import app.profile.BackToHomeInteractor
import app.profile.CaListViewModel
import app.profile.ConfirmEmailPresenter
import app.profile.DeleteAccountViewModel
import app.profile.PersonalInfoViewModel
import app.profile.ProfileViewModel
import app.profile.ThirdPartyAuthViewModel
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.social.auth.WeChatAuthHandler
import app.splash.SplashViewModel
import app.subscriptions.ProgressOverlay
import app.token.TokenService
import kotlin.jvm.internal.Lambda
import app.net.BackendUrl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

// Dependency definitions; the index selects which object is built.
class ModuleDefinition(arity: Int, @JvmField val index: Int) : Function2<Scope, ParametersHolder, Any>, Lambda<Any>(arity) {
    /**
     * Thirty instances with indices 0 to 29, each created with arity 2 to match the two parameters
     * of invoke. The index alone decides the built type, so check the when branch for an index
     * before wiring a field into a module.
     */
    companion object {
        /**
         * Indices 0 to 3 build the billing flow objects: AutoPayPresenter, BillingLinksViewModel,
         * ChangeBillDateViewModel and TransactionHistoryViewModel, in that order.
         */
        @JvmField val compositeFactory = ModuleDefinition(2, 0)
        @JvmField val simpleFactory = ModuleDefinition(2, 1)
        @JvmField val pairFactory = ModuleDefinition(2, 2)
        @JvmField val tripleFactory = ModuleDefinition(2, 3)
        /**
         * Indices 4 to 6 build objects whose constructors take no arguments, so these definitions
         * never touch the scope.
         */
        @JvmField val activityHolderSingle = ModuleDefinition(2, 4)
        @JvmField val notificationOpenHandlerSingle = ModuleDefinition(2, 5)
        @JvmField val biometricAuthenticatorSingle = ModuleDefinition(2, 6)
        /**
         * Index 7 builds KeychainModuleUtils and needs an android Context bound in the scope.
         */
        @JvmField val keychainUtilsSingle = ModuleDefinition(2, 7)
        /**
         * Index 8 builds DashboardInteractor.
         */
        @JvmField val dashboardInteractorSingle = ModuleDefinition(2, 8)
        /**
         * Index 9 builds the Retrofit proxy for ApiService, which most other branches resolve.
         */
        @JvmField val apiClientSingle = ModuleDefinition(2, 9)
        /**
         * Index 10 builds DashboardViewModel.
         */
        @JvmField val dashboardViewModelFactory = ModuleDefinition(2, 10)
        /**
         * Index 11 builds SelectAccountInteractor.
         */
        @JvmField val selectAccountInteractorFactory = ModuleDefinition(2, 11)
        /**
         * Index 12 builds ProfileViewModel, which has the longest argument list after the
         * HomePresenter branch.
         */
        @JvmField val profileViewModelFactory = ModuleDefinition(2, 12)
        /**
         * Index 13 builds CaListViewModel.
         */
        @JvmField val caListViewModelFactory = ModuleDefinition(2, 13)
        /**
         * Index 14 builds DeleteAccountViewModel.
         */
        @JvmField val deleteAccountViewModelFactory = ModuleDefinition(2, 14)
        /**
         * Index 15 builds BackToHomeInteractor.
         */
        @JvmField val backToHomeInteractorFactory = ModuleDefinition(2, 15)
        /**
         * Index 16 builds ThirdPartyAuthViewModel.
         */
        @JvmField val thirdPartyAuthViewModelFactory = ModuleDefinition(2, 16)
        /**
         * Index 17 builds AccountSearchViewModel.
         */
        @JvmField val accountSearchViewModelFactory = ModuleDefinition(2, 17)
        /**
         * Index 18 builds NotificationSettingsViewModel.
         */
        @JvmField val notificationSettingsViewModelFactory = ModuleDefinition(2, 18)
        /**
         * Index 19 builds the class imported under the alias AccountSettingsViewModel.
         */
        @JvmField val accountSettingsViewModelFactory = ModuleDefinition(2, 19)
        /**
         * Index 20 builds the Retrofit proxy for ExtendedApi, which the splash and HomePresenter
         * branches resolve.
         */
        @JvmField val extendedApiSingle = ModuleDefinition(2, 20)
        /**
         * Index 21 builds UpdatePostalAddressViewModel.
         */
        @JvmField val updatePostalAddressViewModelFactory = ModuleDefinition(2, 21)
        /**
         * Index 22 builds LanguageSelectPresenter.
         */
        @JvmField val languageSelectPresenterFactory = ModuleDefinition(2, 22)
        /**
         * Index 23 builds PersonalInfoViewModel.
         */
        @JvmField val personalInfoViewModelFactory = ModuleDefinition(2, 23)
        /**
         * Index 24 builds ConfirmEmailPresenter.
         */
        @JvmField val confirmEmailPresenterFactory = ModuleDefinition(2, 24)
        /**
         * Index 25 builds AccountManageViewModel.
         */
        @JvmField val accountManageViewModelFactory = ModuleDefinition(2, 25)
        /**
         * Index 26 builds SplashViewModel.
         */
        @JvmField val splashViewModelFactory = ModuleDefinition(2, 26)
        /**
         * Index 27 builds ClpCommonInteractor, a type that the profile and HomePresenter branches
         * request.
         */
        @JvmField val commonInteractorFactory = ModuleDefinition(2, 27)
        /**
         * Index 28 builds LocaleManager and, like index 7, needs a Context binding.
         */
        @JvmField val localeManagerSingle = ModuleDefinition(2, 28)
        /**
         * Index 29 has no branch of its own, so it reaches the else branch and builds a
         * HomePresenter.
         */
        @JvmField val defaultFactory = ModuleDefinition(2, 29)
    }

    /**
     * Each call builds a new object. Any reuse depends on how Koin was told to hold this
     * definition. An exception from any scope.get call or cast leaves invoke, so one missing
     * binding stops the whole object from being built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // For example, simpleFactory carries index 1, so it returns a BillingLinksViewModel built
        // from a single MainRouter lookup, while index 30 or a negative index would build a
        // HomePresenter.
        return when (index) {
            // Each scope.get passes the KClass of the wanted type and a null qualifier, so Koin
            // looks up the unqualified binding for that type. The as cast throws
            // ClassCastException if that binding yields an object of another type. Arguments are
            // resolved left to right in constructor parameter order.
            0 -> AutoPayPresenter(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoService2::class.java), null) as UserInfoService2,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay
            )
            // Needs only MainRouter, so it builds whenever the router is bound.
            1 -> BillingLinksViewModel(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter
            )
            // Takes the same four types as index 0, but the constructor expects UserInfoService2
            // first and ApiService last.
            2 -> ChangeBillDateViewModel(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoService2::class.java), null) as UserInfoService2,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService
            )
            // Takes the same dependency list and order as index 2.
            3 -> TransactionHistoryViewModel(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoService2::class.java), null) as UserInfoService2,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService
            )
            // None of the no-argument branches reads the scope, so they cannot fail on a missing
            // binding.
            4 -> ActivityHolder()
            5 -> NotificationOpenHandler()
            6 -> BiometricAuthenticator()
            // The Context comes from the scope, so the Koin setup must register one, or this
            // lookup throws.
            7 -> KeychainModuleUtils(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context::class.java), null) as android.content.Context
            )
            // Takes four arguments, with AccountApi first and ApiService last.
            8 -> DashboardInteractor(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountApi::class.java), null) as AccountApi,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService
            )
            // Assembles a Retrofit instance, then turns it into an ApiService implementation. Each
            // call to this branch builds a fresh Retrofit and proxy.
            9 -> Retrofit.Builder().apply {
                // With the RxJava 2 call adapter, service methods can return RxJava 2 types
                // instead of Call.
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // The converter factory is taken from the scope, so serialization is set wherever
                // Converter.Factory is bound. It is the only converter registered here.
                addConverterFactory(scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Converter.Factory::class.java), null) as Converter.Factory)
                // The OkHttpClient also comes from the scope, so timeouts, interceptors and
                // connection pooling follow that shared binding.
                client(scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient::class.java), null) as OkHttpClient)
                // Retrofit's build throws IllegalStateException when no base URL is set, so this
                // call must stay before build. Relative paths in ApiService resolve against this
                // value.
                baseUrl(BackendUrl.of("https://api.utility.example/"))
            }.build().create(ApiService::class.java)
            // Takes the same four dependency types, in the same order, as the DashboardInteractor
            // branch.
            10 -> DashboardViewModel(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountApi::class.java), null) as AccountApi,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService
            )
            // Makes five lookups, and the second and fifth both request ApiService through the
            // same unqualified lookup.
            11 -> SelectAccountInteractor(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountApi::class.java), null) as AccountApi,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService
            )
            // Makes eleven lookups, including ClpCommonInteractor, which index 27 can supply, and
            // UserInfoService2 twice through the same lookup. Each of these types must be bound
            // before a profile screen can be created.
            12 -> ProfileViewModel(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountApi::class.java), null) as AccountApi,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoService2::class.java), null) as UserInfoService2,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoService2::class.java), null) as UserInfoService2,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MelveNorInteractor::class.java), null) as MelveNorInteractor,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(KeychainModule::class.java), null) as KeychainModule,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TokenService::class.java), null) as TokenService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ClpCommonInteractor::class.java), null) as ClpCommonInteractor,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageManager::class.java), null) as LanguageManager
            )
            // Needs only ApiService and ProgressOverlay.
            13 -> CaListViewModel(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay
            )
            // Makes seven lookups, with KeychainModule and TokenService next to the API and
            // UserInfoService2 requested twice.
            14 -> DeleteAccountViewModel(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(KeychainModule::class.java), null) as KeychainModule,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TokenService::class.java), null) as TokenService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoService2::class.java), null) as UserInfoService2,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoService2::class.java), null) as UserInfoService2
            )
            // Needs ApiService, MainRouter and ProgressOverlay, in that order.
            15 -> BackToHomeInteractor(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay
            )
            // Takes the same three types as index 15, but with MainRouter first.
            16 -> ThirdPartyAuthViewModel(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay
            )
            // Needs only MainRouter.
            17 -> AccountSearchViewModel(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter
            )
            // Takes MainRouter, UserInfoService2, ApiService and ProgressOverlay, in that order.
            18 -> NotificationSettingsViewModel(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoService2::class.java), null) as UserInfoService2,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay
            )
            // Builds the class imported under the alias AccountSettingsViewModel from MainRouter,
            // ApiService and ProgressOverlay.
            19 -> AccountSettingsViewModel(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay
            )
            // Follows the same builder steps as index 9 but creates an ExtendedApi proxy, so
            // changes to the shared client or converter affect both services.
            20 -> Retrofit.Builder().apply {
                // Uses the same RxJava 2 call adapter as the ApiService builder.
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Uses the same scope-bound converter factory as index 9.
                addConverterFactory(scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Converter.Factory::class.java), null) as Converter.Factory)
                // Uses the same scope-bound OkHttpClient as index 9.
                client(scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClient::class.java), null) as OkHttpClient)
                // Sets a different base URL from index 9, so ExtendedApi paths resolve against
                // their own root. As in branch 9, it must be set before build.
                baseUrl(BackendUrl.of("https://services.utility.example/"))
            }.build().create(ExtendedApi::class.java)
            // Takes MainRouter, ApiService and ProgressOverlay, in that order.
            21 -> UpdatePostalAddressViewModel(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay
            )
            // Takes the same three types, in the same order, as index 21.
            22 -> LanguageSelectPresenter(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay
            )
            // Makes eight lookups, including TokenService, UserInfoService2 twice and a social
            // sign-in handler as the last argument.
            23 -> PersonalInfoViewModel(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountApi::class.java), null) as AccountApi,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoService2::class.java), null) as UserInfoService2,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoService2::class.java), null) as UserInfoService2,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TokenService::class.java), null) as TokenService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeChatAuthHandler::class.java), null) as WeChatAuthHandler
            )
            // Takes AccountApi, UserInfoService2, MainRouter and ProgressOverlay, in that order.
            24 -> ConfirmEmailPresenter(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountApi::class.java), null) as AccountApi,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoService2::class.java), null) as UserInfoService2,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay
            )
            // Takes the same four types, in the same order, as index 24.
            25 -> AccountManageViewModel(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountApi::class.java), null) as AccountApi,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoService2::class.java), null) as UserInfoService2,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay
            )
            // Resolves both Retrofit services together with AemContentApi and AuthRepository. It
            // also asks the scope for a ProfileViewModel, so every dependency of whatever binding
            // serves that type must resolve before the splash model can be built.
            26 -> SplashViewModel(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(KeychainModule::class.java), null) as KeychainModule,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountApi::class.java), null) as AccountApi,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ExtendedApi::class.java), null) as ExtendedApi,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AemContentApi::class.java), null) as AemContentApi,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AuthRepository::class.java), null) as AuthRepository,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileViewModel::class.java), null) as ProfileViewModel,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService
            )
            // Needs TokenService, UserInfoService2 and LanguageManager. The profile and
            // HomePresenter branches request this type, so its binding must exist before either of
            // them is built.
            27 -> ClpCommonInteractor(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TokenService::class.java), null) as TokenService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoService2::class.java), null) as UserInfoService2,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageManager::class.java), null) as LanguageManager
            )
            // Needs only the Context binding, the same lookup that index 7 makes.
            28 -> LocaleManager(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(android.content.Context::class.java), null) as android.content.Context
            )
            else -> HomePresenter(
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoService2::class.java), null) as UserInfoService2,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainRouter::class.java), null) as MainRouter,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MelveNorInteractor::class.java), null) as MelveNorInteractor,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ClpCommonInteractor::class.java), null) as ClpCommonInteractor,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LanguageManager::class.java), null) as LanguageManager,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ExtendedApi::class.java), null) as ExtendedApi,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(KeychainModule::class.java), null) as KeychainModule,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgressOverlay::class.java), null) as ProgressOverlay,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AemContentApi::class.java), null) as AemContentApi,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService::class.java), null) as ApiService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TokenService::class.java), null) as TokenService,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MoveInViewModel::class.java), null) as MoveInViewModel,
                scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DiscoverMenuViewModel::class.java), null) as DiscoverMenuViewModel
            )
        }
    }
}
