/*
 * Groups a RelativeLayout root with a nested ToolbarBinding and a RecyclerView. The caller
 * supplies layoutVariant to say which of the layouts sharing this type it was built for. getRoot
 * returns rootView for every variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;


public final class RecyclerListBinding2 implements ViewBinding {
  // Identifies which of the layouts sharing this binding it was created for.
  public final int layoutVariant;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding contentToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerListBinding2(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding contentToolbar, @NonNull RecyclerView recyclerView, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.rootView = rootView;
    this.contentToolbar = contentToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
