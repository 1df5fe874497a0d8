/*
 * Saves a downloaded PDF response body to a file on the IO dispatcher, then asks the system to
 * open it in a PDF viewer. It must run inside a coroutine, because it suspends while the file is
 * written.
 */
package app.ui.listeners

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.belvavex.clp_revamp.modules.fit.screens.FitLetterScreen
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody as ResponseBodyWrapper
import java.io.File

class OpenPdfAction(
    private val screen: FitLetterScreen,
    private val request: ResponseBodyWrapper
) {
    suspend operator fun invoke() {
        val f: File = withContext(kotlinx.coroutines.Dispatchers.IO) { PdfDownloadTask(request).save() }
        // Hand the saved file to a PDF viewer through the app's FileProvider
        val packageName = screen.requireActivity().packageName
        val context = screen.context
        // The URI uses the authority "<packageName>.fileprovider". If the screen has no context,
        // the intent is sent with a null data URI.
        val uri: Uri? = if (context != null) {
            FileProvider.getUriForFile(context, "$packageName.fileprovider", f)
        } else {
            null
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        // NO_HISTORY keeps the viewer out of the back stack. The read-URI grant lets the viewer
        // open the file without storage permission.
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        screen.startActivity(intent)
    }
}
