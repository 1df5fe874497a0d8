/*
 * Opens the bill details for account 300000000011 and compares what the screen shows with the
 * backend's latest bill: the total, a carbon insight, the subsidy, the consumption chart and the
 * delayed survey. A second test follows the download link to the PDF screen. Each check polls with
 * until because the screen fills in its data after it opens.
 */
package com.belvavex.clp_revamp.modules.home.screen

import android.view.View
import backend.d
import backend.money
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.modules.billing.screen.openBillDetails
import com.belvavex.clp_revamp.modules.billing.screen.BillingPdfScreen
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionHistoryCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 30: "View details" on an account's card shows its latest bill's breakdown, its insights and its government subsidy. */
@RunWith(RobolectricTestRunner::class)
class BillDetailsTest {
    @Test
    fun billDetailsShowTheBreakdownInsightsAndSubsidy() = AppRun.start(signedInAs = "taiman").use { run ->
        val screen = run.openBillDetails()
        assertEquals("300000000011", screen.ca)
        val breakdown = screen.billItemBinding.billBreakdown
        run.until("the breakdown shown") { breakdown.billBreakdownContent.visibility == View.VISIBLE && breakdown.billTotalAmountTv.text.isNotEmpty() }
        val store = run.server.store
        val bill = store.latestBill(store.account("300000000011")!!)!!
        // Strips the dollar sign, commas and spaces from the shown total before comparing it as
        // text with money() of the bill's amount, so "$1,234.50" becomes "1234.50".
        assertEquals(money(bill.d("amount")), breakdown.billTotalAmountTv.text.toString().replace("$", "").replace(",", "").trim())
        // the insights with their numbers: the bill's carbon footprint (0.39 kg a kWh)
        val kwh = bill.d("kwh")
        // Formats both numbers with grouping and two decimals at 0.39 kg per kWh, so 1000 kWh
        // gives "1,000.00 kWh" and "390.00 kg".
        run.showing("This bill's ${"%,.2f".format(kwh)} kWh came to about ${"%,.2f".format(kwh * 0.39)} kg of carbon dioxide.")
        run.until("the subsidy shown") { screen.binding.bodyView.subsidyContainer.visibility == View.VISIBLE && screen.binding.bodyView.subsidyTotal.text.isNotEmpty() }
        run.until("the account's consumption history loaded") { screen.consumptionViewModel().items.isNotEmpty() }
        val chart = (screen.binding.footerView as ConsumptionHistoryCardView).binding.chartView
        run.until("the chart's bars") { chart.b != null && chart.primaryValues.isNotEmpty() }
        // The bill's kWh, as a Float, must be one of the chart's bar values, so the latest bill
        // appears among the history bars.
        assertTrue(chart.primaryValues.toString(), bill.d("kwh").toFloat() in chart.primaryValues)
        // the page's satisfaction survey comes up after a while, over the bill
        run.idle(6000)
        run.until("the survey over the bill") { run.state().contains("ElecBillScreen, CongratulationNewView") }
    }

    @Test
    fun downloadOpensTheBillPdf() = AppRun.start(signedInAs = "taiman").use { run ->
        val screen = run.openBillDetails()
        run.until("the bill loaded") { !screen.billDetail.printDoc.isNullOrEmpty() }
        run.clickText("Download bill (PDF)")
        val pdf = run.await<BillingPdfScreen>()
        run.until("the bill's PDF loaded") { pdf.pdfStream != null }
    }
}
