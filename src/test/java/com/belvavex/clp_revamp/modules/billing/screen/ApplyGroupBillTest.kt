package com.belvavex.clp_revamp.modules.billing.screen

import app.api.UserInfoService2
import backend.s
import backend.strs
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 38: submitting the group bill summary applies for a group bill over the chosen accounts. */
@RunWith(RobolectricTestRunner::class)
class ApplyGroupBillTest {
    @Test
    fun summarySubmitAppliesForGroupBill() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        GlobalContext.get().get<UserInfoService2>().groupBillRequest.apply {
            cutOffDate = "2"; contractPerson = "CHAN TAI MAN"; contractMobile = "+85291234567"
            emailOfRegistered = "taiman.chan@mail.example"; customerAcctList = listOf("300000000011", "300000000029")
        }
        run.go(MainRoute.GroupBillInputSummary())
        val screen = run.await<GroupBillInputSummaryScreen>()
        // submit opens only once all three agreements are ticked
        screen.binding.cbAgree.performClick()
        run.idle()
        assertFalse(screen.binding.btnSubmit.isEnabled)
        listOf(screen.binding.cbAgree2, screen.binding.cbAgree3).forEach { it.performClick() }
        run.idle()
        assertTrue(screen.binding.btnSubmit.isEnabled)
        screen.binding.btnSubmit.performClick()
        run.await<RequestForBillApprovedScreen>()
        val application = run.server.store.applications.last()
        assertEquals("groupBill", application.s("kind"))
        assertEquals(listOf("300000000011", "300000000029"), application.strs("children"))
    }
}
