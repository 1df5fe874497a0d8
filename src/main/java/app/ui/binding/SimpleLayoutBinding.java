/*
 * Wraps the LinearLayout root of several layouts that share this type, each paired with a variant
 * number chosen by the constructor that builds it. getRoot returns that root for every variant, so
 * layoutVariant is the only way to tell the layouts apart.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.login.components.CLPTextInput;
import com.belvavex.clp_revamp.modules.profile.components.CLPPrimaryButton;

public final class SimpleLayoutBinding implements ViewBinding {
  // Identifies which of the layouts sharing this binding it was created for.
  public final int layoutVariant;

  @NonNull
  public final LinearLayout rootView;

  public SimpleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull View firstDivider, @NonNull View secondDivider,
      int layoutVariant) {
    // Unlike the other constructors, this one takes the variant from the caller, so any value may
    // arrive here, including the 0, 1 and 3 that the other constructors fix.
    this.layoutVariant = layoutVariant;
    this.rootView = rootView;
  }

  public SimpleLayoutBinding(@NonNull LinearLayout rootView, @NonNull CLPTextInput firstInput,
      @NonNull CLPTextInput secondInput, @NonNull CLPPrimaryButton primaryButton) {
    // Fixed at 3 for the layout with two text inputs and a primary button.
    this.layoutVariant = 3;
    this.rootView = rootView;
  }

  public SimpleLayoutBinding(@NonNull LinearLayout rootView) {
    // Variant 0 needs nothing but the root.
    this.layoutVariant = 0;
    this.rootView = rootView;
  }

  public SimpleLayoutBinding(@NonNull LinearLayout rootView, @NonNull CLPTextInput firstInput,
      @NonNull CLPTextInput secondInput, @NonNull CLPTextInput thirdInput,
      @NonNull CLPTextInput fourthInput, @NonNull CLPTextInput fifthInput,
      @NonNull CLPTextInput sixthInput, @NonNull CLPTextInput seventhInput,
      @NonNull CLPTextInput eighthInput, @NonNull CLPTextInput ninthInput) {
    // Variant 1 is selected by passing nine text inputs after the root.
    this.layoutVariant = 1;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
