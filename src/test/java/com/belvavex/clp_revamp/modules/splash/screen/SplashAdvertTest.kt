package com.belvavex.clp_revamp.modules.splash.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 4: Home shows the active splash advert once (its path stored as AdvertisingKey); tapping the bill advert opens Billing. */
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
}
