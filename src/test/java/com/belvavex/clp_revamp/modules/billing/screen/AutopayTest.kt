package com.belvavex.clp_revamp.modules.billing.screen

import android.view.View
import backend.Obj
import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.screen.SelectAccountScreen
import com.belvavex.clp_revamp.modules.profile.screen.ProfileScreen
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 37: from the profile's autopay row, an account's bank debit is filled in and submitted; the backend registers it. */
@RunWith(RobolectricTestRunner::class)
class AutopayTest {
    @Test
    fun profileAutopayRegistersTheBankDebit() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromHeader()
        run.await<ProfileScreen>()
        run.tap("Autopay application")
        // both accounts can have autopay: pick the second
        run.await<SelectAccountScreen>()
        run.tap(run.server.store.account("300000000029")!!.o("address").s("en"))
        run.tap("Next")
        // a contact name of one letter and a space is too short: Next keeps the form and marks the name
        run.fillAutopay()
        run.type(R.id.autoPayContactNameEt, "a ")
        run.tap("Next")
        assertTrue(run.view<View>(R.id.autoPayContactNameErrorTv).isShown)
        run.type(R.id.autoPayContactNameEt, "CHAN TAI MAN")
        run.submitAutopay()
        run.await<RequestForBillApprovedScreen>()
        val autopay = run.server.store.account("300000000029")!!["autopay"] as Obj
        assertEquals(listOf("CHAN TAI MAN", "003"), listOf(autopay.s("holder"), autopay.s("bankKey")))
    }

    /** The pay page's "Set up autopay" opens the form for the account being paid. */
    @Test
    fun payPageOpensTheAutopayForm() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openBilling()
        run.until("the pay buttons shown") { run.texts().contains("Pay bill") }
        run.tap("Pay bill")
        val pay = run.await<BillingPayBillScreen>()
        run.until("the amount due shown") { pay.amountDue != "0" }
        run.tap("Set up autopay")
        val setup = run.await<AutoPaySetupScreen>()
        assertEquals("300000000011", setup.autoPayRequest?.ca)
    }
}

/** Fills the autopay form with Chan Tai Man's bank debit at bank 003 and submits it from the summary. */
internal fun AppRun.setUpAutopay() {
    fillAutopay()
    submitAutopay()
}

/** Fills the autopay form with Chan Tai Man's bank debit at bank 003. */
internal fun AppRun.fillAutopay() {
    await<AutoPaySetupScreen>()
    type(R.id.autoPayContactNameEt, "CHAN TAI MAN")
    type(R.id.autoPayMobileEt, "91234567")
    tap("Bank")
    tap("003 - Harbour Commercial Bank")
    type(R.id.autoPayBranchEt, "123")
    type(R.id.autoPayBankAccountEt, "12345678")
    type(R.id.autoPayStatementNameEt, "CHAN TAI MAN")
    type(R.id.autoPayIdNumberEt, "A1234563")
}

/** Touches Next on the filled autopay form, agrees to the terms on the summary and submits. */
internal fun AppRun.submitAutopay() {
    tap("Next")
    await<AutoPaySummaryScreen>()
    click(R.id.autoPaySummaryAgreeCb) // the box beside the terms, with no word of its own
    tap("Submit")
}
