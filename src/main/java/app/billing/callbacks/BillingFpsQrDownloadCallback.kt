/*
 * Receives the result of a document-picker activity, saves the QR code shown on the billing FPS
 * screen to the chosen location as a PNG, and shows a toast with the outcome. onActivityResult
 * opens an output stream for the returned URI and encodes the image view's bitmap into an
 * in-memory byte array. It then hands both streams to DownloadAdapter.downloadFile together with a
 * new callback for the same screen. That new instance's download method is what later reports
 * success or failure.
 */
package app.billing.callbacks

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.screen.BillingFPSWithQRCodeScreen
import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.OutputStream

// Saves the QR code image to the chosen document and reports the download result.
class BillingFpsQrDownloadCallback(
    val screen: BillingFPSWithQRCodeScreen,
) : ActivityResultCallback<Any?>, DownloadAdapter.DownloadResult {
    override fun onActivityResult(output: Any?) {
        // A cancelled picker or a null result stops here without a toast; only RESULT_OK with a
        // non-null data URI goes on.
        val result = output as ActivityResult?
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            val uri: Uri? = result.data?.data
            uri?.let {
                val outputStream: OutputStream? = screen.requireContext().contentResolver.openOutputStream(it)

                if (outputStream != null) {
                    // Get QR code bitmap from binding
                    val drawable = screen.binding.qrCodeView.drawable
                    val bitmap = (drawable as BitmapDrawable).bitmap
                    // Convert bitmap to input stream
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality value of 100 has no effect, and the whole
                    // image is buffered in memory before the copy.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                    val inputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())

                    DownloadAdapter.downloadFile(
                        inputStream,
                        outputStream,
                        BillingFpsQrDownloadCallback(screen),
                    )
                }
            }
        }
    }

    override fun download(success: Boolean, path: String, name: String?) {
        Toast.makeText(
            screen.requireContext(),
            if (success)
                LanguageStrings.text(R.string.download_success)
            else
                LanguageStrings.text(R.string.download_fail),
            Toast.LENGTH_SHORT,
        ).show()
    }
}
