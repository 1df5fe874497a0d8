/*
 * Signed in as taiman, the test first marks the customer's identity unverified in the test
 * server's store, then opens Personal information from the profile and follows the verify link.
 * The verify page's label, ID type, masked ID number and name are checked. A 64-byte document is
 * then uploaded and submitted. Finally the server must hold exactly one verifyId application with
 * the expected entry point and name, and its recordId must lead to an upload with the same bytes.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.widget.TextView
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.chooseFile
import com.belvavex.clp_revamp.modules.profile.screen.PersonalInformationScreen
import com.belvavex.clp_revamp.modules.profile.screen.ProfileScreen
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 22: verify identity from Personal info - the customer's ID number and name shown, the document uploaded, then submitted for review. */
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
        run.await<OnlyVerifyIdentityScreen>()
        // The four views are read in this order (label, ID type spinner, ID number field, name
        // field), so their texts line up with the expected list.
        assertEquals(listOf("Verify your identity to see all account details.", "Identity card", "****4563", "CHAN TAI MAN"),
            listOf(R.id.labelText, R.id.spinnerView, R.id.hkIdEt, R.id.nameEt).map { run.view<TextView>(it).text.toString() })
        run.tap("Upload files")
        // The bytes 0 to 63 in order, a known content for the comparison with the stored upload at
        // the end.
        val document = ByteArray(64) { it.toByte() }
        run.chooseFile("hkid.jpg", document, asFile = true)
        run.showing("hkid.jpg")
        run.tap("Continue")
        run.await<PersonalInformationScreen>()
        run.showing("Processing")
        val sent = synchronized(run.server.store) { run.server.store.applications.single { it["kind"] == "verifyId" } }
        assertEquals(listOf("PROFILE_DETAILS", "CHAN TAI MAN"), listOf(sent["entryPoint"], sent["idName"]))
        assertArrayEquals(document, run.server.store.uploads[sent.s("recordId")]!!.bytes)
        Unit
    }
}
