package com.belvavex.clp_revamp.modules.eeus.screen

import android.widget.Toast
import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter
import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel

/**
 * The end of copying a document EeusAppScreen picked into the cache (FilterApplyCallback's kind 15): on success
 * the model takes the copy's path (empty when missing) and is published as uploaded; a failure shows the message
 * as a long toast.
 */
class EeusDocDownloadResult(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val model: FileUploadDocModel,
    private val screen: EeusAppScreen,
) : DownloadAdapter.DownloadResult {
    override fun download(isSuccess: Boolean, message: String, filePath: String?) {
        if (isSuccess) {
            model.localFilePath = filePath.orEmpty()
            screen.eeusViewModel().events.uploadedDoc.accept(model)
        } else {
            Toast.makeText(screen.requireContext(), message, Toast.LENGTH_LONG).show()
        }
    }
}
