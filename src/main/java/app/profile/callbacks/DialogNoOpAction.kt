/*
 * A dialog callback that ignores both the dialog and the view for every type. The three shared
 * instances differ only by a type number that changes nothing.
 */
package app.profile.callbacks

import android.app.Dialog
import android.view.View

class DialogNoOpAction(private val type: Int) : Function2<Dialog, View, Unit> {

    override fun invoke(p1: Dialog, p2: View) {
        when (type) {
            0, 1 -> {
                // no-op
            }
            else -> {
                // no-op
            }
        }
    }

    companion object {
        val noOpFirst = DialogNoOpAction(0)
        val noOpSecond = DialogNoOpAction(1)
        val noOpThird = DialogNoOpAction(2)
    }
}
