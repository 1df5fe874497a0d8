package com.belvavex.clp_revamp.modules.login.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 10: log in with login ID and password (the request reaches the backend; a wrong password shows the error). */
@RunWith(RobolectricTestRunner::class)
class LoginByIdTest {
    private fun AppRun.logIn(id: String, password: String) {
        go(MainRoute.LoginById())
        await<LoginByIdScreen>()
        type(R.id.numberOrNameEt, id)
        view<CLPTextInput>(R.id.businessPasswordInput).textField.setText(password)
        click(R.id.businessLoginSubmitButton)
    }

    @Test
    fun wrongPasswordShowsErrorUnderPassword() = AppRun.start().use { run ->
        run.logIn("harbourbakery", "wrong")
        val input = run.view<CLPTextInput>(R.id.businessPasswordInput)
        run.until("error shown") { input.errorMessage.isNotEmpty() }
        assertTrue(run.screen() is LoginByIdScreen)
        assertEquals(1, run.server.store.profileBy("harbourbakery")!!["failures"])
    }
}
