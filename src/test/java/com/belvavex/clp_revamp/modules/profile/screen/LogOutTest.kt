/*
 * Logs out from the profile and checks two things: the backend store drops the user's session, and
 * the keychain no longer yields remembered credentials.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 18: log out from the profile screen - the app tells the backend and drops the remembered login. */
@RunWith(RobolectricTestRunner::class)
class LogOutTest {
    @Test
    fun logOutEndsTheSession() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromHeader()
        run.await<ProfileScreen>()
        val store = run.server.store
        // The session must exist before the tap, or the later check that none remain would pass
        // without any log out. Reads are synchronized on the store.
        run.until("signed in at the backend") { synchronized(store) { store.sessions.values.any { it.uid == "ciam-0001" } } }
        run.tap("Log out")
        run.until("the backend session ended") { synchronized(store) { store.sessions.values.none { it.uid == "ciam-0001" } } }
        assertFalse(run.keychain.getCredentials("RememberLoginKey").isSuccess)
    }
}
