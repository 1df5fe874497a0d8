package com.belvavex.clp_revamp.modules.billing.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 36: from a bill's details, choosing a preferred bill date sets the account's bill day and shows it approved. */
@RunWith(RobolectricTestRunner::class)
class OwnBillingDateTest {
    @Test
    fun chosenDayBecomesTheBillDay() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openBillDetails()
        run.tap("Preferred bill date")
        run.await<SelfSelectedBillDateScreen>()
        run.tap("Change preferred bill date")
        run.await<ChangePreferredBillDateScreen>()
        // the day list (it shows day 1 at first): day 11
        run.tap("1")
        run.tap("11")
        // no submit before the declaration is ticked
        assertFalse(run.showing("Submit").isEnabled)
        run.tap("I confirm that I want to change my bill date.")
        run.tap("Submit")
        run.await<RequestForBillApprovedScreen>()
        val account = run.server.store.account("300000000011")!!
        assertEquals(11, (account["billDay"] as Number).toInt())
        assertEquals(true, account["selfSelectedBillDay"])
    }
}
