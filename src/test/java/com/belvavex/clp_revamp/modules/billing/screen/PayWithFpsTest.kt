/*
 * Walks from the billing tab to the FPS screen and taps the FPS app button. It checks that the
 * resulting view intent targets the test server's FPS pay path, with a ref the store holds as an
 * order for the account. It then opens the QR code screen and waits until its image is set.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.content.Intent
import backend.s
import com.belvavex.clp_revamp.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 32: from an account's card, FPS opens the account's FPS payment link in the banking app, or shows its FPS QR code. */
@RunWith(RobolectricTestRunner::class)
class PayWithFpsTest {
    @Test
    fun fpsOpensThePaymentLinkOrShowsTheQrCode() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openBilling()
        run.until("the pay buttons shown") { run.texts().contains("Pay bill") }
        run.clickText("Pay bill")
        val screen = run.await<BillingPayBillScreen>()
        run.until("the amount due shown") { screen.amountDue != "0" }
        run.clickText("FPS")
        run.await<BillingFPSScreen>()
        run.idle(500)
        run.clickText("Pay by FPS app")
        val started = run.awaitOutside()
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The ref parameter is the key of the order in the store, which ties the launched link to
        // the booked payment.
        val ref = started.data!!.getQueryParameter("ref")!!
        assertTrue(started.dataString, started.dataString!!.startsWith("${run.server.url}/fps/pay?ref="))
        assertEquals("300000000011", run.server.store.orders[ref]?.s("ca"))
        run.clickText("Download FPS QR code")
        val qr = run.await<BillingFPSWithQRCodeScreen>()
        run.until("the QR code drawn") { qr.binding.qrCodeView.drawable != null }
    }
}
