/*
 * Binds the upload-file layout: a LinearLayout root with icons, title, status and file-name text,
 * a progress bar, a size label, a button and a footer layout. inflate creates the view tree and
 * hands it to bind. bind looks each child up by its R.id and passes the results to the constructor
 * in parameter order. bind can also be called directly on a view already inflated from the same
 * layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavex.clp_revamp.R;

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
  public final TextView fileSize;

  @NonNull
  public final ClpTermsTextView titleLabel;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout footerLayout;

  public ProgressTermsBinding(@NonNull LinearLayout rootView, @NonNull ImageView leadIcon,
      @NonNull TextView titleText, @NonNull ImageView trailIcon, @NonNull TextView bodyText,
      @NonNull ProgressBar progressBar, @NonNull TextView fileSize,
      @NonNull ClpTermsTextView titleLabel, @NonNull TextView footerText,
      @NonNull Button actionButton, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.leadIcon = leadIcon;
    this.titleText = titleText;
    this.trailIcon = trailIcon;
    this.bodyText = bodyText;
    this.progressBar = progressBar;
    this.fileSize = fileSize;
    this.titleLabel = titleLabel;
    this.footerText = footerText;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the upload field layout into parent. */
  @NonNull
  public static ProgressTermsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflating with a non-null parent but attachToRoot false lets the parent generate the root's
    // layout params, while the addView below attaches it only when asked. When attachToParent is
    // false, the caller must add the view itself.
    View view = inflater.inflate(R.layout.view_upload_file, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // Both creation paths go through bind, so a change to the layout's ids needs only the lookups
    // there updated.
    return bind(view);
  }

  @NonNull
  public static ProgressTermsBinding bind(@NonNull View view) {
    // The root cast requires the layout's top element to be a LinearLayout. The arguments must
    // stay in the constructor's exact parameter order: several neighbours share the TextView or
    // ImageView type, so a swap would still compile yet bind the wrong view.
    return new ProgressTermsBinding((LinearLayout) view,
        ViewBindings.findChildViewById(view, R.id.uploadLeadIcon),
        ViewBindings.findChildViewById(view, R.id.uploadErrorText),
        ViewBindings.findChildViewById(view, R.id.uploadStatusIcon),
        ViewBindings.findChildViewById(view, R.id.uploadFileName),
        ViewBindings.findChildViewById(view, R.id.uploadProgressBar),
        ViewBindings.findChildViewById(view, R.id.uploadFileSize),
        ViewBindings.findChildViewById(view, R.id.uploadTitleLabel),
        ViewBindings.findChildViewById(view, R.id.uploadIndexText),
        ViewBindings.findChildViewById(view, R.id.uploadButton),
        ViewBindings.findChildViewById(view, R.id.uploadFileLayout));
  }
}
