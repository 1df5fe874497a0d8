package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of an eco feed category chip (layout category_item). */
class CategoryItemBinding(
    private val rootView: RelativeLayout,
    val nameText: TextView,
    val backgroundView: LinearLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}
