/*
 * Wraps the number and text views of the two-step block, each found once by id from the block's
 * root view.
 */
package bindings

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** The two numbered steps (number and text) of AddChildAccountScreen. */
class StepsBinding(
    private val rootView: View,
    val stepOneNumber: TextView,
    val stepOneText: TextView,
    val stepTwoNumber: TextView,
    val stepTwoText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Lets Java callers write StepsBinding.bind(view). Each lookup takes its view type from
         * the constructor parameter, and any missing id throws.
         */
        @JvmStatic
        fun bind(view: View) = StepsBinding(
            view,
            view.requireViewById(R.id.stepFirstNumber),
            view.requireViewById(R.id.stepFirstText),
            view.requireViewById(R.id.stepSecondNumber),
            view.requireViewById(R.id.stepSecondText),
        )
    }
}
