package com.belvavex.clp_revamp.modules.profile.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 69: Home's header opens the profile hub, which loads the profile and lists its menu; a menu row opens its screen. */
@RunWith(RobolectricTestRunner::class)
class ProfileHubTest {
    @Test
    fun menuRowOpensAppSettings(): Unit = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromHeader()
        run.await<ProfileScreen>()
        run.until("the profile's name") { run.texts().contains("CHAN TAI MAN") }
        // the header's QR code row with its subtitle below its title
        val title = run.showing("My QR code")
        assertTrue(run.showing("Show your account number as a QR code").top >= title.bottom)
        run.tap("App settings")
        run.await<AppSettingsNewScreen>()
        assertTrue(run.texts().contains("App settings"))
    }
}
