/*
 * Turns an integer index into a Koin definition that builds one object of a fixed class from
 * dependencies found in the calling scope. The index is stored once at construction. Each invoke
 * runs the matching when branch, fetches every constructor argument by class with no qualifier,
 * casts it and calls the constructor. The companion holds fifteen prebuilt instances, indexes 0
 * through 14, one for each branch.
 */
package app.di

import movein.flow.AccountViewModel
import movein.flow.CantFindAddressViewModel
import movein.flow.MoveInCoordinator
import movein.flow.MoveInFlowRouter
import movein.flow.MoveInPreferencesViewModel
import movein.MoveInViewModel
import movein.flow.PreferencesNavigator
import movein.flow.AgentContactPresenter
import movein.flow.IdentityPresenter
import app.profile.LoginOtpCoordinator
import app.profile.PersonalInfoViewModel
import app.profile.PostLoginViewModel
import app.profile.ResetPasswordViewModel
import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.subscriptions.ProgressOverlay
import app.common.language.LanguageManager
import app.login.flow.ForgetIdViewModel
import app.login.flow.ForgotPasswordViewModel
import app.login.flow.MoveInAddressViewModel
import app.network.interceptors.TokenRefreshInterceptor
import app.token.TokenService
import app.keychain.KeychainModule
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * index picks the branch for every later invoke. Values 0 to 13 select a named branch, and any
 * other value, including a negative one, falls through to else.
 */
