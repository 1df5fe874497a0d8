package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of an eco feed secondary row (MelveNorSecondaryItemView); the root also carries the shadow. */
class MelveNorSecondaryItemBinding(
    private val rootView: LinearLayout,
    val badge: LinearLayout,
    val icon: ImageView,
    val thumbnail: ImageView,
    val content: TextView,
    val message: TextView,
    val headline: TextView,
    val title: TextView,
    val divider: View,
    val shadow: LinearLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}
