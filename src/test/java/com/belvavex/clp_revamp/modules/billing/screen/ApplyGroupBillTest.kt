package com.belvavex.clp_revamp.modules.billing.screen

import backend.s
import backend.strs
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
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
        run.openBilling()
        run.tap("Apply for a group bill")
        run.await<GroupBillInputScreen>()
        // the user types each account number in a row and leaves it, and the app checks it
        cas.forEachIndexed { i, ca -> run.typeAccount(i, ca) }
        run.enter(R.id.contactMobile, "62345678")
        run.until("the accounts checked") { run.showing("Next").isEnabled }
        run.tap("Next")
        run.await<GroupBillInputSummaryScreen>()
        // submit opens only once all three agreements are ticked
        run.tap("I confirm that the details above are correct.")
        assertFalse(run.showing("Submit").isEnabled)
        run.tap("I have read the notes.")
        run.tap("I agree to the terms and conditions of the group bill service.")
        assertTrue(run.showing("Submit").isEnabled)
        run.tap("Submit")
        run.await<RequestForBillApprovedScreen>()
        val application = run.server.store.applications.last()
        assertEquals("groupBill", application.s("kind"))
        assertEquals(cas, application.strs("children"))
        // the contact is the business, by its registered name
        assertEquals("KOWLOON NOODLE HOUSE LIMITED", application.s("contactName"))
    }
}
