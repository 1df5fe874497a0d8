/*
 * Handles an ID verification upload result. A 200 code publishes the uploaded file data, and any
 * other code is published as its number in text.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.UploadIdVerificationFileResponse

internal class IdUploadResponseHandler(
    private val viewModel: PersonalInfoViewModel,
) : Function1<Any, Unit> {
    public override fun invoke(p1: Any) {
        // Input of any other type throws ClassCastException.
        val response: UploadIdVerificationFileResponse = p1 as UploadIdVerificationFileResponse
        if (response.code == 200) {
            viewModel.output.uploadedFile.accept(response.data)
        } else {
            viewModel.output.errorMessage.accept(response.code.toString())
        }
    }
}
