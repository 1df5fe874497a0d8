package com.belvavex.clp_revamp.modules.login.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import com.belvavex.clp_revamp.modules.profile.enterLoginCode
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 9: passwordless login - a code sent to the mobile number or email, verified, signs the user in. */
@RunWith(RobolectricTestRunner::class)
class PasswordlessLoginTest {
    /** Home's header -> the landing's [button] -> the login page. */
    private fun AppRun.openLogin(button: String) {
        await<HomeScreen>()
        tabs().screenTabBinding.actionButton.performClick()
        await<LoginAndRegisterLandingScreen>()
        clickText(button)
        await<LoginByResidentialScreen>()
    }

    /** Types [contact] into [field], sends the code and enters the one the backend sent to [otpTo]. */
    private fun AppRun.logIn(field: Int, contact: String, otpTo: String) {
        enterLoginCode(field, contact, otpTo)
        until("signed in") { synchronized(server.store) { server.store.refreshTokens.values.any { it.uid == "ciam-0001" } } }
        until("Home or BiometricConfirm") { screen().let { (it is HomeTabScreen || it is BiometricConfirmScreen) && it.isResumed } }
        assertTrue(keychain.getCredentials("RememberLoginKey").isSuccess || screen() is BiometricConfirmScreen)
    }

    @Test
    fun codeToMobileSignsIn() = AppRun.start().use { run ->
        run.openLogin("Mobile")
        run.logIn(R.id.mobileEt, "91234567", "85291234567")
    }

    @Test
    fun codeToEmailSignsIn() = AppRun.start().use { run ->
        run.openLogin("Email")
        // the app takes top-level domains of 2 to 5 letters only: the seeded ".example" address is refused
        run.type(R.id.emailEt, "taiman.chan@mail.example.com")
        run.click(R.id.sendOtpBtn)
        run.until("the email error") { "The email address is not valid. Please try again." in run.texts() }
        assertNull(run.server.otpFor("taiman.chan@mail.example.com"))
        synchronized(run.server.store) { run.server.store.profileBy("taiman")!!["email"] = "taiman.chan@example.com" }
        run.logIn(R.id.emailEt, "taiman.chan@example.com", "taiman.chan@example.com")
    }
}
