/*
 * A spinner selection listener that forwards only the newly chosen method's type to the view
 * model's typeRelay.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.profile.models.VerificationMethodModel
import com.belvavex.clp_revamp.modules.profile.screen.RegisterAccountVerifyScreen

class VerificationMethodChangeHandler(
    private val screen: RegisterAccountVerifyScreen,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, old: Any?, p3: Any?, new: Any?) {
        (p1 as Number).toInt()
        val oldItem = old as VerificationMethodModel?
        (p3 as Number).toInt()
        val newItem = new as VerificationMethodModel
        screen.viewModel.uiState.typeRelay.accept(newItem.type)
    }
}
