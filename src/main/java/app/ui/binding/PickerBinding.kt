/*
 * Holds a picker row's views, a LinearLayout root with a selection icon, content text and title,
 * behind the ViewBinding interface.
 */
package app.ui.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBinding

class PickerBinding(
    private val rootView: LinearLayout,
    val selectedIcon: ImageView,
    val content: TextView,
    val title: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
