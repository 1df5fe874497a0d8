/*
 * Holds a status row's root and its four text views so the row's view code can read them by field.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of an application-status row (ApplicationProgressView). */
class ApplicationProgressBinding(
    private val rootView: ConstraintLayout,
    val statusText: TextView,
    val typeText: TextView,
    val dateText: TextView,
    val refNumberText: TextView
) : ViewBinding {
    /**
     * Returns the ConstraintLayout given at construction.
     */
    override fun getRoot(): View = rootView
}
