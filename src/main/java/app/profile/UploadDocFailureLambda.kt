/*
 * Clears both upload outputs to empty strings when the upload response code is not 200; a 200
 * response changes nothing.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.UploadDocResponse

class UploadDocFailureLambda(
    private val viewModel: PersonalInfoViewModel
) : Function1<UploadDocResponse, Unit> {

    override fun invoke(response: UploadDocResponse) {
        // API returned non-200: clear upload state
        if (response.code != 200) {
            // fileUrl is cleared before fieldValue, the same order ClearUploadFieldsLambda uses
            // for thrown errors.
            viewModel.output.fileUrl.accept("")
            viewModel.output.fieldValue.accept("")
        }
    }
}
