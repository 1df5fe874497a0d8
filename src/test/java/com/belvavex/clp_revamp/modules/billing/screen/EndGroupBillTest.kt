package com.belvavex.clp_revamp.modules.billing.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.models.GroupBillInfoModel
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 40: ending a group bill frees its child accounts. */
@RunWith(RobolectricTestRunner::class)
class EndGroupBillTest {
    @Test
    fun terminateEndsTheGroupBill() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        run.await<HomeScreen>()
        val info = GroupBillInfoModel("300000000045", "Harbour Bakery Ltd", "", "91234567", "", "", "", "", "group", "", "E", "2")
        run.go(MainRoute.TerminateGroupBill(info))
        run.await<TerminateGroupBillScreen>()
        run.click(R.id.agreeTerminateCb)
        run.click(R.id.agreeAbideCb)
        run.click(R.id.btnSubmit)
        run.await<TerminateGroupBillSuccessScreen>()
        assertEquals(emptyList<String>(), run.server.store.account("300000000045")!!["children"])
        assertEquals("", run.server.store.account("300000000053")!!["parentCa"])
    }
}
