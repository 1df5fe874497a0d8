package com.belvavex.clp_revamp.modules.velvivel.screen

import android.os.Bundle
import android.view.View
import app.velvivel.points.EcoFunSsoInvoker
import app.velvivel.rx.SsoPresenter
import com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionPrintSelectAccountScreen
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject

/**
 * Reuses the billing select-account screen; the right icon button starts the EcoFun SSO flow for
 * the selected account.
 */
class VelvivelEcoFunSelectAccountScreen : BillingTransactionPrintSelectAccountScreen() {
    private val commonInteractor: ClpCommonInteractor by inject()
    private val viewModel2: SsoPresenter by inject()

    companion object {
        inline fun newInstance(): VelvivelEcoFunSelectAccountScreen = VelvivelEcoFunSelectAccountScreen()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.rightIconButton.setOnClickListener {
            // Taps for which isFastClick returns true are dropped, so a quick double tap sends one
            // request.
            if (!isFastClick(it)) {
                // Sends the CRM mobile number of whatever billing info is current at tap time.
                viewModel2.inputs.handleVelvivelEcofun(billingInfoMutableStateFlow.value.cRMMobileNo)
            }
        }

        // Tied to disposeBag, so it lives no longer than the bag does.
        viewModel2.outputs.actionOutput
            .subscribe(EcoFunSsoInvoker(this))
            .addTo(disposeBag)
    }
}
