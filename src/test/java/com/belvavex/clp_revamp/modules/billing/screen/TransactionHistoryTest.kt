package com.belvavex.clp_revamp.modules.billing.screen

import android.webkit.WebView
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 34: an account's transactions of a period are printed as a statement. */
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryTest {
    @Test
    fun printShowsTheTransactionsOfThePeriod() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        // the print account picker: pick the account, then confirm the period in the calendar dialog
        run.go(MainRoute.BillingTransactionPrintSelectAccount())
        val picker = run.await<BillingTransactionPrintSelectAccountScreen>()
        run.until("the accounts listed") { picker.viewModel.output.selectedAccount.value != null }
        picker.binding.nextBtn.performClick(); run.idle()
        val dialog = run.await<CalendarDialogView>()
        dialog.calendarDialogBinding.confirmButton.performClick(); run.idle()
        val screen = run.await<BillingPrintBillScreen>()
        run.until("the statement loaded") { !screen.printModel.transactions.isNullOrEmpty() }
        run.until("the statement page shown") {
            shadowOf(screen.binding.webView as WebView).lastLoadedUrl == "file:///android_asset/html/print_transation_history.html"
        }
    }
}
