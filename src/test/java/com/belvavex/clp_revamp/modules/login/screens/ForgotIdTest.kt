package com.belvavex.clp_revamp.modules.login.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 15: forgot login ID, from the log-in with ID - an unregistered address is refused with a word and the form
 * stays usable; a registered one gets the ID sent to the profile's email, then "check your email" names it.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotIdTest {
    @Test
    fun loginIdIsSentToEmail(): Unit = AppRun.start().use { run ->
        run.openFromHeader()
        run.await<LoginAndRegisterLandingScreen>()
        run.tap("Business login")
        run.tap("Log in")
        run.await<LoginByIdScreen>()
        run.tap("Forgot login ID?")
        run.await<ForgotIdScreen>()
        run.type(R.id.textField, "nobody@mail.example.com")
        run.tap("Submit")
        run.showing("This login ID does not exist.")
        run.type(R.id.textField, "taiman.chan@mail.example.com")
        run.tap("Submit") // pressable only once the loading cover is gone
        run.await<CheckEmailScreen>()
        run.showing("We have sent your login ID to ta*********@mail.example.com.")
    }
}
