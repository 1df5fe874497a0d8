/*
 * Dismisses the wrapped dialog when the Rx subscription is disposed.
 */
package app.dialog

import androidx.appcompat.app.AlertDialog
import io.reactivex.functions.Cancellable

class DialogCanceller constructor(private val dialog: AlertDialog): Cancellable {

    override fun cancel() {
        dialog.dismiss()
    }

}
