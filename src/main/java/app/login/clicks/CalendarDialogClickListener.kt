/*
 * A single click listener whose kind selects the action. 0 dismisses, and 1 and 2 page the
 * calendar back or forward. 3 forwards the click to closeClickListener and then dismisses. Any
 * other value dismisses first and then passes the same view to nextBtnClickListener.
 */
package app.login.clicks

import android.view.View
import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView

class CalendarDialogClickListener(private val view: CalendarDialogView, private val kind: Int) : View.OnClickListener {
  override fun onClick(v: View?) {

    when (kind) {
      0 -> {
        view.dismiss()
      }
      1 -> {
        view.calendarDialogBinding.calendar.scrollToPre()
      }
      2 -> {
        view.calendarDialogBinding.calendar.scrollToNext()
      }
      3 -> {
        if (view.closeClickListener != null) {
          view.closeClickListener?.onClick(v)
        }
        view.dismiss()

      }
      else -> {
        view.dismiss()
        if (view.nextBtnClickListener != null) {
          view.nextBtnClickListener?.onClick(v)
        }
      }
    }


  }
}
