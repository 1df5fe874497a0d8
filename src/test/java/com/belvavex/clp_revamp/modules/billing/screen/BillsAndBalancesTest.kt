package com.belvavex.clp_revamp.modules.billing.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 29: the billing tab lists the signed-in user's accounts with their outstanding balances. */
@RunWith(RobolectricTestRunner::class)
class BillsAndBalancesTest {
    @Test
    fun billingTabListsTheAccounts() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.BillingPayment())
        run.await<BillingPaymentScreen>()
        run.until("an account of taiman listed") { run.texts().any { "300000000011" in it.replace(" ", "") } }
    }
}
