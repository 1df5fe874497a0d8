package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** The add-electricity reviewing page: b the root, c the back area, d_3 the button row, e the nav bar. */
class ReviewingScreenBinding(
    val b: LinearLayout,
    val c: View,
    val d_3: LinearButtonBinding,
    val e: ImageTextBinding2,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = b
}
