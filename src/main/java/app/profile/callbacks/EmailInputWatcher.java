/*
 * Keeps the edit screen's email in step with its text field. After each change it stores the text,
 * recomputes emailValid with isEmail, and then asks the screen to refresh the send button.
 */
package app.profile.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.common.utils.ValidatorUtilsKt;
import com.belvavex.clp_revamp.modules.profile.screen.EditMobileOrEmailScreen;

/**
 * TextWatcher for email input field.
 * Handles email input changes and validation state updates.
 */
public final class EmailInputWatcher implements TextWatcher {
  public final EditMobileOrEmailScreen screen;
  
  public EmailInputWatcher(EditMobileOrEmailScreen screen) {
    this.screen = screen;
  }
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Not used
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Not used
  }
  
  public void afterTextChanged(Editable s) {
    // String.valueOf turns a null Editable into the text "null" rather than throwing.
    screen.email = String.valueOf(s);
    // Runs after the assignment above, so the flag always describes the newly stored email.
    screen.emailValid = ValidatorUtilsKt.isEmail(screen.email);
    screen.updateSendButtonState();
  }

}
