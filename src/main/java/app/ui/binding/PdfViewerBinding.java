/*
 * Holds a LinearLayout root, a PDFView from the pdfviewer library, an ImageView and a nested
 * ToolbarBinding. contentView is itself a binding, so its views are reached through its own
 * fields. getRoot always returns rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfViewerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding contentView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PDFView pdfView;

  public PdfViewerBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding contentView,
      @NonNull ImageView imageView, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.imageView = imageView;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
