package com.belvavex.clp_revamp.modules.profile.screen

import androidx.preference.PreferenceManager
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 76: the activity log opens, and a request an hour after the last alive log sends the keep-alive. */
@RunWith(RobolectricTestRunner::class)
class ActivityLogTest {
    @Test
    fun requestAfterAnHourSendsKeepAlive() = AppRun.start(signedInAs = "taiman").use { run ->
        run.go(MainRoute.ActivityLog())
        run.await<ActivityLogScreen>()
        val prefs = PreferenceManager.getDefaultSharedPreferences(run.activity)
        val hourAgo = System.currentTimeMillis() - 61 * 60_000L
        prefs.edit().putLong("AliveLogonTimeAppKey", hourAgo).commit()
        val user = run.server.store.profileBy("taiman")!!
        run.go(MainRoute.PersonalInfo())
        run.await<PersonalInformationScreen>()
        run.until("the keep-alive") { user["lastAlive"] != null }
        // a sent log restarts the hour
        run.until("the next hour started") { prefs.getLong("AliveLogonTimeAppKey", 0) > hourAgo }
    }
}
