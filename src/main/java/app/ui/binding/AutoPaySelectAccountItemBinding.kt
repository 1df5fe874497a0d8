/*
 * Holds an auto-pay account row's icon, title, address and inner layout.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The root comes last, after mainLayout; both are ConstraintLayouts, so swapped arguments still
 * compile.
 */
class AutoPaySelectAccountItemBinding(
    val iconTitle: ImageView,
    val tvAccountTitle: TextView,
    val address: TextView,
    val mainLayout: ConstraintLayout,
    private val rootView: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}
