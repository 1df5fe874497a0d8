package com.belvavex.clp_revamp.modules.home.screen

import android.view.View
import backend.d
import backend.money
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 30: the bill details page of an account shows the breakdown of its latest bill. */
@RunWith(RobolectricTestRunner::class)
class BillDetailsTest {
    @Test
    fun billDetailsShowTheBreakdown() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.ElecBillView("300000000011"))
        val screen = run.await<ElecBillScreen>()
        val breakdown = screen.billItemBinding.billBreakdown
        run.until("the breakdown shown") { breakdown.billBreakdownContent.visibility == View.VISIBLE && breakdown.billTotalAmountTv.text.isNotEmpty() }
        val store = run.server.store
        val bill = store.latestBill(store.account("300000000011")!!)!!
        assertEquals(money(bill.d("amount")), breakdown.billTotalAmountTv.text.toString().replace("$", "").replace(",", "").trim())
    }
}
