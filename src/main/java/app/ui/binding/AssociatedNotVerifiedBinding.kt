package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The association-not-verified screen: status title and subtitle, the call to action, notifications link, close icon. */
class AssociatedNotVerifiedBinding(
    val rootView: LinearLayout,
    val statusCta: Button,
    val notificationsCta: TextView,
    val closeIcon: ImageView,
    val statusSubtitle: TextView,
    val statusTitle: TextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
