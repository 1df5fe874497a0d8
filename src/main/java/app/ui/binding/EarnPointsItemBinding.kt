/*
 * Keeps an earn-points row's image, description, points and title views with its root.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of an earn-points row (layout earn_points_item). */
class EarnPointsItemBinding(
    val imageView: ImageView,
    private val rootView: RelativeLayout,
    val descriptionText: TextView,
    val ecoPointsText: TextView,
    val titleText: TextView
) : ViewBinding {
    /**
     * Returns the RelativeLayout passed second to the constructor, after imageView.
     */
    override fun getRoot(): View = rootView
}
