/*
 * Pairs a FrameLayout root with a Button from the same layout. getRoot hands back the frame, and
 * actionButton gives callers direct access to the button without a view lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  public FrameButtonBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
