package com.belvavex.clp_revamp.modules.movein.screens

import app.api.UserInfoService2
import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.tap
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 54: signed in, Discover's Move in (residential) runs through identity, address, date,
 * preferences (e-bills to another email) and summary to the submitted application, whose e-bills
 * go to the email chosen. On the summary the contact is changed (the new email verified by its
 * code); the application carries it, sent by the same user.
 */
@RunWith(RobolectricTestRunner::class)
class MoveInTest {
    @Test
    fun moveInIsSubmitted() = AppRun.start(signedInAs = "taiman").use { run ->
        val landing = run.openMoveIn()
        assertEquals("Residential", landing.binding.tariffSpinner.text.toString())
        run.tap("Next")
        val day = SimpleDateFormat("yyyyMMdd").format(Date(run.moveInToTurnOnDate().defaultDateMillis))
        val sent = run.submitMoveIn("chan.bills@mail.example.com") {
            changeContact("taiman.new@mailbox.hk", "61234567")
            assertTrue(texts().toString(), texts().contains("taiman.new@mailbox.hk\n61234567"))
        }
        val request = sent.o("request")
        assertEquals(listOf("P1001", "12", "A", day, "chan.bills@mail.example.com", "taiman.new@mailbox.hk", "61234567"),
            listOf(sent.s("premiseNo"), request.s("moveInFloor"), request.s("moveInFlat"), request.s("moveInDate"), request.s("billEmail"),
                request.s("email"), request.s("mobile")))
        assertEquals(run.server.store.profileBy("taiman")!!.s("uid"), sent.s("uid"))
        assertEquals("chan.bills@mail.example.com", run.server.store.account(sent.s("ca"))!!.o("ebill").s("primaryEmail"))
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Application submitted", sent.s("ref"))))
    }

    /** An agent's name, email and mobile go on with the move-in to the client's details. */
    @Test
    @Config(qualifiers = "h800dp") // a phone tall enough for the whole contact form, which doesn't scroll
    fun agentsContactIsKept() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openMoveIn()
        run.tap("Next")
        run.await<SelectCustomerIdentityScreen>()
        run.tap("I am an agent applying for a customer")
        run.tap("Next")
        run.await<AgentContactDetailsScreen>()
        run.type(R.id.toggleControl, "Wong Siu Ming")
        run.type(R.id.tertiaryField, "wong.agent@mail.example.com")
        run.type(R.id.actionControl, "61234567")
        run.click(R.id.btnNext) // the page's Next, a button with no word of its own
        run.await<ClientProfileDetailsScreen>()
        val request = GlobalContext.get().get<UserInfoService2>().moveInRequest
        assertEquals(listOf("Wong Siu Ming", "wong.agent@mail.example.com", "61234567"), listOf(request.agentName, request.agentEmail, request.agentMobile))
    }
}
