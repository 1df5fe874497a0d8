package app.di

import movein.flow.AccountViewModel
import movein.flow.CantFindAddressViewModel
import movein.flow.MoveInCoordinator
import movein.flow.MoveInFlowRouter
import movein.flow.MoveInPreferencesViewModel
import app.movein.MoveInViewModel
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

/**
 * Builds one object per index. args is never read, so every dependency comes from scope. Each
 * index pairs with a companion value below. Any index without its own branch, including 14,
 * negatives and anything larger, builds AgentContactPresenter.
 */
class ServiceDefinitions(private val index: Int) : Function2<w9.a_2, t9.a_2, Any> {
    override fun invoke(scope: w9.a_2, args: t9.a_2): Any = when (index) {
        // Arguments are passed by position, so any reordering must follow the constructor's
        // parameter order.
        0 -> LoginOtpCoordinator(
                (scope.c(
                        ApiService::class, qualifier = null) as ApiService),
                (scope.c(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.c(
                        ProgressOverlay::class, qualifier = null) as ProgressOverlay)
        )
        // Needs LoginOtpCoordinator, which index 0 builds.
        1 -> PostLoginViewModel(
                (scope.c(
                        ApiService::class, qualifier = null) as ApiService),
                (scope.c(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.c(
                        ProgressOverlay::class, qualifier = null) as ProgressOverlay),
                (scope.c(
                        UserInfoService2::class, qualifier = null) as UserInfoService2),
                (scope.c(
                        LoginOtpCoordinator::class, qualifier = null) as LoginOtpCoordinator),
                (scope.c(
                        KeychainModule::class, qualifier = null) as KeychainModule),
                (scope.c(
                        TokenService::class, qualifier = null) as TokenService)
        )
        2 -> ResetPasswordViewModel(
                (scope.c(
                        ApiService::class, qualifier = null) as ApiService),
                (scope.c(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.c(
                        ProgressOverlay::class, qualifier = null) as ProgressOverlay),
                (scope.c(
                        UserInfoService2::class, qualifier = null) as UserInfoService2),
                (scope.c(
                        TokenService::class, qualifier = null) as TokenService)
        )
        // Needs MoveInViewModel, which none of these indices build.
        3 -> MoveInFlowRouter(
                (scope.c(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.c(
                        UserInfoService2::class, qualifier = null) as UserInfoService2),
                (scope.c(
                        MoveInViewModel::class, qualifier = null) as MoveInViewModel)
        )
        // A named argument followed by positional ones compiles only while refresh stays the first
        // parameter. Variant 1 gives the refresher the interceptor mapper. The refresher looks up
        // its own services each time it runs, not here.
        4 -> TokenRefreshInterceptor(
                refresh = TokenRefresher(scope = scope, variant = 1),
                (scope.c(
                        TokenService::class, qualifier = null) as TokenService),
                (scope.c(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.c(
                        UserInfoService2::class, qualifier = null) as UserInfoService2),
                (scope.c(
                        KeychainModule::class, qualifier = null) as KeychainModule)
        )
        5 -> MoveInCoordinator(
                (scope.c(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.c(
                        UserInfoService2::class, qualifier = null) as UserInfoService2)
        )
        // UserInfoService2 and UserInfoService2 are separate types, each looked up on its own.
        6 -> AccountViewModel(
                (scope.c(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.c(
                        UserInfoService2::class, qualifier = null) as UserInfoService2),
                (scope.c(
                        UserInfoService2::class, qualifier = null) as UserInfoService2),
                (scope.c(
                        TokenService::class, qualifier = null) as TokenService)
        )
        7 -> PreferencesNavigator(
                (scope.c(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.c(
                        UserInfoService2::class, qualifier = null) as UserInfoService2)
        )
        8 -> ForgetIdViewModel(
                (scope.c(
                        ApiService::class, qualifier = null) as ApiService),
                (scope.c(
                        ProgressOverlay::class, qualifier = null) as ProgressOverlay),
                (scope.c(
                        MainRouter::class, qualifier = null) as MainRouter)
        )
        9 -> ForgotPasswordViewModel(
                (scope.c(
                        ApiService::class, qualifier = null) as ApiService),
                (scope.c(
                        ProgressOverlay::class, qualifier = null) as ProgressOverlay),
                (scope.c(
                        MainRouter::class, qualifier = null) as MainRouter)
        )
        10 -> CantFindAddressViewModel(
                (scope.c(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.c(
                        UserInfoService2::class, qualifier = null) as UserInfoService2)
        )
        11 -> MoveInPreferencesViewModel(
                (scope.c(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.c(
                        ApiService::class, qualifier = null) as ApiService),
                (scope.c(
                        UserInfoService2::class, qualifier = null) as UserInfoService2),
                (scope.c(
                        LanguageManager::class, qualifier = null) as LanguageManager),
                (scope.c(
                        ProgressOverlay::class, qualifier = null) as ProgressOverlay)
        )
        12 -> IdentityPresenter(
                (scope.c(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.c(
                        UserInfoService2::class, qualifier = null) as UserInfoService2)
        )
        // Needs PersonalInfoViewModel, which none of these indices build.
        13 -> MoveInAddressViewModel(
                (scope.c(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.c(
                        UserInfoService2::class, qualifier = null) as UserInfoService2),
                (scope.c(
                        ProgressOverlay::class, qualifier = null) as ProgressOverlay),
                (scope.c(
                        PersonalInfoViewModel::class, qualifier = null) as PersonalInfoViewModel),
                (scope.c(
                        ApiService::class, qualifier = null) as ApiService),
                (scope.c(
                        KeychainModule::class, qualifier = null) as KeychainModule)
        )
        else -> AgentContactPresenter(
                (scope.c(
                        MainRouter::class, qualifier = null) as MainRouter),
                (scope.c(
                        UserInfoService2::class, qualifier = null) as UserInfoService2)
        )
    }

    /**
     * Each value's number selects a branch in invoke. The names do not match what is built:
     * homeRepository yields LoginOtpCoordinator and bookingRepository yields
     * TokenRefreshInterceptor. Changing a number or reordering branches changes what a named value
     * produces.
     */
    companion object {
        val homeRepository: Function2<w9.a_2, t9.a_2, Any> = ServiceDefinitions(0)

        val paymentRepository: Function2<w9.a_2, t9.a_2, Any> = ServiceDefinitions(1)

        val accountRepository: Function2<w9.a_2, t9.a_2, Any> = ServiceDefinitions(2)

        val profileRepository: Function2<w9.a_2, t9.a_2, Any> = ServiceDefinitions(3)

        val bookingRepository: Function2<w9.a_2, t9.a_2, Any> = ServiceDefinitions(4)

        val settingsRepository: Function2<w9.a_2, t9.a_2, Any> = ServiceDefinitions(5)

        val historyRepository: Function2<w9.a_2, t9.a_2, Any> = ServiceDefinitions(6)

        val cartRepository: Function2<w9.a_2, t9.a_2, Any> = ServiceDefinitions(7)

        val notificationRepository: Function2<w9.a_2, t9.a_2, Any> = ServiceDefinitions(8)

        val sessionRepository: Function2<w9.a_2, t9.a_2, Any> = ServiceDefinitions(9)

        val loginRepository: Function2<w9.a_2, t9.a_2, Any> = ServiceDefinitions(10)

        val storageRepository: Function2<w9.a_2, t9.a_2, Any> = ServiceDefinitions(11)

        val tokenRepository: Function2<w9.a_2, t9.a_2, Any> = ServiceDefinitions(12)

        val configRepository: Function2<w9.a_2, t9.a_2, Any> = ServiceDefinitions(13)

        /**
         * 14 has no branch of its own, so it falls to else and builds AgentContactPresenter.
         */
        val cacheRepository: Function2<w9.a_2, t9.a_2, Any> = ServiceDefinitions(14)
    }
}
