package com.belvavex.clp_revamp.modules.moveout.screens

import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoOutScreen
import com.belvavex.clp_revamp.modules.alravo.screens.TurnOffDateScreen
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import com.belvavex.clp_revamp.openFromDiscover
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
        run.click(R.id.moveOutNextBtn)
        run.await<MoveOutConfirmScreen>()
        run.click(R.id.moveOutReasonFirstRadio)
        run.click(R.id.btnConfirm)
        run.await<AlraVoOutScreen>()
        run.view<RadioGroup>(R.id.alraVoOutAddressGroup).getChildAt(0).performClick()
        run.click(R.id.alraVoOutConfirm)
        run.await<TurnOffDateScreen>()
        run.until("the earliest date") { run.view<Button>(R.id.turnOnDateMainBtn).isEnabled }
        val turnOff = run.view<TextView>(R.id.turnOnDateValue).text.toString()
        run.click(R.id.turnOnDateMainBtn)
        run.await<RefundNewScreen>()
        run.clickText("Next")
        run.await<BillReceiveNewScreen>()
        run.clickText("Next")
        run.await<MoveOutSummaryScreen>()
        run.click(R.id.moveOutSummarySubmit)
        run.await<AppPendingScreen>()
        val sent = run.server.store.applications.single { it.s("kind") == "moveOut" }
        assertEquals(listOf("300000000011", "Pending"), listOf(sent.s("ca"), sent.s("status")))
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf(sent.s("ref"), turnOff)))
    }
}
