package com.belvavex.clp_revamp.modules.notification.screen

import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.login.screens.OtpEditPrimaryEmailVerifyScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 46: a new primary notification email is verified by a one-time code and bound to the account. */
@RunWith(RobolectricTestRunner::class)
class ChangePrimaryEmailTest {
    @Test
    fun newEmailIsVerifiedAndBound() = AppRun.start(signedInAs = "taiman").use { run ->
        val email = "tai.man.new@mail.example"
        run.await<HomeScreen>()
        run.go(MainRoute.NotificationSetting(CasItem(ca = "300000000011"), false))
        run.await<NotificationSettingScreen>()
        run.click(R.id.tvEditPrimaryEmail)
        run.await<EditPrimaryEmailScreen>()
        run.type(R.id.etPrimaryEmail, email)
        run.click(R.id.btnUpdate)
        run.await<OtpEditPrimaryEmailVerifyScreen>()
        run.until("the code sent") { run.server.otpFor(email) != null }
        run.type(R.id.otpInputEd, run.server.otpFor(email)!!)
        run.click(R.id.verifyBtn)
        run.until("the email bound") { run.server.store.account("300000000011")!!.o("ebill").s("primaryEmail") == email }
    }
}
