/*
 * Walks the feed-in tariff form from Discover. An empty Next must name the missing contact fields;
 * then the confirm email is copied from the prefilled email and the terms are accepted. Next
 * reaches the summary, whose Done sends the application to the backend.
 */
package com.belvavex.clp_revamp.modules.fit.screens

import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.discover.screens.DiscoverScreen
import com.belvavex.clp_revamp.modules.typeUnder
import com.belvavex.clp_revamp.openFromDiscover
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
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
        // Waits for the email the form prefills from the account, because the confirm field is
        // later filled by copying it.
        run.until("the account's contact") { form.emailInput.text.isNotEmpty() }
        run.tap("Next")
        run.until("what is missing") { run.texts().any { it.startsWith("Fill in the contact person") } }

        run.typeUnder("Confirm email address", form.emailInput.text.toString())
        run.tap("Yes")
        run.tap("Next")
        run.await<FITAppFormSummaryScreen>()
        run.tap("Done")
        run.await<DiscoverScreen>()
        // single fails unless exactly one submitted fit application exists, so a duplicate
        // submission also fails.
        assertEquals("300000000011", run.server.store.applications.single { it.s("kind") == "fit" && it.s("status") == "Submitted" }.s("ca"))
    }
}
