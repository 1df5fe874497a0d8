/*
 * Routes an upload response to the view model: code 200 emits the returned URL as file data, and
 * any other code emits that code as a string on uploadErrorCode.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.UploadDocResponse
import com.belvavex.clp_revamp.modules.profile.models.UploadIdVerificationFileData

/**
 * UploadResponseCallback forwards the upload response to the view model's output.
 */
class UploadResponseCallback (val viewModel: PersonalInfoViewModel): (UploadDocResponse) -> Unit {
    override fun invoke(fileNameUrl: UploadDocResponse) {
        when (fileNameUrl.code) {
            200 -> viewModel.output.upLoadFileData.accept(UploadIdVerificationFileData(url = fileNameUrl.data.url))
            else -> viewModel.output.uploadErrorCode.accept(fileNameUrl.code.toString())
        }
    }
}
