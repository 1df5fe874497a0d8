/*
 * Groups the error screen's views with a variant number the caller supplies; backToHomeBtn is a
 * TextView and closeIv an ImageView, so only backBtn is a Button.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The association error screen: title, back, back-to-home and close buttons. */
class AssociatedErrorBinding(
    val rootView: LinearLayout,
    val backBtn: Button,
    val backToHomeBtn: TextView,
    val closeIv: ImageView,
    val integrityErrorTitle: TextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
