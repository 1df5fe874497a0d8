/*
 * A two-argument dialog callback that does nothing for either value of n. ZERO and ONE are shared
 * instances for places that need a dialog action.
 */
package app.association.listeners

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Lambda

class NoOpDialogAction(arity: Int, val n: Int) : Lambda<Unit>(arity),
    Function2<Dialog?, View?, Unit> {

  override fun invoke(dialog: Dialog?, view: View?)  =  when (n == 0) {
      true -> {
        // do nothing
      }
      else -> {
        // do nothing
      }
    }


  companion object {
    val ZERO = NoOpDialogAction(2, 0)
    val ONE = NoOpDialogAction(2, 1)
  }
}
