package app.ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of a small component: its root view and the one child view the caller works with. The
 * kind tells the components apart. The names below are the ones the callers read the two views by.
 */
class ComponentHolder(@JvmField val kind: Int, val rootView: View, @JvmField val child: Any?) : ViewBinding {

    override fun getRoot(): View = rootView

    val layout: View get() = rootView
    val source: View get() = rootView

    val list: Any? get() = child
    val state: Any? get() = child
    val editText: Any? get() = child
    val toolbar: Any? get() = child

    companion object {
        /** For a component whose root is itself the view used, as the toolbar layout is. */
        @JvmStatic
        fun bind(view: View): ComponentHolder = ComponentHolder(0, view, view)
    }
}
