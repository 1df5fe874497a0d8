package com.belvavex.clp_revamp.modules.login.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.profile.registerWithMobile
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 21: welcome and getting-started guides - after a new profile, Welcome > Start exploring > not now to biometrics
 * leads through guides one to three with their content, back to the start.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeGuidesTest {
    @Test
    fun welcomeThenThreeGuides() = AppRun.start().use { run ->
        run.registerWithMobile("Chan Siu Ming", "61234567")
        run.tap("Start exploring")
        run.await<BiometricConfirmScreen>()
        run.tap("Not right now")
        run.await<WelcomeGuideOneScreen>()
        run.until("guide one content") { "Link your electricity account" in run.texts() }
        run.tap("Later\nSkip for now")
        run.await<WelcomeGuideTwoScreen>()
        run.until("guide two content") { run.texts().contains("Moving in?") }
        run.tap("Not now")
        run.await<WelcomeGuideThreeScreen>()
        run.until("guide three content") { run.texts().contains("You're all set") }
        run.tap("Get started")
        run.idle(200)
        assertTrue(run.screen() !is WelcomeGuideThreeScreen)
    }
}
