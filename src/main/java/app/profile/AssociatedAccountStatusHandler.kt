/*
 * Publishes an associated account's active flag to the view model: true only for a status of
 * exactly "Y".
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.AssociatedAccountApiModel

class AssociatedAccountStatusHandler(
    private val viewModel: AccountManageViewModel,
) : (AssociatedAccountApiModel) -> Unit {
    override fun invoke(it: AssociatedAccountApiModel) {
        viewModel.output.accountActive.accept(it.status == "Y")
    }
}
