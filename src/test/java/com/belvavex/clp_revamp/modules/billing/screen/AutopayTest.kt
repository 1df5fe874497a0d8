package com.belvavex.clp_revamp.modules.billing.screen

import androidx.recyclerview.widget.RecyclerView
import backend.Obj
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.screen.SelectAccountScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.profile.screen.ProfileScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 37: from the profile's autopay row, an account's bank debit is filled in and submitted; the backend registers it. */
@RunWith(RobolectricTestRunner::class)
class AutopayTest {
    @Test
    fun profileAutopayRegistersTheBankDebit() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.tabs().screenTabBinding.actionButton.performClick()
        run.await<ProfileScreen>()
        run.until("the autopay row") { run.texts().contains("Autopay application") }
        run.clickText("Autopay application")
        // both accounts can have autopay: pick the second
        run.await<SelectAccountScreen>()
        val accounts = run.view<RecyclerView>(R.id.screen_select_account_list1)
        run.until("the accounts listed") { accounts.findViewHolderForAdapterPosition(1) != null }
        accounts.findViewHolderForAdapterPosition(1)!!.itemView.performClick(); run.idle()
        run.click(R.id.actionView)
        val setup = run.await<AutoPaySetupScreen>()
        assertEquals("300000000029", setup.autoPayRequest?.ca)
        run.type(setup.binding.contactNameEt.id, "CHAN TAI MAN")
        run.type(setup.binding.mobileEt.id, "91234567")
        setup.binding.bankSpinner.selectItemByIndex(0)
        run.type(setup.binding.branchEt.id, "123")
        run.type(setup.binding.bankAccountEt.id, "12345678")
        run.type(setup.binding.statementNameEt.id, "CHAN TAI MAN")
        run.type(setup.binding.inputView.id, "A1234563")
        setup.binding.nextBtn.performClick()
        val summary = run.await<AutoPaySummaryScreen>()
        summary.binding.btnSubmit.performClick()
        run.await<RequestForBillApprovedScreen>()
        val autopay = run.server.store.account("300000000029")!!["autopay"] as Obj
        assertEquals("CHAN TAI MAN", autopay.s("holder"))
        assertEquals(true, autopay.s("bankKey").isNotEmpty())
    }

    /** The pay page's "Set up autopay" opens the form for the account being paid. */
    @Test
    fun payPageOpensTheAutopayForm() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.tabs().screenTabBinding.billingTab.performClick()
        run.await<BillingPaymentScreen>()
        run.until("the pay buttons shown") { run.texts().contains("Pay bill") }
        run.clickText("Pay bill")
        val pay = run.await<BillingPayBillScreen>()
        run.until("the amount due shown") { pay.amountDue != "0" }
        run.clickText("Set up autopay")
        val setup = run.await<AutoPaySetupScreen>()
        assertEquals("300000000011", setup.autoPayRequest?.ca)
    }
}
