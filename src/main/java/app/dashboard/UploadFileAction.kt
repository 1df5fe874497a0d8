package app.dashboard

import com.belvavex.clp_revamp.modules.common.components.UploadFileView
import com.belvavex.clp_revamp.modules.common.models.UploadFileResponse

class UploadFileAction(private val model: UploadFileView.FileModel,
                       private val viewModel: RenewableViewModel) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val response = it as UploadFileResponse

        // A null data or url is not published. The model is updated before it is published.
        val url = response.data?.url?.toString() ?: return
        model.url = url
        viewModel.output.downLoadPdf.accept(model)
    }
}
