package com.belvavex.clp_revamp.modules.rec.screens

import app.api.UserInfoService2
import app.rec.callbacks.recSubmitRequest
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 62: submitting the REC purchase summary buys the certificates and opens the result screen. */
@RunWith(RobolectricTestRunner::class)
class RecPurchaseTest {
    @Test
    fun summarySubmitBuysCertificates() = AppRun.start(signedInAs = "taiman").use { run ->
        GlobalContext.get().get<UserInfoService2>().recSubmitRequest = Bodys.RecSubmitReq(caNo = "300000000011", purchaseType = "onetime", units = 500,
            totalPrice = 25.0, certLang = "en", contactPersonName = "CHAN TAI MAN", mobileNum = "91234567", unitRate = "0.05", acceptedTermsConditions = true)
        run.go(MainRoute.RecPurchaseFormSummary())
        run.await<RecPurchaseFormSummaryScreen>()
        run.click(R.id.btnSubmit)
        run.await<RecPurchaseFormResultScreen>()
        val bought = run.server.store.applications.single { it.s("kind") == "rec" }
        assertEquals(listOf("300000000011", "500"), listOf(bought.s("ca"), bought.s("units")))
    }
}
