package callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.billing.callbacks.BillingFpsQrDownloadCallback
import com.belvavex.clp_revamp.modules.billing.screen.BillingFPSWithQRCodeScreen

/** The picked document for the QR code download of BillingFPSWithQRCodeScreen: the QR image is written into it. */
fun FpsActivityResultCallback(screen: BillingFPSWithQRCodeScreen): ActivityResultCallback<ActivityResult> =
    ActivityResultCallback { BillingFpsQrDownloadCallback(screen).onActivityResult(it) }
