/*
 * Wraps an AdapterView's item clicks so each click first runs the listener the view had when this
 * wrapper was built. It then hands the mapping, root view and host view to
 * ConsumerWrapper.dispatch.
 */
package app.tracking.listeners

import android.view.View
import android.widget.AdapterView
import app.tracking.core.ClickMapping
import java.lang.ref.WeakReference

/**
 * AdapterView.OnItemClickListener wrapper: runs the host view's existing listener,
 * then dispatches the mapping for the clicked item.
 */
class AdapterItemClickListener(
    private val mapping: ClickMapping,
    rootView: View,
    hostView: AdapterView<*>
) : AdapterView.OnItemClickListener {

    /**
     * Weak references keep the views collectable. Once either view is gone, clicks still reach the
     * original listener, but dispatch is skipped.
     */
    private val hostViewRef = WeakReference(hostView)
    private val rootViewRef = WeakReference(rootView)

    private val originalListener = hostView.onItemClickListener

    private val enabled = true

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long
    ) {
        originalListener?.onItemClick(parent, view, position, id)
        val rootView = rootViewRef.get() ?: return
        val hostView = hostViewRef.get() ?: return
        ConsumerWrapper.dispatch(mapping, rootView, hostView)
    }
}
