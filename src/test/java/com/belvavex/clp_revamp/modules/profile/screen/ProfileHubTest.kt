package com.belvavex.clp_revamp.modules.profile.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.profile.openFromHeader
import com.belvavex.clp_revamp.modules.profile.showing
import com.belvavex.clp_revamp.modules.profile.tap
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
        // the header's "My profile" with its subtitle below it
        val title = run.showing("My profile")
        assertTrue(run.showing("Manage your personal details and settings").top >= title.bottom)
        run.tap("App settings")
        run.await<AppSettingsNewScreen>()
        assertTrue(run.texts().contains("App settings"))
    }
}
