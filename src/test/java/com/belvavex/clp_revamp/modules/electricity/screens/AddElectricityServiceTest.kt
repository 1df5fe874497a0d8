package com.belvavex.clp_revamp.modules.electricity.screens

import android.widget.TextView
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.chooseFile
import com.belvavex.clp_revamp.modules.discover.screens.DiscoverScreen
import com.belvavex.clp_revamp.openFromDiscover
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 52: from Discover the user adds the electricity service of another customer: identity number and name
 * (pasted with a leading space), the contact on file, the passport uploaded; the submission binds the
 * customer's accounts to the profile.
 */
@RunWith(RobolectricTestRunner::class)
class AddElectricityServiceTest {
    @Test
    fun addServiceToItsSubmission(): Unit = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromDiscover("Add electricity supply")
        run.await<AddElectricityServiceScreen>()
        run.tap("Add electricity service")
        run.await<ElectricityServiceScreen>()
        run.type(R.id.accountNumberEt, "K98765432")
        run.type(R.id.footerView, " WONG MEI LING")
        run.tap("I have read and agree to the Personal Information Collection Statement, Privacy Policy and Cookie Policy.")
        run.tap("Continue")
        // the customer's contact does not match the user's: it is asked for
        run.await<ElectricityInputContactScreen>()
        run.type(R.id.dividerView, "98765432")
        run.tap("Continue")
        run.await<ElectricityServiceVerifyIdScreen>()
        assertEquals(listOf("Passport", "K98765432", "WONG MEI LING"),
            listOf(R.id.spinnerView, R.id.hkIdEt, R.id.nameEt).map { run.view<TextView>(it).text.toString() })
        run.tap("Upload files")
        run.chooseFile("passport.jpg", ByteArray(64) { it.toByte() }, asFile = true)
        run.showing("passport.jpg")
        run.tap("Continue")
        run.await<DiscoverScreen>()
        val sent = synchronized(run.server.store) { run.server.store.applications.single { it["kind"] == "addService" } }
        assertEquals("1000000002", sent.s("bp"))
        assertTrue(sent.s("recordId").isNotEmpty())
        run.tap("All services")
        run.showing("300000000037")
    }
}
