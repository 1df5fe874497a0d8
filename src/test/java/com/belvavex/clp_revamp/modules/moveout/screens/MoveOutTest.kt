/*
 * Drives the move-out flow from Discover on the running app, then reads the backend store to check
 * what was submitted. Each await pins the screen reached before the next tap, so a step that lands
 * elsewhere fails there rather than later. The turn-off date read on the date screen is carried to
 * the final check on the pending screen.
 */
package com.belvavex.clp_revamp.modules.moveout.screens

import android.widget.TextView
import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoOutScreen
import com.belvavex.clp_revamp.modules.alravo.screens.TurnOffDateScreen
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import com.belvavex.clp_revamp.modules.pick
import com.belvavex.clp_revamp.modules.profile.screen.enter
import com.belvavex.clp_revamp.openFromDiscover
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 57: Discover's Move out, for the first account, through its date, the deposit refunded by bank
 * transfer to an account number and the final bill by post to an address the user types, to the
 * submitted request that carries them.
 */
@RunWith(RobolectricTestRunner::class)
class MoveOutTest {
    @Test
    fun moveOutIsSubmitted() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromDiscover("Move out")
        run.await<MoveOutScreen>()
        run.tap("Start")
        run.await<MoveOutConfirmScreen>()
        run.tap("Move out only")
        run.tap("Confirm")
        run.await<AlraVoOutScreen>()
        // The property row is found by the account's English address taken from the store, so the
        // test follows whatever the seeded account holds.
        run.tap(run.server.store.account("300000000011")!!.o("address").s("en"))
        run.tap("Confirm")
        run.await<TurnOffDateScreen>()
        // The earliest date fills in after the screen opens; reading it before the text is set
        // would capture an empty string.
        run.until("the earliest date") { run.view<TextView>(R.id.turnOnDateValue).text.isNotEmpty() }
        val turnOff = run.view<TextView>(R.id.turnOnDateValue).text.toString()
        run.tap("Confirm")
        // the deposit goes by bank transfer to the account number the user types
        run.await<RefundNewScreen>()
        run.pick("Transfer to another account", "Bank transfer")
        run.enter("Bank account number", "987654321012")
        run.tap("I confirm that this bank account is in the account holder's name.")
        run.tap("Next")
        run.await<BillReceiveNewScreen>()
        run.tap("By email")
        run.tap("By post")
        run.tap("Edit")
        run.tap("Region")
        run.tap("Kowloon")
        run.type(R.id.addressFormDistrict, "Mong Kok")
        run.type(R.id.addressFormStreet, "Nathan Road")
        run.type(R.id.addressFormHouse, "500")
        run.type(R.id.addressFormFloor, "8")
        run.type(R.id.addressFormFlat, "C")
        run.tap("Next")
        run.await<MoveOutSummaryScreen>()
        run.tap("Submit")
        run.await<AppPendingScreen>()
        // single fails unless the store holds exactly one move-out application, so a double submit
        // is caught here.
        val sent = run.server.store.applications.single { it.s("kind") == "moveOut" }
        val request = sent.o("request")
        // The street is checked in capitals although it was typed in mixed case, so the request
        // carries it upper-cased.
        assertEquals(listOf("300000000011", "Pending", "E", "987654321012", "Y", "NATHAN ROAD", "500", "8", "C"), listOf(sent.s("ca"), sent.s("status"),
            request.s("refundBy"), request.s("accountNumber"), request.s("isEditBillAddress"), request.s("inBillStreet"), request.s("inBillHouse"),
            request.s("inBillFloor"), request.s("inBillFlat")))
        // On failure the message lists every visible text; the pending screen must show both the
        // reference and the date read earlier.
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf(sent.s("ref"), turnOff)))
    }
}
