package com.belvavex.clp_revamp.modules.billing.screen

import android.webkit.WebView
import app.api.UserInfoService2
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** Job 34: an account's transactions of a period are printed as a statement. */
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryTest {
    @Test
    fun printShowsTheTransactionsOfThePeriod() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        // the period picked for the account, as the print account picker leaves it
        GlobalContext.get().get<UserInfoService2>().billPrintModel.apply {
            ca = "300000000011"; fromDate = LocalDate.now().minusYears(2).toString(); toDate = LocalDate.now().toString()
        }
        run.go(MainRoute.BillingPrintBill(""))
        val screen = run.await<BillingPrintBillScreen>()
        run.until("the statement loaded") { !screen.printModel.transactions.isNullOrEmpty() }
        run.until("the statement page shown") {
            shadowOf(screen.binding.webView as WebView).lastLoadedUrl == "file:///android_asset/html/print_transation_history.html"
        }
    }
}
