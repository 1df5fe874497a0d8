package app.profile

import app.profile.forms.CheckResult

class LandlineEditHandler constructor(
    private val owner: ConfirmEmailPresenter
) : (String) -> Unit {
    /**
     * Validates the landline input and publishes the validation result.
     */
    override fun invoke(p1: String) {
        // The full check result is published here, while LandlineValidator keeps only its
        // validity.
        owner.state.landlineCheckResult.accept(
            owner.validateInput(p1, CheckResult.EditLandline)
        )
    }
}
