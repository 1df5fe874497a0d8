/*
 * A dialog callback whose invoke does nothing with the dialog or the view. The companion holds
 * shared instances that differ only in the index they were built with, for callers that need a
 * callback that takes no action.
 */
package app.billing.callbacks

import android.app.Dialog
import android.view.View

class NoOpDialogAction(private val index: Int) : (Dialog, View) -> Unit {

    override fun invoke(dialog: Dialog, view: View) {
    }

    companion object {
        val NO_OP_0 = NoOpDialogAction(0)
        val NO_OP_1 = NoOpDialogAction(1)
        val NO_OP_2 = NoOpDialogAction(2)
        val NO_OP_3 = NoOpDialogAction(3)
        val NO_OP_4 = NoOpDialogAction(4)
        val NO_OP_5 = NoOpDialogAction(5)
        val NO_OP_6 = NoOpDialogAction(6)
        val NO_OP_7 = NoOpDialogAction(7)
        val NO_OP_8 = NoOpDialogAction(8)
        val NO_OP_9 = NoOpDialogAction(9)
        val NO_OP_10 = NoOpDialogAction(10)
        val NO_OP_11 = NoOpDialogAction(11)
        val NO_OP_12 = NoOpDialogAction(12)
        /**
         * Negative indices keep these three apart from the numbered instances 0 to 12.
         */
        val INSTANCE = NoOpDialogAction(-1)
        val CANCEL_ACTION = NoOpDialogAction(-2)
        val NO_OP = NoOpDialogAction(-3)
    }
}
