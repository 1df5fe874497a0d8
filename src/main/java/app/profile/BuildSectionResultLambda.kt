/*
 * Validates the string half of the pair against its check result with
 * ConfirmEmailPresenter.validateInput and publishes the outcome on validationResults.
 */
package app.profile

import app.profile.forms.CheckResult

class BuildSectionResultLambda(private val sectionViewModel: ConfirmEmailPresenter) : (Pair<CheckResult, String>) -> Unit {
    override fun invoke(it: Pair<CheckResult, String>) {
        sectionViewModel.state.validationResults.accept(ConfirmEmailPresenter.validateInput(it.second, it.first))
    }
}
