package com.belvavex.clp_revamp.modules.profile.screen

import android.content.Intent
import android.net.Uri
import backend.list
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 72: link or unlink third-party logins - iAM Smart's switch leaves for iAM Smart's log-in, whose code coming back
 * through the app's link links it; Facebook is unlinked by its switch.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyAuthTest {
    private fun AppRun.social(provider: String) =
        synchronized(server.store) { server.store.profileBy("taiman")!!.list("social").any { it.s("provider").equals(provider, true) } }

    @Test
    fun linkIamSmartAndUnlinkFacebook() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openPersonalInformation()
        run.tap("Third-party authentication")
        val screen = run.await<ThirdPartyAuthenticationScreen>()

        run.tap("iAM Smart", "Link")
        val out = run.awaitOutside()
        assertEquals(Intent.ACTION_VIEW, out.action)
        // iAM Smart returns to the app through its link with code and state
        run.returnWith(Intent(Intent.ACTION_VIEW, Uri.parse("clphk://external.deeplink?code=iam-taiman&state=s1")))
        run.until("iAM Smart linked") { run.social("iamSmart") }
        run.until("the list shows it linked") { screen.adapter.items.any { it.type == "iamSmart" && it.bound } }

        run.tap("Facebook", "Link")
        run.tap("Unlink")
        run.until("Facebook unlinked") { !run.social("facebook") }
    }
}
