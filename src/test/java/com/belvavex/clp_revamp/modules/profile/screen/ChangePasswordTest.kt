package com.belvavex.clp_revamp.modules.profile.screen

import android.widget.TextView
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 71: change password from App settings - the old and new passwords go RSA-encrypted to the backend, then the success page. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private fun AppRun.changePassword(old: String, new: String) {
        openFromHeader()
        await<ProfileScreen>()
        tap("App settings")
        await<AppSettingsNewScreen>()
        tap("Change password")
        await<ChangePwdScreen>()
        type(R.id.oldPasswordField, old)
        type(R.id.newPasswordField, new)
        view<CLPTextInput>(R.id.textInput_2).textField.setText(new)
        idle()
        click(R.id.resetButton)
    }

    @Test
    fun changesThePassword() = AppRun.start(signedInAs = "taiman").use { run ->
        run.changePassword("Passw0rd!", "N3wPassw0rd!")
        run.await<ResetPwdSuccessScreen>()
        assertEquals("N3wPassw0rd!", run.server.store.profileBy("taiman")!!["password"])
    }

    @Test
    fun wrongOldPasswordKeepsThePassword() = AppRun.start(signedInAs = "taiman").use { run ->
        run.changePassword("Wr0ngPass!", "N3wPassw0rd!")
        val screen = run.screen() as ChangePwdScreen
        run.until("the error label") { (screen.binding.subtitle as TextView).isShown }
        assertEquals("Passw0rd!", run.server.store.profileBy("taiman")!!["password"])
    }
}
