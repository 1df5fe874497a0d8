/*
 * Holds a key and value text pair on a LinearLayout row.
 */
package app.ui.binding

import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBinding

class EeusViewItemBinding(
    private val rootView: LinearLayout,
    val keyText: TextView,
    val valueText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
