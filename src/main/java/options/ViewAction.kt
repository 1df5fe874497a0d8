package options

import android.view.View
import kotlin.jvm.internal.Lambda

/** Kind 1: the option row, not its check box or switch, takes the tap (the screens listen to row clicks). */
class ViewAction(arity: Int, private val kind: Int) : Lambda<Unit>(arity), (View) -> Unit {
    override fun invoke(view: View) {
        view.isClickable = false
    }
}
