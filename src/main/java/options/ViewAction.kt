package options

import android.view.View
import kotlin.jvm.internal.Lambda

/** Kind 1: shows the part of the option row that OptionItemView draws (its check box layout or switch). */
class ViewAction(arity: Int, private val kind: Int) : Lambda<Unit>(arity), (View) -> Unit {
    override fun invoke(view: View) {
        view.visibility = View.VISIBLE
    }
}
