package com.belvavex.clp_revamp.modules.billing.screen

import android.content.Intent
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 33: paying with AlipayHK opens the app, or its store page when it isn't installed. */
@RunWith(RobolectricTestRunner::class)
class PayWithAppTest {
    @Test
    fun alipayHkOpensItsStorePage() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.BillingPayBill("300000000011"))
        val screen = run.await<BillingPayBillScreen>()
        run.idle(500)
        screen.binding.aliPayButton.performClick()
        val started = run.awaitOutside()
        assertEquals("https://play.google.com/store/apps/details?id=hk.alipay.wallet&hl", started.dataString)
        assertEquals(Intent.ACTION_VIEW, started.action)
    }
}
