/*
 * Holds two button references as a view binding; getRoot hands back the positive button, so that
 * button stands as the binding's root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

public final class ButtonPairBinding implements ViewBinding {
    public final Button btnPositive;
    public final Button btnNegative;

    public ButtonPairBinding(Button btnPositive, Button btnNegative) {
        this.btnPositive = btnPositive;
        this.btnNegative = btnNegative;
    }

    @Override
    public final View getRoot() {
        return btnPositive;
    }
}
