package com.belvavex.clp_revamp.modules.login.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 21: welcome and getting-started guides - Welcome, then guides one to three with their content, back to the start. */
@RunWith(RobolectricTestRunner::class)
class WelcomeGuidesTest {
    @Test
    fun welcomeThenThreeGuides() = AppRun.start(signedInAs = "taiman").use { run ->
        run.keychain.putPreference(true, "BiometricConfirmNotShowKey" + "ciam-0001")
        run.go(MainRoute.WelcomeToClp("PROFILE_MOBILE"))
        run.await<WelcomeScreen>()
        run.click(R.id.startExploringBtn)
        val one = run.await<WelcomeGuideOneScreen>()
        run.until("guide one content") { one.binding.valueView.text.toString() == "Link your electricity account" }
        one.binding.subtitleView.performClick()
        val two = run.await<WelcomeGuideTwoScreen>()
        run.until("guide two content") { run.texts().contains("Moving in?") }
        two.binding.subtitleView.performClick()
        val three = run.await<WelcomeGuideThreeScreen>()
        run.until("guide three content") { run.texts().contains("You're all set") }
        three.binding.actionText.performClick()
        run.idle(200)
        assertTrue(run.screen() !is WelcomeGuideThreeScreen)
    }
}
