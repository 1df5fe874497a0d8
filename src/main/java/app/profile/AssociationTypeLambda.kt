/*
 * Marks the account as valid when an association check response has type "V", matched
 * case-insensitively; any other type leaves validity unchanged and emits nothing.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.AssociationValidateApiModel

class AssociationTypeLambda(
    private val viewModel: AccountManageViewModel
) : Function1<AssociationValidateApiModel, Unit> {
    override fun invoke(response: AssociationValidateApiModel) {
        val typeStr = response.type.uppercase()
        if (typeStr == "V") {
            viewModel.output.validity.accept(true)
        }
    }
}
