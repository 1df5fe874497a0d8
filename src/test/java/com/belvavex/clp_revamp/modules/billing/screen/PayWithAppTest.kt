package com.belvavex.clp_revamp.modules.billing.screen

import android.content.Intent
import com.belvavex.clp_revamp.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 33: from an account's card, paying with AlipayHK opens the app, or its store page when it isn't installed. */
@RunWith(RobolectricTestRunner::class)
class PayWithAppTest {
    @Test
    fun alipayHkOpensItsStorePage() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openBilling()
        run.until("the pay buttons shown") { run.texts().contains("Pay bill") }
        run.clickText("Pay bill")
        val screen = run.await<BillingPayBillScreen>()
        run.until("the amount due shown") { screen.amountDue != "0" }
        run.clickText("AlipayHK")
        val started = run.awaitOutside()
        assertEquals("https://play.google.com/store/apps/details?id=hk.alipay.wallet&hl", started.dataString)
        assertEquals(Intent.ACTION_VIEW, started.action)
    }
}
