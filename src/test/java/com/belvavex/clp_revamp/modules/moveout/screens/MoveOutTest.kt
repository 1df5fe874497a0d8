package com.belvavex.clp_revamp.modules.moveout.screens

import android.widget.TextView
import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoOutScreen
import com.belvavex.clp_revamp.modules.alravo.screens.TurnOffDateScreen
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import com.belvavex.clp_revamp.openFromDiscover
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 57: Discover's Move out, for the first account, through its date, refund and final bill to the submitted request. */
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
        run.tap(run.server.store.account("300000000011")!!.o("address").s("en"))
        run.tap("Confirm")
        run.await<TurnOffDateScreen>()
        run.until("the earliest date") { run.view<TextView>(R.id.turnOnDateValue).text.isNotEmpty() }
        val turnOff = run.view<TextView>(R.id.turnOnDateValue).text.toString()
        run.tap("Confirm")
        run.await<RefundNewScreen>()
        run.tap("Next")
        run.await<BillReceiveNewScreen>()
        run.tap("Next")
        run.await<MoveOutSummaryScreen>()
        run.tap("Submit")
        run.await<AppPendingScreen>()
        val sent = run.server.store.applications.single { it.s("kind") == "moveOut" }
        assertEquals(listOf("300000000011", "Pending"), listOf(sent.s("ca"), sent.s("status")))
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf(sent.s("ref"), turnOff)))
    }
}
