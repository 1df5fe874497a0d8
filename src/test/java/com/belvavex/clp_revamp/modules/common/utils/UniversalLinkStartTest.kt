package com.belvavex.clp_revamp.modules.common.utils

import android.net.Uri
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.login.screens.BiometricConfirmScreen
import com.belvavex.clp_revamp.modules.profile.logInByMobile
import com.belvavex.clp_revamp.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 6: a universal link starts the app; its page needs a signed-in user, who logs in and then reaches it. */
@RunWith(RobolectricTestRunner::class)
class UniversalLinkStartTest {
    @Test
    fun linkOpensBillingAfterLogIn() = AppRun.start(link = Uri.parse("https://www.utility.example/billing-and-payment")).use { run ->
        run.logInByMobile()
        run.until("Billing or BiometricConfirm") { run.screen().let { (it is BillingPaymentScreen || it is BiometricConfirmScreen) && it.isResumed } }
        if (run.screen() is BiometricConfirmScreen) run.tap("Not right now")
        run.await<BillingPaymentScreen>()
        Unit
    }
}
