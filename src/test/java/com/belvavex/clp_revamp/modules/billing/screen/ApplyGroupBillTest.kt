package com.belvavex.clp_revamp.modules.billing.screen

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.s
import backend.strs
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.components.AddChildAccountView
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 38: a business customer applies for a group bill over five of its accounts from the billing tab's apply link. */
@RunWith(RobolectricTestRunner::class)
class ApplyGroupBillTest {
    @Test
    fun appliesForGroupBillFromBillingTab() = AppRun.start(signedInAs = "noodlehouse").use { run ->
        // the app's account fields take 11 digits: the numbers are typed without their leading zero
        val cas = listOf("30000000082", "30000000090", "30000000108", "30000000116", "30000000124")
        run.await<HomeScreen>()
        run.tabs().screenTabBinding.billingTab.performClick()
        run.await<BillingPaymentScreen>()
        // the user scrolls down the billing page to the apply link
        val cells = run.view<RecyclerView>(R.id.rvFeaturedItems)
        run.until("the apply link") { cells.scrollBy(0, cells.height / 2); "Apply for a group bill" in run.texts() }
        run.clickText("Apply for a group bill")
        val input = run.await<GroupBillInputScreen>()
        // the user types each account number in a row and leaves it, and the app checks it
        val accounts = input.binding.firstView as AddChildAccountView
        run.until("the account rows") { accounts.binding.recyclerView.childCount >= 5 }
        cas.forEachIndexed { i, ca ->
            accounts.binding.recyclerView.getChildAt(i).findViewById<EditText>(R.id.accountInputEt)!!.apply { requestFocus(); setText(ca) }
            run.view<EditText>(R.id.contactMobile).requestFocus()
            run.until("account $ca checked") { accounts.adapter.accounts[i].errorCode == "0" }
        }
        run.type(R.id.contactMobile, "62345678")
        run.until("the accounts checked") { run.view<android.widget.Button>(R.id.btnSubmit).isEnabled }
        run.clickText("Next")
        val summary = run.await<GroupBillInputSummaryScreen>()
        // submit opens only once all three agreements are ticked
        summary.binding.cbAgree.performClick()
        run.idle()
        assertFalse(summary.binding.btnSubmit.isEnabled)
        listOf(summary.binding.cbAgree2, summary.binding.cbAgree3).forEach { it.performClick() }
        run.idle()
        assertTrue(summary.binding.btnSubmit.isEnabled)
        run.clickText("Submit")
        run.await<RequestForBillApprovedScreen>()
        val application = run.server.store.applications.last()
        assertEquals("groupBill", application.s("kind"))
        assertEquals(cas, application.strs("children"))
    }
}
