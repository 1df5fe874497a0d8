/*
 * Keeps the association screen's input state in step with the text field. After each change it
 * stores the text and sets isSubmitting when the text is non-empty. The next button is enabled
 * only while isSubmitting is true.
 */
package app.association.listeners

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.discover.screens.AssociationScreen

class AssociationTextWatcher(val screen: AssociationScreen) : TextWatcher {
  override fun afterTextChanged(editable: Editable?) {
    screen.accountNumberInput = editable.toString()
    screen.isSubmitting = editable.toString().length > 0
    screen.binding.nextButton.isEnabled = screen.isSubmitting
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    /* Not use */
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    /* Not use */
  }
}
