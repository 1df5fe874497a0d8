package app.moveout.refund

import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen
import filepicker.FileSelectResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import android.widget.Toast

/**
 * Result of copying a picked refund document into the cache: the copy is uploaded through the
 * personal-info upload (as a "MOVEOUT" document), whose URL and file name come back on its outputs
 * (docUrl / fileName, which RefundNewScreen collects). A failed copy shows its message.
 */
class RefundFileCopyResult(private val file: FileSelectResult, private val screen: RefundNewScreen) : DownloadAdapter.DownloadResult {
    override fun download(isSuccess: Boolean, message: String, filePath: String?) {
        if (!isSuccess) {
            Toast.makeText(screen.requireContext(), message, Toast.LENGTH_LONG).show()
            return
        }
        if (filePath.isNullOrEmpty()) return
        val copy = File(filePath)
        file.filePath = filePath
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("type", "MOVEOUT")
            .addFormDataPart("file", copy.name, copy.asRequestBody((file.mimeType ?: "application/octet-stream").toMediaTypeOrNull()))
            .build()
        screen.personalInfoViewModel.uploadFile(body, copy.name, screen.disposeBag)
    }
}
