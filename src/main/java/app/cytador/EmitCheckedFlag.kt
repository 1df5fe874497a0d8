package app.cytador

// Enables the submit button only while the checkbox is ticked.
internal fun EeusCaVerificationViewModel.updateSubmitButton() = { _: Any? ->
    this.output.submitEnable.accept(this.output.isChecked.value == true)
}

/** Re-evaluates the landing page's submit button (updateSubmitButton). */
class EmitCheckedFlag(viewModel: EeusCaVerificationViewModel) : (Any?) -> Unit by viewModel.updateSubmitButton()
