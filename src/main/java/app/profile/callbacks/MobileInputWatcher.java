package app.profile.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvavex.clp_revamp.modules.common.utils.ValidatorUtilsKt;
import com.belvavex.clp_revamp.modules.profile.screen.EditMobileOrEmailScreen;

/**
 * TextWatcher for mobile number input field.
 * Handles mobile number input changes and validation state updates.
 */
public final class MobileInputWatcher implements TextWatcher {
  public final EditMobileOrEmailScreen screen;
  
  public MobileInputWatcher(EditMobileOrEmailScreen screen) {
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
    // String.valueOf stores a null Editable as the text "null".
    screen.mobileNumber3 = String.valueOf(s);
    screen.mobileValid = ValidatorUtilsKt.isValidMobile(String.valueOf(s), true).isValid();
    // Runs last, so the button reflects the new number and its validity.
    screen.updateSendButtonState();
  }

}
