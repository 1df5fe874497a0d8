package com.belvavex.clp_revamp.modules.billing.screen

import app.api.UserInfoService2
import backend.Obj
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 37: submitting the autopay summary registers the bank debit for the account. */
@RunWith(RobolectricTestRunner::class)
class AutopayTest {
    @Test
    fun summarySubmitRegistersAutopay() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        GlobalContext.get().get<UserInfoService2>().autoPayRequest.apply {
            ca = "300000000029"; bankCode = "004"; branchNumber = "123"; bankAcctNumber = "12345678"
            engNameOfStatement = "CHAN TAI MAN"; contactName = "CHAN TAI MAN"; contactMobile = "91234567"
        }
        run.go(MainRoute.AutoPaySummary())
        val screen = run.await<AutoPaySummaryScreen>()
        screen.binding.btnSubmit.performClick()
        run.await<RequestForBillApprovedScreen>()
        @Suppress("UNCHECKED_CAST")
        val autopay = run.server.store.account("300000000029")!!["autopay"] as Obj
        assertEquals("004", autopay.s("bankKey"))
    }
}
