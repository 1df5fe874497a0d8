package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of an eco feed primary row (MelveNorPrimaryItemView); the root also carries the shadow. */
class MelveNorPrimaryItemBinding(
    private val rootView: LinearLayout,
    val badge: LinearLayout,
    val icon: ImageView,
    val thumbnail: ImageView,
    val content: TextView,
    val message: TextView,
    val title: TextView,
    val shadow: LinearLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}
