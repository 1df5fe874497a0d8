/*
 * Submits the user's inactive consumption answer. Each mode first sets isInactiveConsumption to
 * true on the move-in request. It then calls submitInactiveConsumption with the input as a Long,
 * the activity and false. Mode 0 passes true as the first argument, and any other mode passes
 * false.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.InactiveConsumptionPreScreen
import app.api.UserInfoService2
import movein.MoveInViewModel as MoveInFlowViewModel

class InactiveConsumptionHandler(
    private val preScreen: InactiveConsumptionPreScreen,
    private val consumptionMode: Int
) : Function1<Number, Unit> {
    override fun invoke(input: Number) {
        when (consumptionMode) {
            0 -> {
                val service = (preScreen.moveInViewModelLazy.value as UserInfoService2).moveInRequest
                service.isInactiveConsumption = true

                val moveInViewModel = preScreen.flowViewModelLazy.value as MoveInFlowViewModel
                // Number.toLong truncates toward zero, so an input of 2.7 is sent as 2.
                moveInViewModel.submitInactiveConsumption(true, input.toLong(), preScreen.requireActivity(), false)
            }
            else -> {
                val service = (preScreen.moveInViewModelLazy.value as UserInfoService2).moveInRequest
                service.isInactiveConsumption = true
                val moveInViewModel = preScreen.flowViewModelLazy.value as MoveInFlowViewModel
                moveInViewModel.submitInactiveConsumption(false, input.toLong(), preScreen.requireActivity(), false)
            }
        }
    }
}
