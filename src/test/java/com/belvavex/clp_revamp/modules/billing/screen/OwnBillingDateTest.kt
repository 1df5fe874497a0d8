package com.belvavex.clp_revamp.modules.billing.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 36: choosing a preferred bill date sets the account's bill day and shows it approved. */
@RunWith(RobolectricTestRunner::class)
class OwnBillingDateTest {
    @Test
    fun chosenDayBecomesTheBillDay() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.ChangePreferredBillDate("300000000011", "12"))
        val screen = run.await<ChangePreferredBillDateScreen>()
        screen.binding.pmDropdown.selectItemByIndex(14)
        screen.binding.btnCliPayMethod.isChecked = true
        run.idle()
        screen.binding.btnSubmit.performClick()
        run.await<RequestForBillApprovedScreen>()
        val account = run.server.store.account("300000000011")!!
        assertEquals(screen.selectedBillDate.toInt(), (account["billDay"] as Number).toInt())
        assertEquals(true, account["selfSelectedBillDay"])
    }
}
