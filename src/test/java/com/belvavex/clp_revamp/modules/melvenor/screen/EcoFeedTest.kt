package com.belvavex.clp_revamp.modules.melvenor.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 67: Profile's Rewards header opens the eco feed, which lists the content service's current deals (expired ones left out). */
@RunWith(RobolectricTestRunner::class)
class EcoFeedTest {
    @Test
    fun rewardsOpenTheEcoFeed() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromHeader()
        run.tap("Rewards")
        run.await<MelveNorScreen>()
        run.until("the deals") { "Double eco points" in run.texts() }
        assertFalse(run.texts().toString(), "Expired offer" in run.texts())
    }
}
