package com.belvavex.clp_revamp.modules.movein.screens

import android.content.Intent
import android.net.Uri
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertTrue
import java.util.Base64

/** Job 56: an agent's link that the backend doesn't know, opened signed in, tells the user so. */
@RunWith(RobolectricTestRunner::class)
class AgentLinkUnknownTest {
    private fun link(ref: String) = Intent(Intent.ACTION_VIEW,
        Uri.parse("clphk://external.deeplink?section=moveinagent&detail=" + Base64.getEncoder().encodeToString(ref.toByteArray())))

    @Test
    fun unknownLinkSaysSo() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.idle(1000) // the user comes back later than the home's 500 ms resume throttle
        run.returnWith(link("MI0000000"))
        run.await<MoveInLinkExpiredScreen>()
        run.until("the link checked") { "Link expired" in run.texts() }
        assertTrue(run.texts().toString(), "This link has expired. Please contact us for a new link." in run.texts())
    }
}
