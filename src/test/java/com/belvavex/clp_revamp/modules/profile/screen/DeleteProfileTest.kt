package com.belvavex.clp_revamp.modules.profile.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 73: the user deletes the profile; the backend drops it, the app forgets the login and shows the confirmation. */
@RunWith(RobolectricTestRunner::class)
class DeleteProfileTest {
    @Test
    fun deletesTheProfile() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openPersonalInformation()
        run.tap("Delete account")
        run.await<DeleteAccountScreen>()
        run.tap("Delete account")
        run.await<DeleteAccountConfirmationScreen>()
        assertNull(run.server.store.profileBy("taiman"))
        assertFalse(run.keychain.getCredentials("RememberLoginKey").isSuccess)
    }
}
