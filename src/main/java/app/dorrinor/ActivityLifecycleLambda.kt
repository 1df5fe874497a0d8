package app.dorrinor

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Lifecycle callbacks a WebViewActivity registers on the application in onCreate (kind 3): they
 * unregister themselves once that activity is destroyed, so finished activities are not kept.
 */
class ActivityLifecycleLambda(private val owner: Activity, private val kind: Int) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (activity == owner) owner.application.unregisterActivityLifecycleCallbacks(this)
    }
}
