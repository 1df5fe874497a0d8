package com.belvavex.clp_revamp.modules.electricity.screens

import android.net.Uri
import android.widget.Button
import app.login.callbacks.VerifyIdentityResultCallback
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.discover.screens.DiscoverScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Job 52: from Discover the user adds the electricity service of another customer: identity number and name,
 * the contact on file, the identity document; the submission binds the customer's account to the profile.
 */
@RunWith(RobolectricTestRunner::class)
class AddElectricityServiceTest {
    @Test
    fun addServiceToItsSubmission(): Unit = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.tabs().screenTabBinding.discoverTab.performClick()
        run.await<DiscoverScreen>()
        run.until("the catalogue") { "Add electricity supply" in run.texts() }
        run.clickText("Add electricity supply")
        run.await<AddElectricityServiceScreen>()
        run.click(R.id.screen_add_electricity_service_button1)
        run.await<ElectricityServiceScreen>()
        run.type(R.id.accountNumberEt, "K98765432")
        run.type(R.id.footerView, "WONG MEI LING")
        run.click(R.id.toggleButton)
        assertTrue(run.view<Button>(R.id.continueButton).isEnabled)
        run.click(R.id.continueButton)
        // the customer's contact does not match the user's: it is asked for
        run.await<ElectricityInputContactScreen>()
        run.type(R.id.dividerView, "98765432")
        assertTrue(run.view<Button>(R.id.continueButton).isEnabled)
        run.click(R.id.continueButton)
        val verify = run.await<ElectricityServiceVerifyIdScreen>()
        // the document as the app's picker hands it back
        val doc = File(run.activity.cacheDir, "passport.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        VerifyIdentityResultCallback(verify, 1).onActivityResult(Uri.fromFile(doc))
        run.until("the document uploaded") { verify.uploadConfig.recordId?.isNotEmpty() == true }
        run.click(R.id.continueButton)
        run.until("the service submitted") { synchronized(run.server.store) { run.server.store.applications.any { it["kind"] == "addService" } } }
        val sent = synchronized(run.server.store) { run.server.store.applications.single { it["kind"] == "addService" } }
        assertEquals(verify.uploadConfig.recordId, sent.s("recordId"))
        assertTrue("300000000037" in run.server.store.profileBy("taiman")!!["cas"] as List<*>)
    }
}
