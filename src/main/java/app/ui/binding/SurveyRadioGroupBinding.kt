/*
 * Binds a single-choice survey question, either by inflating its layout and appending it to a
 * parent, or by wrapping a view that was already inflated.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R

/** A single-choice survey question: its title and the radio group of options. */
class SurveyRadioGroupBinding(
    private val rootView: LinearLayout,
    val tvGroupTitle: TextView,
    val radioGroupType: RadioGroup
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the layout into parent. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SurveyRadioGroupBinding {
            // Inflates unattached, so the returned view is the layout's own root rather than
            // parent.
            val view = inflater.inflate(R.layout.view_survey_radio_group, parent, false)
            // Appends as parent's last child, so repeated calls stack questions in call order.
            parent.addView(view)
            return bind(view)
        }

        /**
         * Fails with ClassCastException on a non-LinearLayout root, or with NullPointerException
         * when the title or radio group id is missing.
         */
        fun bind(view: View): SurveyRadioGroupBinding = SurveyRadioGroupBinding(
            view as LinearLayout,
            ViewBindings.findChildViewById<TextView>(view, R.id.tvGroupTitle)!!,
            ViewBindings.findChildViewById<RadioGroup>(view, R.id.radioGroupType)!!
        )
    }
}
