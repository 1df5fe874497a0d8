package app.profile

class ClearUploadFieldsLambda(
    private val viewModel: PersonalInfoViewModel
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        // On upload error: clear upload state
        viewModel.output.fileUrl.accept("")
        // Both fields are cleared together, matching the non-200 response path.
        viewModel.output.fieldValue.accept("")
    }
}
