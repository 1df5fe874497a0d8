package com.belvavex.clp_revamp.modules.profile.screen

import android.widget.Switch
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 74: in App settings, a tap on the larger-text switch turns it on, and the choice is remembered. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    @Test
    fun largerTextIsRemembered() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromHeader()
        run.await<ProfileScreen>()
        run.tap("App settings")
        run.await<AppSettingsNewScreen>()
        run.tap("Larger text")
        run.until("larger text remembered") { run.keychain.getPreference("enable_enlarge_font_size_mark") == "enabled" }
        assertTrue((run.showing("Larger text") as Switch).isChecked)
    }
}
