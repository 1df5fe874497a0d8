/*
 * Binds two text views and reports the first as the root, so primaryText is itself the top view of
 * the layout this binding wraps.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    public final TextView primaryText;
    public final TextView secondaryText;

    public TextPairBinding(TextView primaryText, TextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final View getRoot() {
        return this.primaryText;
    }
}
