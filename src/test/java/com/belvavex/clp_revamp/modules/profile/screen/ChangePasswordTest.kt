package com.belvavex.clp_revamp.modules.profile.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 71: change password from App settings - the old and new passwords go RSA-encrypted to the backend, then the success page. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    @Test
    fun changesThePassword(): Unit = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromHeader()
        run.await<ProfileScreen>()
        run.tap("App settings")
        run.await<AppSettingsNewScreen>()
        run.tap("Change password")
        run.await<ChangePwdScreen>()
        run.enter("Current password", "Passw0rd!")
        run.enter("New password", "N3wPassw0rd!")
        run.enter("Confirm new password", "N3wPassw0rd!")
        run.tap("Change password")
        run.await<ResetPwdSuccessScreen>()
        run.showing("Password changed")
        assertEquals("N3wPassw0rd!", run.server.store.profileBy("taiman")!!["password"])
        run.tap("Back to Personal details")
        run.await<PersonalInformationScreen>()
    }

    @Test
    fun wrongOldPasswordKeepsThePassword(): Unit = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromHeader()
        run.await<ProfileScreen>()
        run.tap("App settings")
        run.await<AppSettingsNewScreen>()
        run.tap("Change password")
        run.await<ChangePwdScreen>()
        run.enter("Current password", "Wr0ngPass!")
        run.enter("New password", "N3wPassw0rd!")
        run.enter("Confirm new password", "N3wPassw0rd!")
        run.tap("Change password")
        run.showing("The current password is incorrect.")
        assertEquals("Passw0rd!", run.server.store.profileBy("taiman")!!["password"])
    }
}
