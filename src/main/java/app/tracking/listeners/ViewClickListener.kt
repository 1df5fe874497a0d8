/*
 * Applies the same pattern to plain views: each click runs the OnClickListener captured once
 * through ViewListeners at construction. It then dispatches the mapping if both weakly held views
 * are still alive.
 */
package app.tracking.listeners

import android.view.View
import app.tracking.core.ClickMapping
import app.tracking.core.ViewListeners
import java.lang.ref.WeakReference

/**
 * View.OnClickListener wrapper: runs the host view's existing listener,
 * then dispatches the mapping for the clicked view.
 */
class ViewClickListener(
    private val mapping: ClickMapping,
    rootView: View,
    hostView: View
) : View.OnClickListener {

    private val hostViewRef = WeakReference(hostView)
    private val rootViewRef = WeakReference(rootView)

    private val originalListener = ViewListeners.getOnClickListener(hostView)

    private val enabled = true

    override fun onClick(v: View) {
        // The original listener runs first, so the app's own click handling happens before
        // tracking dispatch.
        originalListener?.onClick(v)

        val rootView = rootViewRef.get() ?: return
        val hostView = hostViewRef.get() ?: return
        ConsumerWrapper.dispatch(mapping, rootView, hostView)
    }
}
