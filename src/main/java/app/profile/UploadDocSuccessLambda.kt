package app.profile

import com.belvavex.clp_revamp.modules.profile.models.UploadDocResponse

/**
 * fieldValue is fixed at construction, so each upload needs its own instance.
 */
class UploadDocSuccessLambda(
    private val viewModel: PersonalInfoViewModel,
    private val fieldValue: String
) : Function1<UploadDocResponse, Unit> {

    override fun invoke(response: UploadDocResponse) {
        // Publish uploaded URL, then the field value of this upload
        viewModel.output.fileUrl.accept(response.data.url)
        viewModel.output.fieldValue.accept(fieldValue)
    }
}
