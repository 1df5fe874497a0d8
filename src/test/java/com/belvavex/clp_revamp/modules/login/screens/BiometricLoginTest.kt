package com.belvavex.clp_revamp.modules.login.screens

import android.hardware.biometrics.BiometricManager
import android.widget.Button
import android.widget.CheckBox
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.modules.profile.screen.AppSettingsNewScreen
import com.belvavex.clp_revamp.modules.profile.screen.BiometricTncScreen
import com.belvavex.clp_revamp.modules.profile.screen.ProfileScreen
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import com.belvavex.clp_revamp.touch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * Job 14: biometric express login and opting in - a tap on App settings' biometric switch leads through the terms and
 * the prompt to the binding, and the binding signs in from the log-in landing after the prompt.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricLoginTest {
    private fun fingerprintEnrolled() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(manager).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
    }

    /** The user lays a finger on the sensor of the prompt the app shows. */
    private fun AppRun.recognised() {
        until("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
    }

    @Test
    fun optingInBindsTheProfile() = AppRun.start(signedInAs = "taiman").use { run ->
        fingerprintEnrolled()
        // not bound yet (the remembered login's refresh wrote it)
        run.keychain.clearCredentials("BiometricBindingKey")
        run.openFromHeader()
        run.await<ProfileScreen>()
        run.tap("App settings")
        run.await<AppSettingsNewScreen>()
        run.touch(run.showing("Biometric login"))
        val tnc = run.await<BiometricTncScreen>()
        (tnc.binding.d_3 as CheckBox).performClick()
        (tnc.binding.c as Button).performClick()
        run.recognised()
        run.until("binding stored") { run.keychain.getCredentials("BiometricBindingKey").username == "ciam-0001" }
        // what express login refreshes with
        val refresh = run.keychain.getCredentials("BiometricBindingKey").password
        assertEquals("ciam-0001", synchronized(run.server.store) { run.server.store.refreshTokens[refresh]?.uid })
    }

    @Test
    fun expressLoginWithBinding() = AppRun.start().use { run ->
        fingerprintEnrolled()
        // as opting in left it: the profile's uid with a refresh token
        val tokens = synchronized(run.server.store) { run.server.store.issueTokens(run.server.store.profileBy("taiman")!!) }
        run.keychain.saveCredentials("BiometricBindingKey", "ciam-0001", tokens["refresh_token"].toString())
        run.openFromHeader()
        run.await<LoginAndRegisterLandingScreen>().binding.landingLayout.secureBiometricLoginBtn.performClick()
        run.recognised()
        run.await<HomeScreen>()
        assertEquals("ciam-0001", run.keychain.getCredentials("RememberLoginKey").username)
    }
}
