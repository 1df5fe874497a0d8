/*
 * Groups a LinearLayoutCompat root with a navigation header, help text, an input field and an
 * action button. Other bindings here hard-code their variant per constructor; this one takes
 * layoutVariant as an argument. The caller therefore decides which of the layouts sharing this
 * type it describes, and must pass a value consistent with the views. getRoot returns rootView
 * whatever the variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent;
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput;

public final class NavHeaderFormBinding implements ViewBinding {
  // Identifies which of the layouts sharing this binding it was created for.
  public final int layoutVariant;

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final NavHeaderComponent navHeader;

  @NonNull
  public final ClpNeedHelpTextView helpText;

  @NonNull
  public final CLPTextInput inputField;

  @NonNull
  public final Button actionButton;

  public NavHeaderFormBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NavHeaderComponent navHeader, @NonNull ClpNeedHelpTextView helpText,
      @NonNull CLPTextInput inputField, @NonNull Button actionButton, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.rootView = rootView;
    this.navHeader = navHeader;
    this.helpText = helpText;
    this.inputField = inputField;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
