/*
 * Holds an eco feed list row's image, title, description, quick tips text and the points container
 * with its value.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of an eco feed list row (layout list_item). */
class ListItemBinding(
    private val rootView: RelativeLayout,
    val imageView: ImageView,
    val descriptionText: TextView,
    val ecoPointContainer: LinearLayout,
    val ecoPointsText: TextView,
    val ecoQuickTips: TextView,
    val titleText: TextView
) : ViewBinding {
    /**
     * Returns the RelativeLayout root passed first.
     */
    override fun getRoot(): View = rootView
}
