package com.belvavex.clp_revamp.modules.notification.screen

import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.login.screens.OtpEditPrimaryEmailVerifyScreen
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 46: a new primary notification email is verified by a one-time code - a wrong code is refused with a message - and bound to the account. */
@RunWith(RobolectricTestRunner::class)
class ChangePrimaryEmailTest {
    @Test
    fun newEmailIsVerifiedAndBound() = AppRun.start(signedInAs = "taiman").use { run ->
        val email = "tai.man.new@mail.example.com"
        run.openNotificationSettings("300000000011")
        run.tap("Edit primary email")
        run.await<EditPrimaryEmailScreen>()
        // the current email opens without a complaint
        run.showing("taiman.chan@mail.example.com")
        assertFalse(run.texts().toString(), "Please enter a valid email address." in run.texts())
        run.type(R.id.etPrimaryEmail, email)
        run.tap("Update")
        run.await<OtpEditPrimaryEmailVerifyScreen>()
        run.until("the code sent") { run.server.otpFor(email) != null }
        val code = run.server.otpFor(email)!!
        run.type(R.id.otpInputEd, if (code == "000000") "111111" else "000000")
        run.tap("Verify")
        run.showing("We could not verify the address.")
        run.type(R.id.otpInputEd, code)
        run.tap("Verify")
        run.until("the email bound") { run.server.store.account("300000000011")!!.o("ebill").s("primaryEmail") == email }
    }
}
