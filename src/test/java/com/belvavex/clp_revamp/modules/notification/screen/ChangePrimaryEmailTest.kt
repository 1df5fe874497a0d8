package com.belvavex.clp_revamp.modules.notification.screen

import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.login.screens.OtpEditPrimaryEmailVerifyScreen
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 46: a new primary notification email is verified by a one-time code and bound to the account. */
@RunWith(RobolectricTestRunner::class)
class ChangePrimaryEmailTest {
    @Test
    fun newEmailIsVerifiedAndBound() = AppRun.start(signedInAs = "taiman").use { run ->
        val email = "tai.man.new@mail.test"
        run.openNotificationSettings("300000000011")
        run.clickText("Edit primary email")
        run.await<EditPrimaryEmailScreen>()
        // the current email opens without a complaint
        run.until("the current email shown") { "taiman.chan@mail.test" in run.texts() }
        assertFalse(run.texts().toString(), "Please enter a valid email address." in run.texts())
        run.type(R.id.etPrimaryEmail, email)
        run.clickText("Update")
        run.await<OtpEditPrimaryEmailVerifyScreen>()
        run.until("the code sent") { run.server.otpFor(email) != null }
        run.type(R.id.otpInputEd, run.server.otpFor(email)!!)
        run.click(R.id.verifyBtn)
        run.until("the email bound") { run.server.store.account("300000000011")!!.o("ebill").s("primaryEmail") == email }
    }
}
