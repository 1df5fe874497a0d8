package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;

public final class ProgressTermsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView leadIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView trailIcon;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ClpTermsTextView termsText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout footerWrapper;

  /**
   * Parameters follow the field order. Swapping two ImageView or TextView arguments still compiles
   * but binds the wrong views.
   */
  public ProgressTermsBinding(@NonNull LinearLayout rootView, @NonNull ImageView leadIcon,
      @NonNull TextView titleText, @NonNull ImageView trailIcon, @NonNull TextView bodyText,
      @NonNull ProgressBar progressBar, @NonNull TextView captionText,
      @NonNull ClpTermsTextView termsText, @NonNull TextView footerText,
      @NonNull Button actionButton, @NonNull LinearLayout footerWrapper) {
    this.rootView = rootView;
    this.leadIcon = leadIcon;
    this.titleText = titleText;
    this.trailIcon = trailIcon;
    this.bodyText = bodyText;
    this.progressBar = progressBar;
    this.captionText = captionText;
    this.termsText = termsText;
    this.footerText = footerText;
    this.actionButton = actionButton;
    this.footerWrapper = footerWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
