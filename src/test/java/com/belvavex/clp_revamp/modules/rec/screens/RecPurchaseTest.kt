/*
 * Fills the REC purchase form on its views and goes through the summary's Submit. It then checks
 * that the backend stored exactly one rec application with the chosen account and units, and that
 * its reference is shown.
 */
package com.belvavex.clp_revamp.modules.rec.screens

import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.pick
import com.belvavex.clp_revamp.openFromDiscover
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 62: Discover's REC purchase form, filled in (account, units, contact, card, terms accepted) and sent from its summary's Submit, buys the certificates. */
@RunWith(RobolectricTestRunner::class)
class RecPurchaseTest {
    @Test
    fun formIsSubmitted() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromDiscover("Renewable energy generation")
        run.await<RecPurchaseFormScreen>()
        run.showing("Purchase Renewable Energy Certificates")
        run.pick("Select your account", "300000000011")
        // Units go in as text, and the backend keeps them as the string "120" compared below.
        run.type(R.id.alert_dialog_input8, "120")
        // the contact
        run.type(R.id.alert_dialog_input2, "CHAN TAI MAN")
        run.type(R.id.alert_dialog_input4, "91234567")
        run.type(R.id.alert_dialog_input3, "tm.chan@mail.example.com")
        run.type(R.id.alert_dialog_input1, "tm.chan@mail.example.com")
        // the card
        run.type(R.id.alert_dialog_input6, "4111111111111111")
        run.type(R.id.alert_dialog_input5, "CHAN TAI MAN")
        run.type(R.id.alert_dialog_input7, "12/2030")
        run.tap("Agree")
        run.tap("Next")
        run.await<RecPurchaseFormSummaryScreen>()
        run.tap("Submit")
        run.await<RecPurchaseFormResultScreen>()
        // single fails the test if no rec application, or more than one, was stored.
        val bought = run.server.store.applications.single { it.s("kind") == "rec" }
        assertEquals(listOf("300000000011", "120"), listOf(bought.s("ca"), bought.s("units")))
        run.showing(bought.s("ref"))
        // Without this the last expression would be the result of showing; Unit makes use return
        // Unit, so the test method is void, as JUnit requires.
        Unit
    }
}
