/*
 * Holds a multiple-choice survey question: its title and the LinearLayout its check boxes go into.
 */
package app.ui.binding

import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBinding

class SurveyCheckBoxGroupBinding(
    private val rootView: LinearLayout,
    val checkBoxLayout: LinearLayout,
    val checkBoxTitle: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
