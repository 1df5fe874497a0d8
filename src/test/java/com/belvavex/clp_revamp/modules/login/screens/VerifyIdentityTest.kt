package com.belvavex.clp_revamp.modules.login.screens

import android.net.Uri
import app.login.callbacks.VerifyIdentityResultCallback
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.modules.profile.screen.PersonalInformationScreen
import com.belvavex.clp_revamp.modules.profile.screen.ProfileScreen
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Job 22: verify identity from Personal info - ID number and name, the document uploaded, then submitted for review. */
@RunWith(RobolectricTestRunner::class)
class VerifyIdentityTest {
    @Test
    fun documentUploadedAndIdentitySubmitted() = AppRun.start(signedInAs = "taiman").use { run ->
        // the customer's identity is not verified yet
        synchronized(run.server.store) { run.server.store.customer(run.server.store.profileBy("taiman")!!.s("bp"))!!["idStatus"] = "Unverified" }
        run.openFromHeader()
        run.await<ProfileScreen>()
        run.tap("ProfileEditListPersonalInformation")
        run.await<PersonalInformationScreen>()
        run.tap("Verify your identity to see all account details.")
        val screen = run.await<OnlyVerifyIdentityScreen>()
        run.type(R.id.hkIdEt, "A1234563")
        run.type(R.id.nameEt, "CHAN TAI MAN")
        // the document as the app's picker hands it back
        val doc = File(run.activity.cacheDir, "hkid.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        VerifyIdentityResultCallback(screen, 1).onActivityResult(Uri.fromFile(doc))
        run.until("the document uploaded") { screen.uploadConfig.url?.isNotEmpty() == true }
        run.click(R.id.continueButton)
        run.until("identity submitted") { synchronized(run.server.store) { run.server.store.applications.any { it["kind"] == "verifyId" } } }
        val sent = synchronized(run.server.store) { run.server.store.applications.single { it["kind"] == "verifyId" } }
        assertEquals("PROFILE_DETAILS", sent["entryPoint"])
        assertEquals(screen.uploadConfig.recordId, sent["recordId"])
    }
}
