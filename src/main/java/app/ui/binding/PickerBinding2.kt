/*
 * Holds the views of a picker sheet, a FrameLayout root with a background frame, a RecyclerView
 * list and a title, for ViewBinding callers.
 */
package app.ui.binding

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBinding

class PickerBinding2(
    private val rootView: FrameLayout,
    val menuBackground: FrameLayout,
    val recyclerView: RecyclerView,
    val titleView: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
