package com.belvavex.clp_revamp.modules.splash.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 4: Home shows the active splash advert (AppRun closes it) and stores its path as AdvertisingKey; tapping an advert with a dashboard link takes a signed-out user to log in. */
@RunWith(RobolectricTestRunner::class)
class SplashAdvertTest {
    @Test
    fun advertKeyStoredAndTapFollowsLink() {
        AppRun.start().use { run ->
            run.await<HomeScreen>()
            run.until("the advert's key stored") { run.keychain.getPreference("AdvertisingKey") != null }
            assertEquals("/content/dam/splash/en/ebill-2024", run.keychain.getPreference("AdvertisingKey"))
            run.go(MainRoute.Advertising("", "dashboard/profile/index"))
            run.await<AdvertisingScreen>()
            run.click(R.id.adImage)
            run.await<LoginAndRegisterLandingScreen>()
        }
    }
}
