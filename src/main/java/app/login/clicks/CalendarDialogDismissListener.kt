/*
 * On dialog dismissal, calls the view's closeClickListener, if set, and passes the binding's root
 * view in place of a clicked view.
 */
package app.login.clicks

import android.content.DialogInterface
import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView

class CalendarDialogDismissListener(private val view: CalendarDialogView) : DialogInterface.OnDismissListener {
  override fun onDismiss(dialog: DialogInterface?) {
    if (view.closeClickListener != null) {
      view.closeClickListener?.onClick(view.calendarDialogBinding.rootView)
    }
  }
}
