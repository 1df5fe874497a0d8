package com.belvavex.clp_revamp.modules.billing.screen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/** Job 34: the billing tab's transaction history: print a period's statement, open and download a bill, filter by type. */
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryTest {
    /** The billing tab (opened from Home when [fromHome]) scrolled down to its transaction history card. */
    private fun historyCard(run: AppRun, fromHome: Boolean = true): BillingPaymentScreen {
        val screen = if (fromHome) run.openBilling() else run.await()
        run.showing("Transaction history")
        return screen
    }

    @Test
    fun printShowsTheTransactionsOfThePeriod() = AppRun.start(signedInAs = "taiman").use { run ->
        historyCard(run)
        run.tap("Print")
        // the print account picker: pick the account, then confirm the period in the calendar dialog
        run.await<BillingTransactionPrintSelectAccountScreen>()
        run.tap("Next")
        run.await<CalendarDialogView>()
        run.tap("Print transaction history")
        val screen = run.await<BillingPrintBillScreen>()
        run.until("the statement loaded") { !screen.printModel.transactions.isNullOrEmpty() }
        run.until("the statement page shown") {
            shadowOf(screen.binding.webView as WebView).lastLoadedUrl == "file:///android_asset/html/print_transation_history.html"
        }
        // back from the statement: the picker again, with no calendar left over it
        run.activity.onBackPressed(); run.idle()
        run.await<BillingTransactionPrintSelectAccountScreen>()
        assertTrue(run.state(), run.activity.let { it as androidx.fragment.app.FragmentActivity }.supportFragmentManager.fragments.none { it is CalendarDialogView })
    }

    @Test
    fun aBillRowOpensAndDownloadsItsPdfAndTheFilterKeepsPayments() = AppRun.start(signedInAs = "taiman").use { run ->
        var screen = historyCard(run)
        // the first row is the latest bill: its PDF opens
        run.tap("Billing")
        val pdf = run.await<BillingPdfScreen>()
        run.until("the bill's PDF loaded") { pdf.pdfStream != null }
        // its download control saves the bill into the file the user picks
        run.click(R.id.downloadButton)
        val picker = shadowOf(run.activity).nextStartedActivityForResult ?: throw AssertionError("no create-file picker")
        val file = Uri.parse("content://downloads/bill.pdf")
        val saved = ByteArrayOutputStream()
        shadowOf(run.activity.contentResolver).registerOutputStream(file, saved)
        shadowOf(run.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(file))
        run.until("the bill saved") { saved.toString().startsWith("%PDF") }
        run.activity.onBackPressed(); run.idle()
        screen = historyCard(run, fromHome = false)
        // the Payments tab opens the filter: keep the payments only
        run.tap("Payments")
        val filter = run.await<BillingTransactionHistoryFilterScreen>()
        // the type list [All, Bills, Payments]: Payments
        run.tap("Transaction type", "All")
        run.tap("Payments")
        assertEquals("Payments", filter.binding.transactionTypeSpinner.text.toString())
        run.tap("Apply")
        screen = run.await()
        run.until("the history filtered") {
            val types = screen.viewModel.output.transactionHistory.value?.map { it.type }
            types != null && types.isNotEmpty() && types.all { it == "payment" }
        }
    }
}
