/*
 * Runs when the address confirmation dialog returns. Only a true result has an effect. It wraps
 * the screen's move-in view model in an OpenInactiveConsumptionModel and asks that view model to
 * check inactive consumption for the model's premise number. The outcome callbacks are a
 * MultiStepLambda holding ConfirmAddressHandler modes 1 and 2 and AcceptNoAction.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.models.OpenInactiveConsumptionModel
import com.belvavex.clp_revamp.modules.movein.screens.ConfirmAddressScreen
import app.movein.ui.MultiStepLambda
import movein.MoveInViewModel as MoveInFlowViewModel

class ConfirmAddressAcceptHandler(
    private val confirmScreen: ConfirmAddressScreen
) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            // The lazy delegate is resolved on first use, when the model is built on the next
            // line.
            val moveInViewModel by confirmScreen.outageViewModelLazy
            val openInactiveDialog = OpenInactiveConsumptionModel(
                moveInViewModel as MoveInFlowViewModel,
                confirmScreen.defaultText,
                confirmScreen.getLanguageManager(),
                confirmScreen.requireActivity(),
                true
            )

            val disposeBag = confirmScreen.getDisposeBag()
            val acceptCall = ConfirmAddressHandler(confirmScreen, 1)
            val changeCall = ConfirmAddressHandler(confirmScreen, 2)
            openInactiveDialog.viewModel.checkInactiveConsumption(
                openInactiveDialog.premiseNo,
                disposeBag,
                MultiStepLambda(openInactiveDialog, acceptCall, changeCall, AcceptNoAction.INSTANCE)
            )

            // The loading flag is set to false once checkInactiveConsumption has returned, in the
            // same call.
            confirmScreen.getAddressViewModel().state.loadingRelay.accept(false)
        }
    }
}