class ServiceDefinitions(private val index: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Arguments are passed by position, so the lookups must stay in the constructor's parameter
     * order. A missing definition makes Koin throw, and a registered object of the wrong type
     * fails at the as cast. Every branch resolves MainRouter.
     */
    override fun invoke(scope: Scope, args: ParametersHolder): Any = when (index) {
        // Index 1 itself looks up LoginOtpCoordinator, so this definition must be reachable from
        // the same scope before index 1 can be built.
        0 -> LoginOtpCoordinator(
                (scope.get(
                        ApiService::class, qualifier = null) as ApiService),
                (scope.get(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.get(
                        ProgressOverlay::class, qualifier = null) as ProgressOverlay)
        )
        // With seven dependencies this branch takes the most of any. One of them is the
        // LoginOtpCoordinator built by index 0, so creating it can trigger that definition too.
        1 -> PostLoginViewModel(
                (scope.get(
                        ApiService::class, qualifier = null) as ApiService),
                (scope.get(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.get(
                        ProgressOverlay::class, qualifier = null) as ProgressOverlay),
                (scope.get(
                        UserInfoService2::class, qualifier = null) as UserInfoService2),
                (scope.get(
                        LoginOtpCoordinator::class, qualifier = null) as LoginOtpCoordinator),
                (scope.get(
                        KeychainModule::class, qualifier = null) as KeychainModule),
                (scope.get(
                        TokenService::class, qualifier = null) as TokenService)
        )
        // Index 2 needs the same services as index 1 except LoginOtpCoordinator and
        // KeychainModule.
        2 -> ResetPasswordViewModel(
                (scope.get(
                        ApiService::class, qualifier = null) as ApiService),
                (scope.get(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.get(
                        ProgressOverlay::class, qualifier = null) as ProgressOverlay),
                (scope.get(
                        UserInfoService2::class, qualifier = null) as UserInfoService2),
                (scope.get(
                        TokenService::class, qualifier = null) as TokenService)
        )
        // Index 3 also resolves MoveInViewModel, so it fails unless a MoveInViewModel definition
        // is reachable from the scope.
        3 -> MoveInFlowRouter(
                (scope.get(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.get(
                        UserInfoService2::class, qualifier = null) as UserInfoService2),
                (scope.get(
                        MoveInViewModel::class, qualifier = null) as MoveInViewModel)
        )
        // The interceptor gets a TokenRefresher holding this same scope, with variant 1, instead
        // of resolved services. The refresher fetches its own services only when it is invoked, so
        // those lookups happen later, not while the interceptor is being built.
        4 -> TokenRefreshInterceptor(
                refreshProcess = TokenRefresher(scope = scope, variant = 1),
                (scope.get(
                        TokenService::class, qualifier = null) as TokenService),
                (scope.get(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.get(
                        UserInfoService2::class, qualifier = null) as UserInfoService2),
                (scope.get(
                        KeychainModule::class, qualifier = null) as KeychainModule)
        )
        // Index 5 needs only MainRouter and UserInfoService2, as do indexes 7, 10 and 12 and the
        // else branch.
        5 -> MoveInCoordinator(
                (scope.get(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.get(
                        UserInfoService2::class, qualifier = null) as UserInfoService2)
        )
        // UserInfoService2 and UserInfoService2 are separate types, each looked up on its own.
        6 -> AccountViewModel(
                (scope.get(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.get(
                        UserInfoService2::class, qualifier = null) as UserInfoService2),
                (scope.get(
                        UserInfoService2::class, qualifier = null) as UserInfoService2),
                (scope.get(
                        TokenService::class, qualifier = null) as TokenService)
        )
        7 -> PreferencesNavigator(
                (scope.get(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.get(
                        UserInfoService2::class, qualifier = null) as UserInfoService2)
        )
        // Indexes 8 and 9 take ApiService, ProgressOverlay and MainRouter in that order. Index 0
        // instead puts MainRouter second.
        8 -> ForgetIdViewModel(
                (scope.get(
                        ApiService::class, qualifier = null) as ApiService),
                (scope.get(
                        ProgressOverlay::class, qualifier = null) as ProgressOverlay),
                (scope.get(
                        MainRouter::class, qualifier = null) as MainRouter)
        )
        9 -> ForgotPasswordViewModel(
                (scope.get(
                        ApiService::class, qualifier = null) as ApiService),
                (scope.get(
                        ProgressOverlay::class, qualifier = null) as ProgressOverlay),
                (scope.get(
                        MainRouter::class, qualifier = null) as MainRouter)
        )
        10 -> CantFindAddressViewModel(
                (scope.get(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.get(
                        UserInfoService2::class, qualifier = null) as UserInfoService2)
        )
        // This is the only branch that resolves LanguageManager.
        11 -> MoveInPreferencesViewModel(
                (scope.get(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.get(
                        ApiService::class, qualifier = null) as ApiService),
                (scope.get(
                        UserInfoService2::class, qualifier = null) as UserInfoService2),
                (scope.get(
                        LanguageManager::class, qualifier = null) as LanguageManager),
                (scope.get(
                        ProgressOverlay::class, qualifier = null) as ProgressOverlay)
        )
        12 -> IdentityPresenter(
                (scope.get(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.get(
                        UserInfoService2::class, qualifier = null) as UserInfoService2)
        )
        // Index 13 is the only branch that resolves PersonalInfoViewModel, so that definition must
        // be registered for this branch to succeed.
        13 -> MoveInAddressViewModel(
                (scope.get(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.get(
                        UserInfoService2::class, qualifier = null) as UserInfoService2),
                (scope.get(
                        ProgressOverlay::class, qualifier = null) as ProgressOverlay),
                (scope.get(
                        PersonalInfoViewModel::class, qualifier = null) as PersonalInfoViewModel),
                (scope.get(
                        ApiService::class, qualifier = null) as ApiService),
                (scope.get(
                        KeychainModule::class, qualifier = null) as KeychainModule)
        )
        else -> AgentContactPresenter(
                (scope.get(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.get(
                        UserInfoService2::class, qualifier = null) as UserInfoService2)
        )
    }

    /**
     * Each field fixes one index, and only the index decides which class is built. For example,
     * homeRepository builds LoginOtpCoordinator and bookingRepository builds
     * TokenRefreshInterceptor.
     */
    companion object {
        val homeRepository: Function2<Scope, ParametersHolder, Any> = ServiceDefinitions(0)

        val paymentRepository: Function2<Scope, ParametersHolder, Any> = ServiceDefinitions(1)

        val accountRepository: Function2<Scope, ParametersHolder, Any> = ServiceDefinitions(2)

        val profileRepository: Function2<Scope, ParametersHolder, Any> = ServiceDefinitions(3)

        /**
         * bookingRepository is the only field whose result holds a TokenRefresher.
         */
        val bookingRepository: Function2<Scope, ParametersHolder, Any> = ServiceDefinitions(4)

        val settingsRepository: Function2<Scope, ParametersHolder, Any> = ServiceDefinitions(5)

        /**
         * historyRepository builds AccountViewModel, whose second and third constructor positions
         * are both filled by the same unqualified UserInfoService2 lookup.
         */
        val historyRepository: Function2<Scope, ParametersHolder, Any> = ServiceDefinitions(6)

        val cartRepository: Function2<Scope, ParametersHolder, Any> = ServiceDefinitions(7)

        val notificationRepository: Function2<Scope, ParametersHolder, Any> = ServiceDefinitions(8)

        val sessionRepository: Function2<Scope, ParametersHolder, Any> = ServiceDefinitions(9)

        val loginRepository: Function2<Scope, ParametersHolder, Any> = ServiceDefinitions(10)

        val storageRepository: Function2<Scope, ParametersHolder, Any> = ServiceDefinitions(11)

        val tokenRepository: Function2<Scope, ParametersHolder, Any> = ServiceDefinitions(12)

        val configRepository: Function2<Scope, ParametersHolder, Any> = ServiceDefinitions(13)

        /**
         * Index 14 has no branch of its own, so cacheRepository reaches else and builds
         * AgentContactPresenter.
         */
        val cacheRepository: Function2<Scope, ParametersHolder, Any> = ServiceDefinitions(14)
    }
}
