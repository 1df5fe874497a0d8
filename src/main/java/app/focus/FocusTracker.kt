/*
 * Keeps one global focus listener per Activity in the shared trackers map and attaches it to the
 * root view's ViewTreeObserver at most once. Each focus change wraps the view losing focus and the
 * view gaining focus in a ListUpdateAction with argument 13 and runs it on the main looper. The
 * activity is held through a WeakReference, so the tracker does not keep it reachable. The
 * companion's putNormalized rewrites values for a few keys before storing them in a map.
 */
package app.focus

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import app.actions.ListUpdateAction
import app.session.ViewFinder
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class FocusTracker private constructor(activity: Activity) : ViewTreeObserver.OnGlobalFocusChangeListener {

    val handler = Handler(Looper.getMainLooper())
    val activityRef = WeakReference(activity)
    val pendingViews = mutableSetOf<View>()
    val attached = AtomicBoolean(false)

    companion object FocusTrackerHelper {
        fun register(activity: Activity) {
            val key = activity.hashCode()
            // The key is Activity.hashCode, so registering the same activity again reuses its
            // tracker.
            val tracker = trackers.getOrPut(key) { FocusTracker(activity) }

            // attached is set before the root lookup. A call that returns early because the root
            // is missing or the observer is dead is therefore not retried by later calls.
            if (tracker.attached.getAndSet(true)) return

            val root = ViewFinder.rootView(tracker.activityRef.get()) ?: return
            val vto = root.viewTreeObserver
            if (!vto.isAlive) return

            vto.addOnGlobalFocusChangeListener(tracker)
        }

        fun putNormalized(params: MutableMap<String, String>, key: String, value: String) {
            var newValue = value
            when (key) {
                // r3: values starting with "m", "b" or "ge" become "m", all others "f".
                "r3" -> newValue = when {
                    value.startsWith("m") || value.startsWith("b") || value.startsWith("ge") -> "m"
                    else -> "f"
                }

                // r4, r5: removes everything that is not a lowercase letter.
                "r4", "r5" -> newValue = value.replace(Regex("[^a-z]+"), "")

                // r6: keeps only the part before the first '-'.
                "r6" -> newValue =
                    if (value.contains("-")) value.split("-".toRegex())
                        .toTypedArray()[0] else value
            }

            // Keys other than r3 through r6 are stored unchanged, and an existing entry for the
            // key is replaced. For example, r4 with "Ab-c1d" stores "bcd".
            params[key] = newValue
        }

        val trackers: MutableMap<Int, FocusTracker> = HashMap()
    }

    // Both views are handled on the main thread, posting when called from elsewhere.
    override fun onGlobalFocusChanged(from: View?, to: View?) {
        // Either view may be null, and each non-null view gets its own action.
        if (from != null) {
            val action = ListUpdateAction(13, from, this)
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                action.run()
            } else {
                handler.post(action)
            }
        }
        if (to != null) {
            val action = ListUpdateAction(13, to, this)
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                action.run()
            } else {
                handler.post(action)
            }
        }
    }
}
