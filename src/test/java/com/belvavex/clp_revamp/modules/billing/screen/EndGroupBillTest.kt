/*
 * Drives the group bill termination through the UI as a signed-in user, then reads the backend
 * store directly: the group account's child list must be empty and the child account's parent link
 * blank.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import com.belvavex.clp_revamp.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 40: ending a group bill from its page frees its child accounts. */
@RunWith(RobolectricTestRunner::class)
class EndGroupBillTest {
    @Test
    fun terminateEndsTheGroupBill() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.openGroupBill("300000000045")
        // The link appears only once the group bill page has loaded, so the test polls for it
        // before clicking.
        run.until("the terminate link") { "Terminate group bill" in run.texts() }
        run.clickText("Terminate group bill")
        run.await<TerminateGroupBillScreen>()
        run.clickText("I want to end this group bill.")
        run.clickText("I agree to the terms of ending the group bill.")
        run.clickText("Submit")
        run.await<TerminateGroupBillSuccessScreen>()
        assertEquals(emptyList<String>(), run.server.store.account("300000000045")!!["children"])
        assertEquals("", run.server.store.account("300000000053")!!["parentCa"])
    }
}
