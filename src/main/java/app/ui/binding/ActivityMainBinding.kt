package app.ui.binding

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/** activity_main: the root (which also holds the content container) and the toolbar include. */
class ActivityMainBinding(
    val rootView: RelativeLayout,
    val contentLayout: RelativeLayout,
    val toolbarHolder: ComponentHolder,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
