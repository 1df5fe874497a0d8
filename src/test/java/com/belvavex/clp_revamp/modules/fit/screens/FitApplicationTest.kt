package com.belvavex.clp_revamp.modules.fit.screens

import app.api.UserInfoService2
import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.fit.models.FITSubmitReq
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 60: the FIT application's summary sends the form, which the backend records as a FIT application. */
@RunWith(RobolectricTestRunner::class)
class FitApplicationTest {
    @Test
    fun summarySubmitsTheApplication() = AppRun.start(signedInAs = "taiman").use { run ->
        val session = GlobalContext.get().get<UserInfoService2>()
        session.fitApplicationForm = FITSubmitReq(capacity = "5", contactEmailAddress = "taiman.chan@mail.example").apply { contractAccount = "300000000011" }
        run.go(MainRoute.FITAppFormSummary(false))
        val screen = run.await<FITAppFormSummaryScreen>()
        screen.submitButton.performClick()
        run.until("the application sent") { run.server.store.applications.any { it.s("kind") == "fit" && it.s("status") == "Submitted" } }
        val sent = run.server.store.applications.single { it.s("kind") == "fit" && it.s("status") == "Submitted" }
        assertEquals("300000000011", sent.s("ca"))
        assertEquals("5", sent.o("fields").s("capacity"))
        run.until("the form cleared") { session.fitApplicationForm == null }
    }
}
