/*
 * Holds a select-account row: the outer root, an inner mainLayout, and the title and address
 * texts.
 */
package app.ui.binding

import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBinding

class CommonSelectAccountItemBinding(
    private val rootView: LinearLayout,
    val mainLayout: LinearLayout,
    val tvAccountTitle: TextView,
    val address: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
