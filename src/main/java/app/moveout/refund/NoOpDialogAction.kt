/*
 * Provides five shared dialog callbacks that differ only in their id, which invoke never reads; as
 * a plain class, two instances with the same id are still unequal.
 */
package app.moveout.refund

import android.app.Dialog
import android.view.View

// Dialog button action that does nothing.
internal class NoOpDialogAction(val id: Int) : (Dialog, View) -> Unit {
    override fun invoke(dialog: Dialog, view: View) {}

    companion object {
        @JvmField val FIRST = NoOpDialogAction(0)
        @JvmField val SECOND = NoOpDialogAction(1)
        @JvmField val THIRD = NoOpDialogAction(2)
        @JvmField val FOURTH = NoOpDialogAction(3)
        @JvmField val FIFTH = NoOpDialogAction(4)
    }
}
