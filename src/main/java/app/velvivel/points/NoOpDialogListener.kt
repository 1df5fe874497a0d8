/*
 * A dialog callback that does nothing, for buttons that need no action.
 */
package app.velvivel.points

import android.app.Dialog
import android.view.View

object NoOpDialogListener : (Dialog, View) -> Unit {
  override fun invoke(dialog: Dialog, view: View) {}
}
