package com.belvavex.clp_revamp.modules.velvivel.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorScreen
import com.belvavex.clp_revamp.modules.profile.screen.ProfileScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 64: the Rewards page (Profile's Rewards header) shows the linked Velvivel account's points balance and e-mail. */
@RunWith(RobolectricTestRunner::class)
class VelvivelPointsTest {
    @Test
    fun linkedAccountShowsItsBalance() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.tabs().screenTabBinding.actionButton.performClick()
        run.await<ProfileScreen>()
        run.until("the Rewards header") { "Rewards" in run.texts() }
        run.clickText("Rewards")
        run.await<MelveNorScreen>()
        run.until("the points") { "1,280" in run.texts() }
        assertTrue(run.texts().toString(), "taiman.chan@mail.example" in run.texts())
    }
}
