/*
 * Keeps a deals row's image and three text views together with its root.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of a deals row (layout deals_item). */
class DealsItemBinding(
    val imageView: ImageView,
    private val rootView: RelativeLayout,
    val cashText: TextView,
    val descriptionText: TextView,
    val titleText: TextView
) : ViewBinding {
    /**
     * Returns the RelativeLayout passed second to the constructor, after imageView.
     */
    override fun getRoot(): View = rootView
}
