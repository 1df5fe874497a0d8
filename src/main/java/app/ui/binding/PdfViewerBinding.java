package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.messaging.y_2;

public final class PdfViewerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final y_2 contentView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PDFView pdfView;

  public PdfViewerBinding(@NonNull LinearLayout rootView, @NonNull y_2 contentView,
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
