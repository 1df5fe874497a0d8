package app.billing.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.github.barteksc.pdfviewer.PDFView

/** BillingPdfScreen's views: the title bar and the PDF view. */
class BillingPdfBinding(private val rootView: View, val toolbar: ToolbarBinding, val pdfView: PDFView, val variant: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
