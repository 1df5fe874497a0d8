/*
 * Answers whether a string passes the presenter's landline check, keeping only the result's
 * isValid flag.
 */
package app.profile

import app.profile.forms.CheckResult

class LandlineValidator constructor(
    private val owner: ConfirmEmailPresenter
) : (String) -> Boolean {
    override fun invoke(p1: String): Boolean {
        return owner
            .validateInput(p1, CheckResult.EditLandline).isValid
    }

}
