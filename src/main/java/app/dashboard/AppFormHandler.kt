/*
 * Unwraps a loaded application form model and pushes its data payload to the owner's appForm
 * output relay.
 */
package app.dashboard

import com.belvavex.clp_revamp.modules.fit.models.ClpFITAppFormModel

/** Relays the application form data. */
class AppFormHandler(
    private val owner: RenewableViewModel
) : Function1<ClpFITAppFormModel, Unit> {
    override fun invoke(model: ClpFITAppFormModel) {
        owner.output.appForm.accept(model.data)
    }
}
