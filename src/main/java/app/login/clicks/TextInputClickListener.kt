/*
 * Forwards a click on a CLPTextInput to its callback's didSelectDate. Every kind value, whether 0,
 * 1 or another, takes the same call, and nothing happens when callback is null.
 */
package app.login.clicks

import android.view.View
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput

class TextInputClickListener(private val input: CLPTextInput, private val kind: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> input.callback?.didSelectDate()
      1 -> {
        input.callback?.didSelectDate()
      }
      else -> {
        input.callback?.didSelectDate()
      }
    }

  }
}
