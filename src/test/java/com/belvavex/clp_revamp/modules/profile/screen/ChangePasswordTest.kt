/*
 * Two tests share one helper that walks to the change-password form and submits it; each test then
 * checks its own outcome screen or message and the password the backend store holds.
 */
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
        run.changePassword(current = "Passw0rd!")
        run.await<ResetPwdSuccessScreen>()
        run.showing("Password changed")
        // The store holds the new password as plain text, so the value the app sent reached the
        // backend in readable form.
        assertEquals("N3wPassw0rd!", run.server.store.profileBy("taiman")!!["password"])
        run.tap("Back to Personal details")
        run.await<PersonalInformationScreen>()
    }

    @Test
    fun wrongOldPasswordKeepsThePassword(): Unit = AppRun.start(signedInAs = "taiman").use { run ->
        run.changePassword(current = "Wr0ngPass!")
        run.showing("The current password is incorrect.")
        // The store still holds the seeded password, so a refused change writes nothing.
        assertEquals("Passw0rd!", run.server.store.profileBy("taiman")!!["password"])
    }

    /** From App settings, asks to change the password from [current] to N3wPassw0rd!. */
    private fun AppRun.changePassword(current: String) {
        openFromHeader()
        await<ProfileScreen>()
        tap("App settings")
        await<AppSettingsNewScreen>()
        tap("Change password")
        await<ChangePwdScreen>()
        enter("Current password", current)
        enter("New password", "N3wPassw0rd!")
        enter("Confirm new password", "N3wPassw0rd!")
        // The submit button carries the same label as the settings row tapped earlier. The helper
        // waits for no result, leaving that to each test.
        tap("Change password")
    }
}
