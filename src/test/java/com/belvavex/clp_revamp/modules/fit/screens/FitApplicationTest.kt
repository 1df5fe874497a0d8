package com.belvavex.clp_revamp.modules.fit.screens

import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.openFromDiscover
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 60: Discover's feed-in tariff application: Next says what is missing; filled in with the terms accepted it goes on, and the summary sends it. */
@RunWith(RobolectricTestRunner::class)
class FitApplicationTest {
    @Test
    fun applicationIsSubmitted() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromDiscover("Feed-in tariff application")
        val form = run.await<FITApplicationFormScreen>()
        run.until("the account's contact") { form.emailInput.text.isNotEmpty() }
        form.nextButton.performClick()
        assertTrue(run.texts().toString(), run.texts().any { it.startsWith("Fill in the contact person") })

        form.confirmEmailInput.setText(form.emailInput.text)
        run.click(R.id.accept_radioButton)
        form.nextButton.performClick()
        val summary = run.await<FITAppFormSummaryScreen>()
        summary.submitButton.performClick()
        run.until("the application sent") { run.server.store.applications.any { it.s("kind") == "fit" && it.s("status") == "Submitted" } }
        assertEquals("300000000011", run.server.store.applications.single { it.s("kind") == "fit" && it.s("status") == "Submitted" }.s("ca"))
    }
}
