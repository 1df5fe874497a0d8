package com.belvavex.clp_revamp.modules.login.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 16: forgot password, from the log-in with ID - the backend resets it and the app says to check the email. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    @Test
    fun passwordIsReset() = AppRun.start().use { run ->
        run.openFromHeader()
        run.await<LoginAndRegisterLandingScreen>()
        run.tap("Business login")
        run.tap("Log in")
        run.await<LoginByIdScreen>()
        run.tap("Forgot password?")
        run.await<ForgotPwdScreen>()
        run.type(R.id.textField, "taiman")
        run.tap("Submit")
        run.await<CheckEmailScreen>()
        assertNotEquals("Passw0rd!", run.server.store.profileBy("taiman")!!["password"])
    }
}
