/*
 * Holds a login form's views: a LinearLayout root, a CLPPrimaryButton, a CLPTextInput for the
 * password and three TextViews for the title and the forgot-password and sign-up links, with
 * getRoot returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.login.components.CLPTextInput;
import com.belvavex.clp_revamp.modules.profile.components.CLPPrimaryButton;

public final class LoginFormBinding implements ViewBinding {

    public final LinearLayout root;
    public final CLPPrimaryButton primaryButton;
    public final TextView titleText;
    public final CLPTextInput passwordInput;
    public final TextView forgotPasswordText;
    public final TextView signUpText;

    /**
     * Arguments are stored as given with no checks; titleText, forgotPasswordText and signUpText
     * are all TextViews, so their order must match the callers'.
     */
    public LoginFormBinding(LinearLayout root, CLPPrimaryButton primaryButton, TextView titleText, CLPTextInput passwordInput, TextView forgotPasswordText, TextView signUpText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.passwordInput = passwordInput;
        this.forgotPasswordText = forgotPasswordText;
        this.signUpText = signUpText;
    }

    @Override public View getRoot() { return root; }
}
