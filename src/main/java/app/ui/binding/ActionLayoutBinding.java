/*
 * Wraps the LinearLayout root of one of several layouts that share this binding type. The
 * constructor's parameter list picks the variant number stored alongside the root. getRoot returns
 * the same root for every variant, so a caller that must tell the layouts apart reads
 * layoutVariant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.login.components.CLPTextInput;

public final class ActionLayoutBinding implements ViewBinding {
  // Identifies which of the layouts sharing this binding it was created for.
  public final int layoutVariant;

  @NonNull
  public final LinearLayout rootView;

  public ActionLayoutBinding(@NonNull LinearLayout rootView) {
    this.layoutVariant = 0;
    this.rootView = rootView;
  }

  /**
   * Java picks the overload from the static types of the arguments, so a (Button, LinearLayout,
   * TextView) call yields variant 2.
   */
  public ActionLayoutBinding(@NonNull Button actionButton, @NonNull LinearLayout rootView,
      @NonNull TextView titleText) {
    this.layoutVariant = 2;
    this.rootView = rootView;
  }

  public ActionLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull CLPTextInput textInput, @NonNull Button actionButton,
      @NonNull TextView footerText) {
    this.layoutVariant = 1;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
