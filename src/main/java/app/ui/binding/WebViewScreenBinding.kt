package app.ui.binding

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/** The web view screen: its web view and loading bar. */
class WebViewScreenBinding(
    val rootView: RelativeLayout,
    val contentView: WebView,
    val pb: ProgressBar
) : ViewBinding {
    val wv: WebView get() = contentView

    override fun getRoot(): View = rootView
}
