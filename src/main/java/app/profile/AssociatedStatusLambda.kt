/*
 * Publishes true to the owner's associatedStatus output only when the model's status equals "Y"
 * exactly; any other value publishes false.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.AssociatedAccountApiModel

internal class AssociatedStatusLambda(
    private val owner: AccountManageViewModel
) : (AssociatedAccountApiModel) -> Unit {
    override fun invoke(model: AssociatedAccountApiModel) {
        owner.output.associatedStatus.accept(model.status == "Y")
    }
}
