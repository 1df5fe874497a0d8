/*
 * Runnable that opens, continues or rolls over the shared session in ActivityLifecycleTracker,
 * based on the time since the last recorded activity. A new session is started when none exists or
 * the gap exceeds the configured timeout. A shorter gap of over one second counts as an
 * interruption.
 */
package app.session

import android.content.Context
import app.core.AppContextHolder
import app.platform.AddServiceMapper
import app.session.ActivityLifecycleTracker.currentSession
import app.session.ActivityLifecycleTracker.sourceApplication

class SessionCheckRunnable(val appContext: Context, val activityName: String, val timestamp: Long) : Runnable {
    override fun run() {
        val lastResumeTime = currentSession?.lastActivityTime
        val currentTime = timestamp
        val appContext = appContext
        val activityName = activityName

        // When no session exists there is no earlier time to compare, so the gap checks are
        // skipped.
        if (currentSession == null) {
            // The session was just created
            currentSession = SessionInfo(currentTime, null)

            FlatMapFunction2.logStart(appContext, activityName, sourceApplication)
        } else if (lastResumeTime != null) {
            val interruptionDurationMillis = currentTime - lastResumeTime
            val AppConfig1 = AddServiceMapper.getSettings(AppContextHolder.getAppId())
            // Session timeout in seconds, 60 when no settings are available
            val timeout = AppConfig1?.timeoutSeconds ?: 60

            // With the default 60-second timeout the limit is 60000 ms. A gap of 90000 ms ends the
            // old session and starts a new one. A gap of 5000 ms adds one interruption, and a gap
            // of 500 ms changes nothing.
            if (interruptionDurationMillis > timeout * 1000) {
                FlatMapFunction2.logEnd(activityName, currentSession, sourceApplication)
                FlatMapFunction2.logStart(appContext, activityName, sourceApplication)
                currentSession = SessionInfo(currentTime, null)
            } else if (interruptionDurationMillis > 1000) {
                currentSession?.interruptionCount = currentSession?.interruptionCount!! + 1
            }
        }
        // Runs on every path, so the next check measures its gap from this timestamp.
        currentSession?.lastActivityTime = currentTime
        currentSession?.publishIfNeeded()
    }
}
