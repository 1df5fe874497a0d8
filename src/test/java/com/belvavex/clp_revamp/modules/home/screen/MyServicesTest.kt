package com.belvavex.clp_revamp.modules.home.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 25: My Services lists the user's accounts (myServicesCA) with their numbers and addresses. */
@RunWith(RobolectricTestRunner::class)
class MyServicesTest {
    @Test
    fun listsTheAccounts() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.tap("All services")
        run.await<MyServicesScreen>()
        run.until("the accounts listed") { "300000000011" in run.texts() }
        val texts = run.texts()
        assertTrue(texts.toString(), "300000000029" in texts && texts.any { it.startsWith("FLAT C, 3/F, HARBOUR COURT") })
    }
}
