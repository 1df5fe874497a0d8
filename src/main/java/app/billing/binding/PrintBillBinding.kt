package app.billing.binding

import android.view.View
import android.widget.ImageView
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding

/** BillingPrintBillScreen's views (layout billing_print_bill) in the screen's order: header, download icon, the statement page. */
class PrintBillBinding(private val rootView: ConstraintLayout, val c: ToolbarBinding, val d_3: ImageView, val e: WebView, val variant: Int) : ViewBinding {
    val webView: WebView get() = e

    override fun getRoot(): View = rootView
}
