package app.billing.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** TncScreen's views: the plain terms text and the container of the group-bill WebView. */
class TncBinding(private val rootView: View, val tncText: TextView, val webContainer: FrameLayout, val variant: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
