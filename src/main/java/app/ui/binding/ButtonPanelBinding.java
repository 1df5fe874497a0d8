/*
 * Holds a custom ButtonPanelView and the labels, icon frame, image and layouts inside it as final
 * public fields, so callers reach each child by name instead of by an id lookup. The constructor
 * stores every argument as given, with no null check, and getRoot returns the panel itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.home.components.ButtonPanelView;

public final class ButtonPanelBinding implements ViewBinding {
    /**
     * Typed as the custom ButtonPanelView rather than a plain View, so callers can use that
     * class's own methods without a cast; getRoot returns this same object.
     */
    public final ButtonPanelView rootView;
    public final TextView cavCompPressed;
    public final LinearLayout cavComponentsButton;
    public final FrameLayout cavComponentsIcon;
    public final LinearLayout cavComponentsContent;
    public final ImageView cavComponentsImage;
    public final TextView cavComponentsLabel;
    public final LinearLayout cavComponentsContent2;
    public final LinearLayout cavComponentsIconLayout;
    public final LinearLayout cavComponentsTextLayout;
    public final TextView cavComponentsLed;

    /**
     * Arguments are positional and several share a type, such as the three TextViews and the five
     * LinearLayouts. Swapping two of one type still compiles but binds the wrong view, so call
     * sites must follow this exact order.
     */
    public ButtonPanelBinding(ButtonPanelView rootView, TextView cavCompPressed,
                              LinearLayout cavComponentsButton, FrameLayout cavComponentsIcon,
                              LinearLayout cavComponentsContent, ImageView cavComponentsImage,
                              TextView cavComponentsLabel, LinearLayout cavComponentsContent2,
                              LinearLayout cavComponentsIconLayout, LinearLayout cavComponentsTextLayout,
                              TextView cavComponentsLed) {
        this.rootView = rootView;
        this.cavCompPressed = cavCompPressed;
        this.cavComponentsButton = cavComponentsButton;
        this.cavComponentsIcon = cavComponentsIcon;
        this.cavComponentsContent = cavComponentsContent;
        this.cavComponentsImage = cavComponentsImage;
        this.cavComponentsLabel = cavComponentsLabel;
        this.cavComponentsContent2 = cavComponentsContent2;
        this.cavComponentsIconLayout = cavComponentsIconLayout;
        this.cavComponentsTextLayout = cavComponentsTextLayout;
        this.cavComponentsLed = cavComponentsLed;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
