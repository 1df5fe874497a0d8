/*
 * A dialog click callback that ignores both arguments; NO_OP is a shared instance.
 */
package app.dorrinor

import android.app.Dialog
import android.view.View

class DialogClickNoOp : Function2<Dialog, View, Unit> {
    override fun invoke(dialog: Dialog, view: View) {  }

    companion object{
        val NO_OP = DialogClickNoOp()
    }
}
