/*
 * Emits true on statusChecked when the model's status is "Y" in either case; any other status
 * emits nothing.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.SecondaryAssociationApiModel

class SecondaryAssociationStatusHandler(private val presenter: AccountManageViewModel) : (SecondaryAssociationApiModel) -> Unit {
    override fun invoke(model: SecondaryAssociationApiModel) {
        if (model.status.uppercase() == "Y") {
            presenter.output.statusChecked.accept(true)
        }
    }
}
