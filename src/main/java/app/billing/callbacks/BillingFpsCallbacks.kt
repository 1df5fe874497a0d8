package app.billing.callbacks

import android.content.Intent
import android.net.Uri
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.screen.BillingFPSScreen
import com.belvavex.clp_revamp.modules.billing.screen.BillingFPSWithQRCodeScreen
import com.belvavex.clp_revamp.modules.common.utils.QRCodeUtils

/**
 * BillingFPSScreen's handlers: 0 the pay-by-FPS-app state ("true" after the button, "false" on pause) opens the
 * account's FPS payment link when one is known, else the FPS error page; 1 the payment result ("nothing" on pause)
 * shows the FPS error page for "fail"; 2 maps the download-QR click to the screen's account.
 */
class BillingFpsSummaryMapper(val screen: BillingFPSScreen, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> if (value == "true") {
                val url = screen.viewModel.output.fpsUrl.value as String?
                if (url.isNullOrEmpty()) BillingFPSScreen.showErrorScreen(screen)
                else screen.activityLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            1 -> if (value == "fail") BillingFPSScreen.showErrorScreen(screen)
            else -> return screen.caModel
        }
        return Unit
    }
}

/**
 * BillingFPSWithQRCodeScreen's output handlers: kind 0 draws the fetched FPS QR payload as a QR code (null leaves the
 * view as it is), any other kind shows the FPS error page for the failed request.
 */
fun BillingFpsQrDownloadCallback(screen: BillingFPSWithQRCodeScreen, kind: Int): (Any?) -> Unit = { value ->
    if (kind == 0) {
        (value as String?)?.let { screen.binding.qrCodeView.setImageBitmap(QRCodeUtils.getQrCodeBitmap(it)) }
    } else {
        screen.errorHandler.showErrorPage(
            LanguageStrings.getString(R.string.fps_error_title),
            LanguageStrings.getString(R.string.fps_error_message),
            value as? Throwable,
            "",
            "",
            0
        )
    }
}
