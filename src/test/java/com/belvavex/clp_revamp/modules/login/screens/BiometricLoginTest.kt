package com.belvavex.clp_revamp.modules.login.screens

import android.hardware.biometrics.BiometricManager
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.modules.profile.logInByMobile
import com.belvavex.clp_revamp.modules.profile.screen.BiometricTncScreen
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * Job 14: biometric login, opting in - after a log-in the app offers biometric login; enabling it leads through the
 * terms and the prompt to the binding, and the binding signs in from the log-in landing after the prompt.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricLoginTest {
    /** A fingerprint is enrolled on the phone. */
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
    fun optingInFromTheOfferBindsTheProfile() = AppRun.start().use { run ->
        fingerprintEnrolled()
        run.openFromHeader()
        run.logInByMobile()
        run.await<BiometricConfirmScreen>()
        run.tap("Yes, enable biometric login")
        run.await<BiometricTncScreen>()
        run.tap("I have read and agree to the terms above.")
        run.tap("Agree")
        run.recognised()
        run.until("binding stored") { run.keychain.getCredentials("BiometricBindingKey").username == "ciam-0001" }
        // what express login refreshes with
        val refresh = run.keychain.getCredentials("BiometricBindingKey").password
        assertEquals("ciam-0001", synchronized(run.server.store) { run.server.store.refreshTokens[refresh]?.uid })
    }

    @Test
    fun expressLoginWithBinding() = AppRun.start().use { run ->
        fingerprintEnrolled()
        // as a log-in by mobile and opting in left them: the remembered mobile, and the profile's uid with a refresh token
        val refresh = synchronized(run.server.store) { run.server.store.issueTokens(run.server.store.profileBy("taiman")!!) }["refresh_token"].toString()
        run.keychain.saveCredentials("ExpressLoginPhone", "852-91234567", refresh)
        run.keychain.saveCredentials("BiometricBindingKey", "ciam-0001", refresh)
        run.openFromHeader()
        run.await<LoginAndRegisterLandingScreen>()
        run.tap("Biometric login")
        run.recognised()
        run.await<HomeScreen>()
        assertEquals("ciam-0001", run.keychain.getCredentials("RememberLoginKey").username)
    }
}
