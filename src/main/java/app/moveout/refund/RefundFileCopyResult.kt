package app.moveout.refund

import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen
import filepicker.FileSelectResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Result of copying a picked refund document into the cache: the copy is uploaded through the
 * personal-info upload, whose document URL and file name come back on its outputs (docUrl /
 * fileName, which RefundNewScreen collects).
 */
class RefundFileCopyResult(private val file: FileSelectResult, private val screen: RefundNewScreen) : DownloadAdapter.DownloadResult {
    override fun download(isSuccess: Boolean, message: String, filePath: String?) {
        if (!isSuccess || filePath.isNullOrEmpty()) return
        val copy = File(filePath)
        file.filePath = filePath
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", copy.name, copy.asRequestBody((file.mimeType ?: "application/octet-stream").toMediaTypeOrNull()))
            .build()
        screen.personalInfoViewModel.uploadFile(body, copy.name, screen.disposeBag)
    }
}
