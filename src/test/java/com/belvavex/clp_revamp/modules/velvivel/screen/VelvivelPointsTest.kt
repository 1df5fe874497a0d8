package com.belvavex.clp_revamp.modules.velvivel.screen

import android.content.Intent
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.awaitOutside
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 64: Home's Rewards menu (a business holding a group bill) lists the linked Velvivel account with its e-mail
 * and points balance, and leads the accounts not yet linked to registration in the shop.
 */
@RunWith(RobolectricTestRunner::class)
class VelvivelPointsTest {
    @Test
    fun rewardsListBalanceAndLeadToRegistration() = AppRun.start(signedInAs = "harbourbakery").use { run ->
        // a business holding a group bill (NRTParent) gets Home's older menu, with Rewards
        run.await<HomeScreen>()
        run.tap("Rewards")
        run.await<VelvivelViewAccountsScreen>()
        // the linked account with its balance, then one last entry for the active accounts not yet linked
        run.showing("300000000053")
        run.showing("accounts@harbourbakery.example.com\n560")
        // the entry for the 2 accounts not yet linked
        run.tap("2")
        run.await<VelvivelPointsRegisterScreen>()
        run.tap("Register")
        assertEquals("https://www.shop.example/en/customer/account/create/?frmPartnerApp=true&inapp=true", run.awaitOutside(Intent.ACTION_VIEW).dataString)
    }
}
