package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of one tutorial slide: its picture, title and description. */
class TutorialChildViewBinding(
    val imageView: ImageView,
    private val rootView: RelativeLayout,
    val titleText: TextView,
    val descriptionText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
