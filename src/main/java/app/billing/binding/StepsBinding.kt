/*
 * Binds an already inflated steps view by looking up its two number texts by id; bind throws if
 * either is absent.
 */
package app.billing.binding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** The numbered steps of the child account pages. */
class StepsBinding(private val rootView: View, val firstNumberComponent: TextView, val secondNumberComponent: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Lets Java callers write StepsBinding.bind(view) without going through Companion.
         */
        @JvmStatic
        fun bind(view: View) = StepsBinding(view, view.requireViewById(R.id.stepFirstNumber), view.requireViewById(R.id.stepSecondNumber))
    }
}
