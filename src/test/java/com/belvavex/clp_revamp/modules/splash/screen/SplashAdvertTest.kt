package com.belvavex.clp_revamp.modules.splash.screen

import backend.cms
import backend.obj
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import com.belvavex.clp_revamp.modules.profile.screen.ProfileScreen
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 4: Home shows the active splash advert once (its path stored as AdvertisingKey); tapping the bill advert opens Billing, the profile advert Profile, or log-in first when signed out. */
@RunWith(RobolectricTestRunner::class)
class SplashAdvertTest {
    @Test
    fun billAdvertOpensBilling() = AppRun.start(signedInAs = "taiman", closeAdvert = false).use { run ->
        run.await<AdvertisingScreen>()
        run.until("the advert's key stored") { run.keychain.getPreference("AdvertisingKey") != null }
        assertEquals("/content/dam/splash/en/ebill-2024", run.keychain.getPreference("AdvertisingKey"))
        // the advert's picture
        run.click(R.id.adImage)
        run.await<BillingPaymentScreen>()
        Unit
    }

    @Test
    fun profileAdvertOpensProfile() = AppRun.start(signedInAs = "taiman").use { run ->
        // a new advert, whose target is the profile, is published while the app runs: Home shows it when it opens again
        @Suppress("UNCHECKED_CAST")
        val adverts = run.server.store.cms("splashAds", "en") as MutableList<Any?>
        synchronized(run.server.store) {
            adverts.add(0, obj("_path" to "/content/dam/splash/en/profile-2025", "appTargetUrl" to "", "appExternalTargetUrl" to "dashboard/profile/index",
                "appImage" to "/content/dam/images/splash-profile.png", "effectiveStartDateTime" to "2024-01-01T00:00:00+08:00", "effectiveEndDateTime" to "2099-12-31T23:59:00+08:00"))
        }
        run.tap("Bills")
        run.await<BillingPaymentScreen>()
        run.tap("Home")
        run.await<AdvertisingScreen>()
        run.until("the new advert's key stored") { run.keychain.getPreference("AdvertisingKey") == "/content/dam/splash/en/profile-2025" }
        // the advert's picture
        run.click(R.id.adImage)
        run.await<ProfileScreen>()
        Unit
    }

    @Test
    fun signedOutTapGoesToLogIn() = AppRun.start(closeAdvert = false).use { run ->
        run.await<AdvertisingScreen>()
        run.click(R.id.adImage)
        run.await<LoginAndRegisterLandingScreen>()
        Unit
    }
}
