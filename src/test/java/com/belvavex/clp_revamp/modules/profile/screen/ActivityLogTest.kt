package com.belvavex.clp_revamp.modules.profile.screen

import androidx.preference.PreferenceManager
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromHeader
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 76: the session keep-alive - a request an hour after the last alive log sends aliveTracking and restarts the hour.
 * (Nothing in the app opens the activity log screen itself.)
 */
@RunWith(RobolectricTestRunner::class)
class ActivityLogTest {
    @Test
    fun requestAfterAnHourSendsKeepAlive() = AppRun.start(signedInAs = "taiman").use { run ->
        // the last alive log (kept from the log-in) an hour ago
        val prefs = PreferenceManager.getDefaultSharedPreferences(run.activity)
        val hourAgo = System.currentTimeMillis() - 61 * 60_000L
        prefs.edit().putLong("AliveLogonTimeAppKey", hourAgo).commit()
        val user = run.server.store.profileBy("taiman")!!
        run.openFromHeader()
        run.await<ProfileScreen>()
        run.until("the keep-alive") { synchronized(run.server.store) { user["lastAlive"] != null } }
        run.until("the next hour started") { prefs.getLong("AliveLogonTimeAppKey", 0) > hourAgo }
    }
}
