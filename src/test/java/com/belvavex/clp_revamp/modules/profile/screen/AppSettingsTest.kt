package com.belvavex.clp_revamp.modules.profile.screen

import android.widget.Switch
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.login.screens.BiometricConfirmScreen
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideOneScreen
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideThreeScreen
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideTwoScreen
import com.belvavex.clp_revamp.modules.profile.registerWithMobile
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 74: in App settings, a tap on the larger-text switch turns it on, and the choice is remembered; a
 * profile without a password has its settings but no Change password.
 */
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

    @Test
    fun noChangePasswordWithoutPassword() = AppRun.start().use { run ->
        // a profile made with a mobile number has no login ID, password or account
        run.registerWithMobile("Chan Siu Ming", "61234567")
        run.tap("Start exploring")
        run.await<BiometricConfirmScreen>()
        run.tap("Not right now")
        run.await<WelcomeGuideOneScreen>()
        run.tap("Later\nSkip for now")
        run.await<WelcomeGuideTwoScreen>()
        run.tap("Not now")
        run.await<WelcomeGuideThreeScreen>()
        run.tap("Get started")
        run.openFromHeader()
        run.await<ProfileScreen>()
        run.tap("App settings")
        run.await<AppSettingsNewScreen>()
        run.showing("Larger text")
        assertFalse("Change password" in run.texts())
    }
}
