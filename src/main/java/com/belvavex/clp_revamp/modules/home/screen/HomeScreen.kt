package com.belvavex.clp_revamp.modules.home.screen

import account.AccountRepository
import banner.BannerManager
import banner.BannerRepository
import bill.BillRepository
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.common.viewmodels.FeedBackViewModel
import config.AppConfig
import home.HomeRepository
import app.keychain.KeychainModule
import notification.NotificationRepository
import org.koin.android.ext.android.inject
import session.SessionManager
import settings.AppSettings
import tracking.EventTracker
import app.api.UserInfoService2
import user.UserSession

/**
 * Every field uses Koin's lazy inject(), so each dependency is looked up on first read rather than
 * when the screen is built, and a missing definition fails only when that field is first used.
 */
class HomeScreen : Screen() {
    private val userInfoService: UserInfoService2 by inject()
    private val userSession: UserSession by inject()
    private val homeRepository: HomeRepository by inject()
    private val appSettings: AppSettings by inject()
    /**
     * Resolves AppSettings a second time, as a lookup separate from appSettings above.
     */
    private val settings: AppSettings by inject()
    private val feedBackViewModel: FeedBackViewModel by inject()
    private val eventTracker: EventTracker by inject()
    private val bannerRepository: BannerRepository by inject()
    private val keychainModule: KeychainModule by inject()
    private val notificationRepository: NotificationRepository by inject()
    private val accountRepository: AccountRepository by inject()
    private val billRepository: BillRepository by inject()
    private val appConfig: AppConfig by inject()
    private val bannerManager: BannerManager by inject()
    private val errorHandler: ClpErrorHandler by inject()
    private val sessionManager: SessionManager by inject()
}
