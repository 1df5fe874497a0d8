/*
 * Receives file-picker upload results for the document upload screen, handing each result list to
 * the screen and reporting success or failure to tracking.
 */
package app.movein.callbacks

import android.widget.Toast
import app.event.MoveInUploadEvent
import filepicker.FileSelectResult
import app.files.UploadCallback
import com.belvavex.clp_revamp.modules.movein.screens.MiUploadFileScreen
import java.io.File
import analytics.event.Tracking

class DocumentUploadCallback(private val screen: MiUploadFileScreen) : UploadCallback {
    override fun onSuccess(files: MutableList<FileSelectResult>?) {
        // Called even for a null or empty list; the success event below only fires when at least
        // one file came back.
        MiUploadFileScreen.addSelectedFiles(screen, files)
        if (!files.isNullOrEmpty()) {
            val file = files.last()
            // Only the last file is reported, and a null path yields an empty file name.
            val fileName = file.path?.let { File(it) }?.name.orEmpty()
            Tracking.track(MoveInUploadEvent("upload_complete", "ifE7zo", "On document upload succeeded", params = MoveInUploadEvent.buildFileParams(fileName, file.fileType, file.fileSize.toString())))
        }
    }

    override fun onError(e: Throwable?) {
        Toast.makeText(screen.requireContext(), e?.message.toString(), Toast.LENGTH_SHORT).show()
        Tracking.track(MoveInUploadEvent("upload_fail", "YWS2cz", "On document upload failed"))
    }
}
