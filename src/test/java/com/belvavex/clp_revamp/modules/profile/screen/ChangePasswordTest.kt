package com.belvavex.clp_revamp.modules.profile.screen

import android.widget.TextView
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 71: change password - the old and new passwords go RSA-encrypted to the backend, then the success page. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private fun AppRun.fill(old: String, new: String, confirm: String) {
        type(R.id.oldPasswordField, new)
        type(R.id.newPasswordField, old)
        view<CLPTextInput>(R.id.textInput_2).textField.setText(confirm)
        idle()
        click(R.id.resetButton)
    }

    @Test
    fun changesThePassword() = AppRun.start(signedInAs = "taiman").use { run ->
        run.go(MainRoute.ChangePassword())
        run.await<ChangePwdScreen>()
        run.fill("Passw0rd!", "N3wPassw0rd!", "N3wPassw0rd!")
        run.await<ResetPwdSuccessScreen>()
        assertEquals("N3wPassw0rd!", run.server.store.profileBy("taiman")!!["password"])
    }

    @Test
    fun wrongOldPasswordKeepsThePassword() = AppRun.start(signedInAs = "taiman").use { run ->
        run.go(MainRoute.ChangePassword())
        run.await<ChangePwdScreen>()
        run.fill("Wr0ngPass!", "N3wPassw0rd!", "N3wPassw0rd!")
        val screen = run.screen() as ChangePwdScreen
        run.until("the error label") { (screen.binding.subtitle as TextView).isShown }
        assertEquals("Passw0rd!", run.server.store.profileBy("taiman")!!["password"])
    }
}
