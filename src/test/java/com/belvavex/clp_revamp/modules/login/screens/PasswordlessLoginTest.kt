/*
 * Drives the app from Home's header through the landing's Email choice to the residential login
 * page, where a login code for the email address is entered, then declines the biometric offer and
 * expects Home. The result is checked on both sides: the app's user service must report a login,
 * and the test server must hold a session for that profile's uid.
 */
package com.belvavex.clp_revamp.modules.login.screens

import app.api.UserInfoService2
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.profile.enterLoginCode
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 9: passwordless login - a code sent to the user's email address, verified, signs the user in. */
@RunWith(RobolectricTestRunner::class)
class PasswordlessLoginTest {
    @Test
    fun codeToEmailSignsIn() = AppRun.start().use { run ->
        run.openFromHeader()
        run.await<LoginAndRegisterLandingScreen>()
        run.tap("Email")
        run.await<LoginByResidentialScreen>()
        run.enterLoginCode(R.id.emailEt, "taiman.chan@mail.example.com", "taiman.chan@mail.example.com")
        run.await<BiometricConfirmScreen>()
        run.tap("Not right now")
        run.await<HomeScreen>()
        // The first check reads the app's state through Koin's global container; the second looks
        // for a session of uid ciam-0001 under the store's lock.
        assertTrue(GlobalContext.get().get<UserInfoService2>().isLoggedIn())
        assertTrue(synchronized(run.server.store) { run.server.store.sessions.values.any { it.uid == "ciam-0001" } })
    }
}
