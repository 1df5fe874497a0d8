/*
 * A process-wide singleton registered for activity lifecycle and component callbacks that infers
 * whether the app is in the foreground or background. Resuming any activity marks FOREGROUND and
 * keeps that activity in a weak reference. A trim-memory call at or above the UI-hidden level
 * marks BACKGROUND. updateState notifies the queued listeners only on a real transition. Weak
 * references keep the held application, context and activity from being pinned in memory.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import app.state.AppState
import com.adobe.marketing.mobile.c_2
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue

object AppLifecycleTracker : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    interface Listener {
        fun onAppStateChanged(state: AppState)
    }

    @Volatile var applicationRef: WeakReference<Application>? = null
    @Volatile var contextRef: WeakReference<Context>? = null
    @Volatile var activityRef: WeakReference<Activity>? = null
    var activityHook: c_2? = null
    /**
     * Starts as UNKNOWN, and updateState only forwards FOREGROUND or BACKGROUND, so listeners
     * never receive UNKNOWN.
     */
    @Volatile var state: AppState = AppState.UNKNOWN
    /**
     * A concurrent queue lets listeners be added or removed while updateState iterates, without a
     * ConcurrentModificationException.
     */
    val listeners: ConcurrentLinkedQueue<Listener> = ConcurrentLinkedQueue()

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        updateState(AppState.FOREGROUND)
        // The static c_2.a call runs only when activityHook is non-null; the hook instance itself
        // is not passed.
        if (activityHook != null) c_2.a(activity)
        setActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}

    override fun onTrimMemory(level: Int) {
        // TRIM_MEMORY_UI_HIDDEN is 20, so level 15 (RUNNING_CRITICAL) leaves the state alone,
        // while 20 or 80 (COMPLETE) moves it to BACKGROUND.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            updateState(AppState.BACKGROUND)
        }
    }

    fun getContext(): Context? {
        val ref: WeakReference<Context>? = contextRef
        return ref?.get()
    }

    fun getActivity(): Activity? {
        val ref = activityRef
        return ref?.get()
    }

    private fun setActivity(newActivity: Activity?) {
        activityRef = if (newActivity != null) WeakReference(newActivity) else null
    }

    fun updateState(newState: AppState) {
        // Repeats are dropped, so resuming a second activity while already FOREGROUND notifies
        // nobody.
        if (state == newState) return
        state = newState
        for (listener in listeners) {
            // Any state other than FOREGROUND or BACKGROUND updates the field without notifying
            // anyone.
            when (state) {
                AppState.FOREGROUND -> listener.onAppStateChanged(AppState.FOREGROUND)
                AppState.BACKGROUND -> listener.onAppStateChanged(AppState.BACKGROUND)
                else -> {}
            }
        }
    }
}
