package com.belvavex.clp_revamp.modules.common.utils

import android.net.Uri
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.login.screens.BiometricConfirmScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginByResidentialScreen
import com.belvavex.clp_revamp.modules.login.screens.OtpLoginVerifyScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 6: a universal link starts the app; its page needs a signed-in user, who logs in and then reaches it. */
@RunWith(RobolectricTestRunner::class)
class UniversalLinkStartTest {
    @Test
    fun linkOpensBillingAfterLogIn() = AppRun.start(link = Uri.parse("https://www.utility.example/billing-and-payment")).use { run ->
        run.await<LoginAndRegisterLandingScreen>()
        run.clickText("Mobile")
        run.await<LoginByResidentialScreen>()
        run.type(R.id.mobileEt, "91234567")
        run.click(R.id.sendOtpBtn)
        run.await<OtpLoginVerifyScreen>()
        run.type(R.id.otpInputEd, run.server.otpFor("85291234567") ?: throw AssertionError("no OTP issued"))
        run.click(R.id.verifyBtn)
        run.until("Billing or BiometricConfirm") { run.screen().let { (it is BillingPaymentScreen || it is BiometricConfirmScreen) && it.isResumed } }
        (run.screen() as? BiometricConfirmScreen)?.binding?.negativeButton?.performClick()
        run.await<BillingPaymentScreen>()
        Unit
    }
}
