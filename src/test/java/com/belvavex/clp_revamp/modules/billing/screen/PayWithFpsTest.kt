package com.belvavex.clp_revamp.modules.billing.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 32: paying with FPS shows the account's FPS QR code. */
@RunWith(RobolectricTestRunner::class)
class PayWithFpsTest {
    @Test
    fun fpsShowsTheQrCode() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.BillingPayBill("300000000011"))
        val screen = run.await<BillingPayBillScreen>()
        run.until("the amount due shown") { screen.amountDue != "0" }
        screen.binding.fastPayButton.performClick()
        val fps = run.await<BillingFPSScreen>()
        fps.binding.d_3.performClick()
        val qr = run.await<BillingFPSWithQRCodeScreen>()
        run.until("the QR code drawn") { qr.binding.qrCodeView.drawable != null }
    }
}
