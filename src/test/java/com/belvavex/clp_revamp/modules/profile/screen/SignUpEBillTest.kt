package com.belvavex.clp_revamp.modules.profile.screen

import backend.o
import backend.s
import backend.strs
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 42: from the profile's e-bill settings, adding an email to an account's e-bill and confirming it sends the e-bill there too. */
@RunWith(RobolectricTestRunner::class)
class SignUpEBillTest {
    @Test
    fun addedEmailGetsTheEBill() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.tabs().screenTabBinding.actionButton.performClick()
        run.await<ProfileScreen>()
        run.until("the E-bill settings row") { "E-bill settings" in run.texts() }
        run.clickText("E-bill settings")
        run.until("the account listed") { run.texts().any { "300000000011" in it.replace(" ", "") } }
        run.clickText(run.texts().first { "300000000011" in it.replace(" ", "") })
        run.idle()
        run.clickText("Next")
        val edit = run.await<EBillingEditScreen>()
        run.until("the e-bill email shown") { edit.binding.feedbackEdit.text.toString() == "taiman.chan@mail.test" }
        run.clickText("+ Add another email")
        run.until("a row for another email") { edit.binding.sectionTwo.isShown && edit.binding.phoneEdit.height > 0 }
        run.type(R.id.thirdEdit, "chan.office@mail.test")
        run.clickText("Next")
        val verify = run.await<EBillingVerifyScreen>()
        verify.binding.cbAgree.performClick()
        run.idle()
        run.clickText("Confirm")
        run.await<EBillingSuccessScreen>()
        val ebill = run.server.store.account("300000000011")!!.o("ebill")
        assertEquals("taiman.chan@mail.test", ebill.s("primaryEmail"))
        assertEquals(listOf("chan.office@mail.test"), ebill.strs("emails"))
    }
}
