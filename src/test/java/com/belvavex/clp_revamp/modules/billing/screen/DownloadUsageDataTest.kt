package com.belvavex.clp_revamp.modules.billing.screen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.openFromDiscover
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 48: from the usage page (Discover, View consumption) the user agrees to the terms and saves the account's usage data as a CSV file. */
@RunWith(RobolectricTestRunner::class)
class DownloadUsageDataTest {
    @Test
    fun usageDataSavedToPickedFile() = AppRun.start(signedInAs = "taiman").use { run ->
        run.openFromDiscover("View consumption")
        run.await<ConsumptionLandingScreen>()
        run.tap("Download usage data")
        run.await<TncDownloadScreen>()
        run.until("the terms") { run.view<TextView>(R.id.screen_tnc_text1).text.isNotBlank() }
        // no download before the terms are ticked
        assertFalse(run.showing("Download").isEnabled)
        run.tap("I have read and agree to the terms above.")
        run.tap("Download")
        // the user picks where to save the file
        val picker = shadowOf(run.activity).nextStartedActivityForResult
        assertTrue(picker.intent.action, picker.intent.action == Intent.ACTION_CREATE_DOCUMENT)
        val file = File.createTempFile("usage", ".csv")
        shadowOf(run.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        run.until("the usage data written") { file.readText().lines().size > 1 }
        assertTrue(file.readText(), file.readText().startsWith("ca,start,end,kwh,cost") && "300000000011," in file.readText())
    }
}
