/*
 * Binds a free-text survey question, either by inflating its layout and appending it to a parent,
 * or by wrapping a view that was already inflated.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R

/** A free-text survey question: its title, the text box and the character count. */
class SurveyFreeTextBinding(
    private val rootView: LinearLayout,
    val tvTitle: TextView,
    val tvTyped: EditText,
    val tvCharCount: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the layout into parent. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SurveyFreeTextBinding {
            // Inflates unattached, with parent used only for layout params, so the view returned
            // is the layout root that bind casts.
            val view = inflater.inflate(R.layout.view_survey_free_text, parent, false)
            // Appends as parent's last child, so each call adds one more question.
            parent.addView(view)
            return bind(view)
        }

        /**
         * Throws ClassCastException if the root isn't a LinearLayout, and NullPointerException if
         * any of the three ids is missing under it.
         */
        fun bind(view: View): SurveyFreeTextBinding = SurveyFreeTextBinding(
            view as LinearLayout,
            ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)!!,
            ViewBindings.findChildViewById<EditText>(view, R.id.tvTyped)!!,
            ViewBindings.findChildViewById<TextView>(view, R.id.tvCharCount)!!
        )
    }
}
