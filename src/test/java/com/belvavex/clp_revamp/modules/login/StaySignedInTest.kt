package com.belvavex.clp_revamp.modules.login

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2: a remembered login is refreshed by the splash, which goes on to Home signed in. */
@RunWith(RobolectricTestRunner::class)
class StaySignedInTest {
    @Test
    fun rememberedLoginOpensHomeSignedIn() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        val remembered = run.keychain.getCredentials("RememberLoginKey")
        assertTrue(remembered.isSuccess)
        // the splash's refresh replaced the stored refresh token with the new one
        assertTrue(run.server.store.refreshTokens.containsKey(remembered.password))
    }
}
