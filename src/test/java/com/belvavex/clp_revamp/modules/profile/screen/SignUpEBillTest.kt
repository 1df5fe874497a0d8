package com.belvavex.clp_revamp.modules.profile.screen

import android.view.View
import backend.o
import backend.s
import backend.strs
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 42: adding an email to an account's e-bill, confirmed on the verify page, sends the e-bill there too. */
@RunWith(RobolectricTestRunner::class)
class SignUpEBillTest {
    @Test
    fun addedEmailGetsTheEBill() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        // the e-bill goes to an address the app's email rule accepts (the stand-in's *.example ones have a 7-letter TLD)
        val ebill = run.server.store.account("300000000011")!!.o("ebill")
        ebill["primaryEmail"] = "taiman.chan@clpmail.hk"; ebill["emails"] = mutableListOf("taiman.chan@clpmail.hk")
        run.go(MainRoute.EBillingEdit("300000000011", EBillingEntranceType.EBILLING))
        val edit = run.await<EBillingEditScreen>()
        run.until("the e-bill email shown") { edit.binding.feedbackEdit.text.toString() == "taiman.chan@clpmail.hk" }
        edit.binding.addEmailLayout.performClick()
        run.until("a row for another email") { edit.binding.sectionTwo.visibility == View.VISIBLE }
        edit.binding.phoneEdit.setText("chan.office@clpmail.hk")
        run.idle()
        edit.binding.submitButton.performClick()
        val verify = run.await<EBillingVerifyScreen>()
        verify.binding.cbAgree.performClick()
        run.idle()
        verify.binding.btnSubmit.performClick()
        run.await<EBillingSuccessScreen>()
        assertEquals("taiman.chan@clpmail.hk", ebill.s("primaryEmail"))
        assertEquals(listOf("chan.office@clpmail.hk"), ebill.strs("emails"))
    }
}
