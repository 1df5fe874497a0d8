package com.belvavex.clp_revamp.modules.splash.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.tap
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Job 1: the update gate - "Later" on a recommended update goes on to Home; "Cancel" on a mandatory one closes the app. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    /** Starts the app against the seeded data with the backend's update settings [versions] (Android version codes). */
    private fun startWith(vararg versions: Pair<String, String>): AppRun {
        val data = JSONObject(File("stubs/backend/backend-data.json").readText())
        val update = data.getJSONObject("content").getJSONObject("forceUpdate")
        for ((k, v) in versions) update.put(k, v)
        val file = File.createTempFile("backend-data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        System.setProperty("backend.data", file.path)
        return AppRun.start()
    }

    @After
    fun seededData() { System.clearProperty("backend.data") }

    @Test
    fun laterOnRecommendedUpdateGoesOn() = startWith("androidCurrentVersion" to "6001200").use { run ->
        assertTrue(run.texts().contains("A new version of the app is available."))
        run.tap("Later")
        // Home, with the splash advert over it: the user closes the advert
        run.await<AdvertisingScreen>()
        run.click(R.id.closeButton)
        run.await<HomeScreen>()
        Unit
    }

    @Test
    fun cancelOnMandatoryUpdateClosesApp() = startWith("androidCurrentVersion" to "6001200", "androidForceUpdateVersion" to "6001200").use { run ->
        assertTrue(run.texts().contains("A new version of the app is required. Please update to continue."))
        run.tap("Cancel")
        assertTrue(run.activity.isFinishing)
    }
}
