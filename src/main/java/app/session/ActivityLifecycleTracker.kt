/*
 * Process-wide singleton that holds the current session and tracker state for activity lifecycle
 * tracking. initialize wires it up only once: it registers a HyperlinkAction with the
 * CodelessEvents feature, stores the source application name and registers lifecycle callbacks on
 * the Application. Code elsewhere in the package, such as SessionCheckRunnable, reads and replaces
 * currentSession and sourceApplication directly. Pending timeout work is guarded by a private lock
 * so that cancelling and clearing it happen as one step.
 */
package app.session

import android.app.Activity
import android.app.Application
import app.codeless.HyperlinkAction
import app.lifecycle.LifecycleCallbacks
import app.platform.Feature
import app.platform.FeatureManager
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object ActivityLifecycleTracker {
    /**
     * Falls back to a fixed string when canonicalName returns null.
     */
    val TAG: String = ActivityLifecycleTracker::class.java.canonicalName ?: "com.facebook.appevents.internal.ActivityLifecycleTracker"
    @Volatile
    var currentSession: SessionInfo? = null

    var openActivityCount = 0
    private val singleThreadExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var currentActivity: WeakReference<Activity>? = null
    @Volatile
    private var timeoutFuture: ScheduledFuture<*>? = null
    private val lock = Any()
    var sourceApplication: String? = null
    private val activityReferences = AtomicInteger(0)
    private val initialized = AtomicBoolean(false)
    private var lastSuspendTime: Long = 0

    @JvmStatic
    val currentSessionId: UUID?
        get() = if (currentSession == null) null else currentSession?.getSessionId()

    /**
     * Cancels any scheduled timeout without interrupting a task that is already running, then
     * clears the reference. A later call with nothing pending has no effect.
     */
    private fun cancelTimeout() {
        synchronized(lock) {
            if (timeoutFuture != null) {
                timeoutFuture?.cancel(false)
            }
            timeoutFuture = null
        }
    }

    @JvmStatic
    fun initialize(application: Application, sourceApplication: String?) {
        // compareAndSet lets only the first caller across all threads do the setup, so later calls
        // leave the earlier sourceApplication and callbacks in place.
        if (initialized.compareAndSet(false, true)) {
            FeatureManager.register(HyperlinkAction(24), Feature.CodelessEvents)
            this.sourceApplication = sourceApplication
            application.registerActivityLifecycleCallbacks(LifecycleCallbacks(1))
        }
    }
}
