package app.billing.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding

/** BillingFPSScreen's page: toolbar (c), download-QR-code link (d_3) and pay-by-FPS-app link (e). */
class BillingFpsBinding(
    private val rootView: ConstraintLayout,
    val c: ToolbarBinding,
    val d_3: AppCompatTextView,
    val e: AppCompatTextView,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** BillingFPSWithQRCodeScreen's page: toolbar, account title, download button, intro and the QR code image. */
class FpsQrCodeBinding(
    private val rootView: ConstraintLayout,
    val toolbar: ToolbarBinding,
    val caTitle: TextView,
    val downloadQRCodeBtn: Button,
    val qrCodeIntro: TextView,
    val qrCodeImage: ImageView,
    val variant: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView

    val qrCodeView: ImageView get() = qrCodeImage
}
