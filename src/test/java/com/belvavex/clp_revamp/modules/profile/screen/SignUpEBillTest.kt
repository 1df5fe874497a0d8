/*
 * Drives the signed-in app from the profile hub through the e-bill edit, verify and success
 * screens. It then reads the backend store directly, so it passes only if the confirmed change was
 * saved.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import backend.o
import backend.s
import backend.strs
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 42: from the profile's e-bill settings, adding an email to an account's e-bill and confirming it sends the e-bill there too. */
@RunWith(RobolectricTestRunner::class)
class SignUpEBillTest {
    @Test
    fun addedEmailGetsTheEBill() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromHeader()
        run.await<ProfileScreen>()
        run.tap("E-bill settings")
        // Spaces are stripped before matching because the row may show the number grouped; the
        // row's full displayed text is what gets tapped.
        run.until("the account listed") { run.texts().any { "300000000011" in it.replace(" ", "") } }
        run.tap(run.texts().first { "300000000011" in it.replace(" ", "") })
        run.tap("Next")
        val edit = run.await<EBillingEditScreen>()
        // Waiting for the stored address to load first keeps that load from racing the address
        // added next.
        run.until("the user's own e-bill email shown") { edit.binding.feedbackEdit.text.toString() == "taiman.chan@mail.example.com" }
        run.tap("+ Add another email")
        run.type(R.id.thirdEdit, "chan.office@mail.example.com")
        run.tap("Next")
        run.await<EBillingVerifyScreen>()
        run.tap("Agree")
        run.tap("Confirm")
        run.await<EBillingSuccessScreen>()
        val ebill = run.server.store.account("300000000011")!!.o("ebill")
        assertEquals("taiman.chan@mail.example.com", ebill.s("primaryEmail"))
        // The added address lands in "emails", while the user's own stays as primaryEmail.
        assertEquals(listOf("chan.office@mail.example.com"), ebill.strs("emails"))
    }
}
