package com.belvavex.clp_revamp.modules.home.screen

import com.belvavex.clp_revamp.AppRun
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 23: a signed-in user sees the home dashboard: the greeting with the name and the accounts of My services. */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest {
    @Test
    fun dashboardShowsNameAndAccounts() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.until("the user's accounts on the dashboard") { "300000000011" in run.texts() }
        val texts = run.texts()
        assertTrue(texts.toString(), "Tai Man" in texts && "My services" in texts && "300000000029" in texts)
    }
}
