package com.belvavex.clp_revamp.modules.billing.screen

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import backend.d
import backend.money
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 31: from an account's card, paying with PPS orders a payment, hands it to the PPS app and, back in the app, shows it paid. */
@RunWith(RobolectricTestRunner::class)
class PayWithPpsTest {
    @Test
    fun ppsPaymentIsHandedToTheAppAndItsResultShown() = AppRun.start(signedInAs = "taiman").use { run ->
        // the PPS app is installed on this device
        shadowOf(run.activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("ppsmobilehk://payment/request")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.pps.app"; name = "com.pps.app.Pay" } })
        run.openBilling()
        // the first account's card (300000000011): its pay button
        run.until("the pay buttons shown") { run.texts().contains("Pay bill") }
        run.clickText("Pay bill")
        val screen = run.await<BillingPayBillScreen>()
        assertEquals("300000000011", screen.caNumber)
        run.until("the amount due shown") { screen.amountDue != "0" }
        run.clickText("PPS")
        val started = run.awaitOutside()
        assertTrue("$started", started.dataString.orEmpty().startsWith("ppsmobilehk://payment/request?uniquetoken="))
        val ref = Uri.parse(started.dataString).getQueryParameter("referenceno")!!
        assertEquals("300000000011", run.server.store.orders[ref]?.s("ca"))
        // the PPS app returns to the app with its deep link
        run.returnWith(Intent(Intent.ACTION_VIEW, Uri.parse("clphk://external.deeplink?section=pps&referenceno=$ref")))
        val result = run.await<PayBillResultScreen>()
        run.until("the payment booked") { run.server.store.orders[ref]?.s("status") == "paid" }
        val paid = money(run.server.store.orders[ref]!!.d("amount"))
        run.until("the result shows the amount paid") { result.binding.amountTv.text.toString().replace(",", "").contains(paid) }
        assertTrue(run.texts().toString(), run.texts().contains(run.activity.getString(R.string.pay_result_success_header)))
    }
}
